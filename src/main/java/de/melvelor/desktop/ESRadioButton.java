/*
 * Radio button that registers ESRadioButtonUI under its own UI key when the class loads. On every
 * updateUI it applies that UI's defaults again before attaching the UI.
 */
package de.melvelor.desktop;

import de.melvelor.touch.ERadioButton;

import javax.swing.Action;
import javax.swing.UIManager;

public class ESRadioButton extends ERadioButton {

	private static final long serialVersionUID = 1L;

	private static final String uiClassID = "ESRadioButtonUI"; //$NON-NLS-1$
	
	static {
		UIManager.getDefaults().put(uiClassID, ESRadioButtonUI.class);
		ESRadioButtonUI.initRadioButtonDefaults(UIManager.getDefaults());
	}

	public ESRadioButton() {
		super();
	}

	public ESRadioButton(String text) {
		super(text);
	}

	public ESRadioButton(String text, boolean selected) {
		super(text, selected);
	}

	public ESRadioButton(Action a) {
		super(a);
	}

	@Override
	public void updateUI() {
		ESRadioButtonUI.initRadioButtonDefaults(UIManager.getDefaults());
		// createUI returns one instance that is shared with every other ESRadioButton.
		setUI((ESRadioButtonUI) ESRadioButtonUI.createUI(this));
	}
}
