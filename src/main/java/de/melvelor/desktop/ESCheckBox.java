/*
 * Check box that registers ESCheckBoxUI in the global UIManager defaults once, when the class
 * loads. On every updateUI it writes that UI's defaults again before attaching the shared UI.
 */
package de.melvelor.desktop;

import de.melvelor.touch.ECheckBox;

import javax.swing.UIManager;

public class ESCheckBox extends ECheckBox {
	private static final long serialVersionUID = -2095952827644491477L;

	private static final String uiClassID = "ESCheckBoxUI"; //$NON-NLS-1$
	
	static {
		UIManager.getDefaults().put(uiClassID, ESCheckBoxUI.class);
		ESCheckBoxUI.initCheckBoxDefaults(UIManager.getDefaults());
	}

	public ESCheckBox() {
		super();
	}

	public ESCheckBox(String text) {
		super(text);
	}

	public ESCheckBox(String text, boolean selected) {
		super(text, selected);
	}
	
	@Override
	public void updateUI() {
		ESCheckBoxUI.initCheckBoxDefaults(UIManager.getDefaults());
		setUI((ESCheckBoxUI) ESCheckBoxUI.createUI(this));
	}
}
