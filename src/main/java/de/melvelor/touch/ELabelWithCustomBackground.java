/*
 * Non-opaque label that paints an enabled or disabled background image at its top-left corner and
 * draws the label's content over it.
 */
package de.melvelor.touch;

import de.melvelor.commons.i18n.IconCache;

import java.awt.Graphics;

import javax.swing.Icon;

public class ELabelWithCustomBackground extends ELabel {

	private static final long serialVersionUID = -1870941783910284657L;

	private Icon enabledIcon;
	private Icon disabledIcon;
	
	public ELabelWithCustomBackground() {
		super();
	}

	/**
	 * Only this constructor loads background icons; with the other constructors both stay null and
	 * no background is painted.
	 */
	public ELabelWithCustomBackground(String backgroundIconBaseName) {
		installIcons(backgroundIconBaseName);
	}

	public ELabelWithCustomBackground(Icon icon) {
		super(icon);
	}

	
	/**
	 * Always reports false so that whatever lies under the label shows around the image.
	 */
	public boolean isOpaque() {
		return false;
	}
	
	private void installIcons(String backgroundIconBaseName){
		
		// Paths are built from the base name with an "_en" or "_dis" suffix under the package's
		// resource folder.
		if (enabledIcon == null){
			enabledIcon = IconCache.getIcon("/de/melvelor/touch/" + backgroundIconBaseName + "_en"
					+ ".png");
		}
		
		if (disabledIcon == null){
			disabledIcon = IconCache.getIcon("/de/melvelor/touch/" + backgroundIconBaseName + "_dis"
					+ ".png");

		}
		
		
	}
	
	protected Icon getBackgroundIcon(){
		Icon icon = null;
		if (isEnabled()) {

			icon = enabledIcon;

		} else {
			icon = disabledIcon;
		}
		return icon;
	}
	
	
	protected void paintComponent(Graphics g){
		Icon icon = getBackgroundIcon();
		if (icon != null){
			// Painted at its natural size at the origin, before super draws the text and icon on
			// top.
			icon.paintIcon(this, g, 0, 0);
		}
	
		super.paintComponent(g);
	}
	
}
