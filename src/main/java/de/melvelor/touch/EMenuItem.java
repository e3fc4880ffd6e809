/*
 * The menu item that matches EMenu. Loading the class registers EMenuItemUI and writes the
 * EMenuItem.* defaults. updateUI writes those defaults again and creates an EMenuItemUI directly
 * rather than looking one up through a UI class ID. Painting sets the antialiasing hint from
 * TouchConstants.isAntialiasingOn and then paints as usual.
 */
package de.melvelor.touch;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.UIManager;

public class EMenuItem extends JMenuItem {

	private static final long serialVersionUID = 4160451134177053603L;
	private static final String uiClassID = "EMenuItemUI";

	static {
		UIManager.getDefaults().put(uiClassID, EMenuItemUI.class);
		EMenuItemUI.initMenuItemDefaults(UIManager.getDefaults());
	}

	public EMenuItem() {
		super();
	}

	public EMenuItem(String text) {
		super(text);
	}

	public EMenuItem(String text, int mnemonic) {
		super(text, mnemonic);
	}

	public EMenuItem(Action a) {
		super(a);
	}

	public EMenuItem(Icon icon) {
		super(icon);
	}

	public EMenuItem(String text, Icon icon) {
		super(text, icon);
	}

	@Override
	public void updateUI() {
		// The defaults must be in the table before createUI, because installing the UI reads them.
		EMenuItemUI.initMenuItemDefaults(UIManager.getDefaults());
		setUI((EMenuItemUI) EMenuItemUI.createUI(this));
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Turn on antialiasing if needed.
		Graphics2D g2 = (Graphics2D) g;
		if (TouchConstants.isAntialiasingOn) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		} else {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}

		// g and g2 are the same object, so the hint set above applies to this paint.
		super.paintComponent(g);
	}
}
