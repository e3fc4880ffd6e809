/*
 * Defines the fixed set of fonts for the touch components and hands them out through static
 * getters, so each UI role maps to one shared font instance. Most constants are FontUIResource,
 * the Swing marker type that lets a look and feel tell its own defaults from fonts the application
 * set; the register control group uses plain Font. Every font is built once during class
 * initialization from the logical family "SansSerif", and the getters only return those instances,
 * so several roles share one object.
 */
package de.melvelor.touch;

import java.awt.Font;

import javax.swing.plaf.FontUIResource;

/**
 * Verwaltet Schriftarten zentral.
 */
public class MelvelorFont {

  /**
   * Both names are compile-time constants, so they are inlined where used and their position
   * relative to the fonts below does not matter; changing REGISTER_CONTROL_FONT_NAME affects only
   * RC_FONT, RC_LARGE_FONT, FP_FONT, HP_FONT and CDV_ERROR_FONT.
   */
  private static final String COMMON_FONT_NAME = "SansSerif";
  private static final String REGISTER_CONTROL_FONT_NAME = "SansSerif";

  /**
   * Private and reachable only through getMegaLabelTextFont; at 36 points it is the largest font
   * here.
   */
  private static final FontUIResource MELVELOR_36_BOLD = new FontUIResource(
                                                                     COMMON_FONT_NAME,
                                                                     Font.BOLD,
                                                                     36);
  public static final FontUIResource MELVELOR_21_BOLD = new FontUIResource(
                                                                           COMMON_FONT_NAME,
                                                                           Font.BOLD,
                                                                           21);
  public static final FontUIResource MELVELOR_19_BOLD = new FontUIResource(
                                                                           COMMON_FONT_NAME,
                                                                           Font.BOLD,
                                                                           19);
  public static final FontUIResource MELVELOR_16_BOLD = new FontUIResource(
                                                                           COMMON_FONT_NAME,
                                                                           Font.BOLD,
                                                                           16);

  public static final FontUIResource MELVELOR_12_BOLD = new FontUIResource(
                                                                           COMMON_FONT_NAME,
                                                                           Font.BOLD,
                                                                           12);
  public static final FontUIResource MELVELOR_12_PLAIN = new FontUIResource(
                                                                            COMMON_FONT_NAME,
                                                                            Font.PLAIN,
                                                                            12);

  public static final FontUIResource MELVELOR_11_PLAIN = new FontUIResource(
                                                                            COMMON_FONT_NAME,
                                                                            Font.PLAIN,
                                                                            11);
  public static final FontUIResource MELVELOR_11_BOLD = new FontUIResource(
                                                                           COMMON_FONT_NAME,
                                                                           Font.BOLD,
                                                                           11);
  public static final FontUIResource MELVELOR_10_PLAIN = new FontUIResource(
                                                                            COMMON_FONT_NAME,
                                                                            Font.PLAIN,
                                                                            10);
  /**
   * Declared as Font although the object is a FontUIResource, so callers see only the Font type
   * unless they cast it or test it with instanceof UIResource.
   */
  public static final Font MELVELOR_12_ITALIC = new FontUIResource(
                                                                 COMMON_FONT_NAME,
                                                                 Font.ITALIC,
                                                                 12);

  public static final FontUIResource MELVELOR_9_PLAIN = new FontUIResource(
                                                                           COMMON_FONT_NAME,
                                                                           Font.PLAIN,
                                                                           9);
  public static final FontUIResource MELVELOR_13_BOLD = new FontUIResource(
                                                                           COMMON_FONT_NAME,
                                                                           Font.BOLD,
                                                                           13);

  // ------------------------------
  // Schriftarten fuer Registerregelung
  // ------------------------------

  public static final Font RC_FONT = new Font(
                                              REGISTER_CONTROL_FONT_NAME,
                                              Font.PLAIN,
                                              10);

  /**
   * Plain Font rather than FontUIResource, so when one of these is set on a component, a look and
   * feel installing its defaults treats it as set by the application and keeps it.
   */
  public static final Font RC_LARGE_FONT = new Font(
                                                    REGISTER_CONTROL_FONT_NAME,
                                                    Font.PLAIN,
                                                    14);

  public static final Font FP_FONT = new Font(
                                              REGISTER_CONTROL_FONT_NAME,
                                              Font.PLAIN,
                                              9);

  public static final Font HP_FONT = new Font(
                                              REGISTER_CONTROL_FONT_NAME,
                                              Font.BOLD,
                                              11);

  public static final Font CDV_ERROR_FONT = new Font(
                                                     REGISTER_CONTROL_FONT_NAME,
                                                     Font.BOLD,
                                                     13);

  // ------------------------------
  // Getter
  // ------------------------------

  /**
   * @return Font fuer Buttons
   */
  public static FontUIResource getButtonTextFont() {
    // Returns the shared MELVELOR_12_BOLD instance, which getComboBoxTextFont and getTextFieldFont
    // also return; Font is immutable, so a caller that needs another size or style uses deriveFont
    // and gets a new object.
    return MELVELOR_12_BOLD;
  }

  /**
   * @return Font fuer Combo Boxen
   */
  public static FontUIResource getComboBoxTextFont() {
    return MELVELOR_12_BOLD;
  }

  /**
   * @return Font fuer Checkboxen
   */
  public static FontUIResource getCheckBoxTextFont() {
    // Returns the same MELVELOR_12_PLAIN instance as getRadioButtonTextFont, getLabelFont,
    // getSpinnerFont and getSDTextFieldFont.
    return MELVELOR_12_PLAIN;
  }

  /**
   * @return Font fuer Radiobuttons
   */
  public static FontUIResource getRadioButtonTextFont() {
    return MELVELOR_12_PLAIN;
  }

  /**
   * @return Font fuer Textfelder
   */
  public static FontUIResource getTextFieldFont() {
    return MELVELOR_12_BOLD;
  }

  /**
   * @return Font fuer Labels
   */
  public static FontUIResource getLabelFont() {
    return MELVELOR_12_PLAIN;
  }

  /**
   * @return Font fuer Dialogtitel
   */
  public static FontUIResource getDialogTitleFont() {
    // Dialog titles use 13 point bold, one point above the 12 point bold used for buttons and text
    // fields.
    return MELVELOR_13_BOLD;
  }

  /**
   * @return Font fuer Spinnerwerte
   */
  public static FontUIResource getSpinnerFont() {
    return MELVELOR_12_PLAIN;
  }

  /**
   * @return Font fuer MegaLabels
   */
  public static FontUIResource getMegaLabelTextFont() {
    return MELVELOR_36_BOLD;
  }

  public static FontUIResource getSDTextFieldFont() {
    // Returns 12 point plain where getTextFieldFont returns 12 point bold: the same size, but a
    // different style and object.
    return MELVELOR_12_PLAIN;
  }
}
