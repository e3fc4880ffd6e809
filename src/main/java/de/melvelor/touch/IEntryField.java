package de.melvelor.touch;

import javax.swing.ButtonModel;

/**
 * Anweisung a) zur Implementierung eines Entryfields als Eingabefeld
 * fuer Touch-Komponenten b) zur Bearbeitung von Texten in Eingabefeldern
 * fuer Touch-Komponenten
 * 
 */
public interface IEntryField {
  public ButtonModel getTouchModel();

  public void setTouchModel(ButtonModel touchModel);

  public String getHintText();

  public String getInputTitle();

  public void setInputTitle(String title);

  public void setHintText(String hintText);

  public boolean isEditingByDialog();

  public void setEditingByDialog(boolean isEditingByDialog);

  /**
   * These are property names matching the bean accessors above, e.g. "hintText" for getHintText
   * and setHintText. Renaming an accessor without its constant breaks that match.
   */
  public static final String PROPERTY_INPUTTITLE = "inputTitle";
  public static final String PROPERTY_HINTTEXT = "hintText";
  public static final String PROPERTY_KEYBOARD_ICON = "keyboardIcon";
  public static final String PROPERTY_TOUCH_MODEL = "touchModel";
}
