/*
 * Menu UI that reads the same margin, border, colours and font as EMenuItemUI, under the "EMenu"
 * prefix, and adds arrow and check icons. EMenu fills these defaults before each createUI, so
 * every installed EMenuUI reads the table as last written.
 */
package de.melvelor.touch;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicMenuUI;

/**
 * Menu UI reading its defaults under the "EMenu" prefix and painting the
 * background only for opaque menus.
 *
 */
public class EMenuUI extends BasicMenuUI {

	private static final String PROPERTY_PREFIX = "EMenu";

	public static ComponentUI createUI(JComponent c) {
		return new EMenuUI();
	}

	@Override
	protected String getPropertyPrefix() {
		// BasicMenuUI reads its defaults with this prefix, so the keys in initMenuDefaults must
		// start with "EMenu".
		return PROPERTY_PREFIX;
	}

	public static void initMenuDefaults(final UIDefaults table) {
		// The arrow and check icons are copied from the current Menu.arrowIcon and Menu.checkIcon
		// defaults at call time, so they follow the installed look and feel. The margin is an
		// InsetsUIResource here, unlike the plain Insets in EMenuItemUI.
		Object[] defaults = new Object[] {
				PROPERTY_PREFIX + ".margin", new InsetsUIResource(10, 10, 10, 10),

				PROPERTY_PREFIX + ".border",
				BorderFactory.createCompoundBorder(null, BorderFactory.createEmptyBorder(25, 3, 25, 3)),

				PROPERTY_PREFIX + ".borderPainted", Boolean.TRUE, PROPERTY_PREFIX + ".background", MelvelorColor.getComboBoxBackgroundColor(),
				PROPERTY_PREFIX + ".foreground", MelvelorColor.getTextColor(), PROPERTY_PREFIX + ".font", MelvelorFont.getComboBoxTextFont(),
				PROPERTY_PREFIX + ".selectionBackground", MelvelorColor.getListSelectionBackgroundColor(), PROPERTY_PREFIX + ".selectionForeground",
				MelvelorColor.getTextColor(), PROPERTY_PREFIX + ".disabledForeground", MelvelorColor.getDisabledTextColor(),
				PROPERTY_PREFIX + ".acceleratorForeground", MelvelorColor.getTextColor(), PROPERTY_PREFIX + ".acceleratorSelectionForeground",
				MelvelorColor.getTextColor(), PROPERTY_PREFIX + ".arrowIcon", UIManager.getIcon("Menu.arrowIcon"), PROPERTY_PREFIX + ".checkIcon",
				UIManager.getIcon("Menu.checkIcon"), };

		table.putDefaults(defaults);
	}

	@Override
	protected void paintBackground(Graphics g, JMenuItem menuItem, Color bgColor) {
		// For a non-opaque menu nothing is filled behind the text, whether it is selected or not,
		// so the parent's background shows through.
		if (menuItem.isOpaque()) {
			super.paintBackground(g, menuItem, bgColor);
		}
	}
}
