/*
 * A Swing menu that gets its look from EMenuUI. Loading the class puts EMenuUI under the "EMenuUI"
 * key and writes the EMenu.* defaults. Each updateUI writes those defaults again and installs a
 * new EMenuUI, then painting applies the shared antialiasing switch.
 */
package de.melvelor.touch;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

public class EMenu extends JMenu {

	private static final long serialVersionUID = 1L;

	/**
	 * getUIClassID returns this key, which the static block maps to EMenuUI in UIDefaults.
	 */
	private static final String uiClassID = "EMenuUI";
	
	static {
		UIManager.getDefaults().put(uiClassID, EMenuUI.class);
		EMenuUI.initMenuDefaults(UIManager.getDefaults());
	}
	
	@Override
    public String getUIClassID() {
        return uiClassID;
    }

	public EMenu() {
		super();
	}

	public EMenu(Action a) {
		super(a);
	}

	public EMenu(String s, boolean b) {
		super(s, b);
	}

	public EMenu(String s) {
		super(s);
	}
	
	@Override
	public void addSeparator() {
		JPopupMenu popupMenu = getPopupMenu();
		// The popup gets an ESeparator instead of the default separator.
		popupMenu.add(new ESeparator());
	}

	@Override
	public void updateUI() {
		// Rewrites the defaults first, so the new UI reads the values MelvelorColor and
		// MelvelorFont return at this moment.
		EMenuUI.initMenuDefaults(UIManager.getDefaults());
		setUI((EMenuUI) EMenuUI.createUI(this));
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Turn on antialiasing if needed.
		Graphics2D g2 = (Graphics2D) g;
		// The hint is set on every paint, so a change to TouchConstants.isAntialiasingOn shows at
		// the next repaint.
		if (TouchConstants.isAntialiasingOn) {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		} else {
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}

		super.paintComponent(g2);
	}
}
