/*
 * Generic combo box that binds ESComboBoxUI under its own UI key when the class loads. Its
 * defaults come from EComboBoxUI.initComboBoxDefaults, which runs again on every updateUI.
 */
package de.melvelor.desktop;

import de.melvelor.touch.EComboBox;
import de.melvelor.touch.EComboBoxUI;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.UIManager;

public class ESComboBox<T> extends EComboBox<T> {
	private static final long serialVersionUID = -1309599217876967580L;

	private static final String uiClassID = "ESComboBoxUI"; //$NON-NLS-1$
	
	static {
		UIManager.getDefaults().put(uiClassID, ESComboBoxUI.class);
		EComboBoxUI.initComboBoxDefaults(UIManager.getDefaults());
	}
	
	public ESComboBox() {
		super();
	}

	public ESComboBox(T[] items) {
		super(items);
	}

	public ESComboBox(Vector<T> items) {
		super(items);
	}

	public ESComboBox(ComboBoxModel<T> aModel) {
		super(aModel);
	}
	
	@Override
	public void updateUI() {
		EComboBoxUI.initComboBoxDefaults(UIManager.getDefaults());
		// Each combo box gets a fresh ESComboBoxUI, unlike the check box and radio button UIs,
		// which are shared.
		setUI((ESComboBoxUI<?>) ESComboBoxUI.createUI(this));
	}
}
