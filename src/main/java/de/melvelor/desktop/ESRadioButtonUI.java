/*
 * Supplies defaults and painting for ESRadioButton in the same shape as the check box UI.
 * initRadioButtonDefaults fills an "ESRadioButton."-prefixed block in a UIDefaults table, and
 * installDefaults copies those values onto each button after the inherited setup. A nested icon
 * draws a frame image with a radio mark over it. Both the UI object and the icon are single static
 * instances shared by every radio button.
 */
package de.melvelor.desktop;

import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.ERadioButtonUI;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.MelvelorFont;

import java.awt.Component;
import java.awt.Graphics;
import java.io.Serializable;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

public class ESRadioButtonUI extends ERadioButtonUI {
	private static final ESRadioButtonUI sharedUI = new ESRadioButtonUI();

	private static final String PROPERTY_PREFIX = "ESRadioButton."; //$NON-NLS-1$

	/**
	 * Filled on the first getRadioButtonIcon call, which happens when initRadioButtonDefaults
	 * builds its table.
	 */
	private static Icon smallRadioButtonIcon;
	
	public static ComponentUI createUI(JComponent b ) {
		return sharedUI;
	}

	public static void initRadioButtonDefaults(UIDefaults table) {
		// Keyboard bindings are borrowed from the standard RadioButton.focusInputMap entry. Keys
		// paired with null are removed from the table by putDefaults.
		Object[] defaults = {
				"ESRadioButton.background", null, //$NON-NLS-1$
				"ESRadioButton.foreground", MelvelorColor.getTextColor(), //$NON-NLS-1$
				"ESRadioButton.disabledText", MelvelorColor.getDisabledTextColor166(), //$NON-NLS-1$
				"ESRadioButton.select", null, //$NON-NLS-1$
				"ESRadioButton.font", MelvelorFont.getRadioButtonTextFont(), //$NON-NLS-1$
				"ESRadioButton.focus", null, //$NON-NLS-1$
				"ESRadioButton.icon", ESRadioButtonUI.getRadioButtonIcon(), //$NON-NLS-1$
				"ESRadioButton.focusInputMap", table.get("RadioButton.focusInputMap"), //$NON-NLS-1$ //$NON-NLS-2$
				"ESRadioButton.textIconGap", 10, //$NON-NLS-1$
				"ESRadioButton.textShiftOffset", 0, //$NON-NLS-1$
		};
		table.putDefaults(defaults);
	}

	/**
     * The instance of <code>UIResource</code>.  This is lazily created.
     */
    private static Object getRadioButtonIcon() {
		if (smallRadioButtonIcon == null) {
			smallRadioButtonIcon = new SRadioButtonIcon();
		}
		return smallRadioButtonIcon;
    }
	
	private static class SRadioButtonIcon implements Icon, UIResource, Serializable {
		private static final long serialVersionUID = -7791436956382035970L;

		private final ImageIcon radioMarkSel = IconCache.getIcon("/de/melvelor/touch/SDradioButIcon_sel.png"); //$NON-NLS-1$
		private final ImageIcon radioMarkSelDis = IconCache.getIcon("/de/melvelor/touch/SDradioButIcon_seldis.png"); //$NON-NLS-1$
		private final ImageIcon radioMarkDef = IconCache.getIcon("/de/melvelor/touch/SDradioButIcon_en.png"); //$NON-NLS-1$
		private final ImageIcon iconDef = IconCache.getIcon("/de/melvelor/touch/SDradioButShape_en.png"); //$NON-NLS-1$
		private final ImageIcon iconPrs = IconCache.getIcon("/de/melvelor/touch/SDradioButShape_down.png"); //$NON-NLS-1$
		private final ImageIcon iconDis = IconCache.getIcon("/de/melvelor/touch/SDradioButShape_dis.png"); //$NON-NLS-1$
			
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				// Any JRadioButton can be painted. Unlike the check box icon, this icon has no
				// tristate mark.
				JRadioButton cb = (JRadioButton) c;
				ButtonModel model = cb.getModel();
			    Icon icon;
			    Icon radioMark;

			    // Pressed changes only the frame, and selection changes only the mark. When
			    // disabled, the unselected mark is the same image as when enabled.
			    if(model.isEnabled()) {
			    	icon = (model.isPressed())?iconPrs:iconDef;
			    	radioMark = (model.isSelected())?radioMarkSel:radioMarkDef;
			    } else {
			    	icon = iconDis;
		    		radioMark = (model.isSelected())?radioMarkSelDis:radioMarkDef;
			    }
			    // The mark is drawn over the frame at the same origin, and null images are
			    // skipped.
			    if(icon != null) icon.paintIcon(c, g, x, y);
			    if(radioMark != null) radioMark.paintIcon(c, g, x, y);
			}

			@Override
			public int getIconWidth() {
			    // The size comes from the enabled frame image, so the other state images are drawn
			    // inside that box.
			    return iconDef.getIconWidth();
			}

			@Override
			public int getIconHeight() {
			    return iconDef.getIconHeight();
			}
	}
		
	/**
	 * We override so that we can use "ESRadioButton." as property prefix.
	 */
	@Override
	public String getPropertyPrefix() {
		return PROPERTY_PREFIX;
	}

	@Override
	public void installDefaults(AbstractButton b) {
		// Base defaults are installed first and these overrides after, so the prefixed table
		// values, the disabled focus painting and the non-opaque setting take effect.
		super.installDefaults(b);
		b.setFocusPainted(false);
		b.setOpaque(false);
		b.setIconTextGap(UIManager.getInt("ESRadioButton.textIconGap")); //$NON-NLS-1$
		b.setFont(UIManager.getFont("ESRadioButton.font")); //$NON-NLS-1$
		b.setBackground(UIManager.getColor("ESRadioButton.background")); //$NON-NLS-1$
		b.setForeground(UIManager.getColor("ESRadioButton.foreground")); //$NON-NLS-1$
	}
}
