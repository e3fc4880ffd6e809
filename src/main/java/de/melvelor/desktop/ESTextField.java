/*
 * Text field registered under its own UI class ID that can show an undetermined value. Turning
 * tristate on replaces the text with a question mark, which number-parsing subclasses cannot read.
 */
package de.melvelor.desktop;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.Document;

public class ESTextField extends JTextField {
	private static final long serialVersionUID = 4571173126522110246L;

	private static final String uiClassID = "ESTextFieldUI"; //$NON-NLS-1$

	private boolean isTristate;
	
	static {
		UIManager.getDefaults().put(uiClassID, ESTextFieldUI.class);
		ESTextFieldUI.initTextFieldDefaults(UIManager.getDefaults());
	}
	
	public ESTextField() {
		super();
	}

	public ESTextField(Document doc, String text, int columns) {
		super(doc, text, columns);
	}

	public ESTextField(int columns) {
		super(columns);
	}

	public ESTextField(String text, int columns) {
		super(text, columns);
	}

	public ESTextField(String text) {
		super(text);
	}

	/**
	 * Returning this ID makes Swing look up the UI class registered in the static block.
	 */
	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	@Override
	public void updateUI() {
		ESTextFieldUI.initTextFieldDefaults(UIManager.getDefaults());
		setUI((ESTextFieldUI) ESTextFieldUI.createUI(this));
	}
	
	public boolean isTristate() {
		return isTristate;
	}

	public void setTristate(boolean isTristate) {
		// Only a real change acts. Leaving tristate keeps the "?" text until something else sets
		// the text.
		if (this.isTristate != isTristate) {
			this.isTristate = isTristate;
			if (this.isTristate) {
				setText("?"); //$NON-NLS-1$
			}
		}
	}
}
