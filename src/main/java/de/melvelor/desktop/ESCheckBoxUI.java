/*
 * Supplies the painting and defaults for ESCheckBox. initCheckBoxDefaults writes an
 * "ESCheckBox."-prefixed set of colors, font, gap and icon into a UIDefaults table, and
 * installDefaults reads them back onto each button after the inherited setup. The check icon is a
 * nested Icon that draws a frame image with a mark image over it, both chosen from the model's
 * enabled, pressed and selected flags and the box's tristate flag. One UI object and one icon
 * object are kept in static fields and handed to every check box.
 */
package de.melvelor.desktop;

import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.ECheckBox;
import de.melvelor.touch.ECheckBoxUI;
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
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

public class ESCheckBoxUI extends ECheckBoxUI {
	/**
	 * createUI returns this object for every component, so it is shared and should hold no
	 * per-button state.
	 */
	private static ESCheckBoxUI sharedUI = new ESCheckBoxUI();
	private static final String PROPERTY_PREFIX = "ESCheckBox."; //$NON-NLS-1$

	/**
	 * Created on the first getCheckBoxIcon call and reused after that.
	 */
	private static Icon sdCheckBoxIcon;
	
	public static ComponentUI createUI(JComponent b) {
		return sharedUI;
	}

	public static void initCheckBoxDefaults(UIDefaults table) {
		// The focusInputMap entry copies the standard CheckBox bindings, so keyboard handling
		// matches a plain JCheckBox. Keys paired with null are removed from the table by
		// putDefaults.
		Object[] defaults = {
				"ESCheckBox.background", null, //$NON-NLS-1$
				"ESCheckBox.foreground", MelvelorColor.getTextColor(), //$NON-NLS-1$
				"ESCheckBox.disabledText", MelvelorColor.getDisabledTextColor166(), //$NON-NLS-1$
				"ESCheckBox.select", null, //$NON-NLS-1$
				"ESCheckBox.font", MelvelorFont.getCheckBoxTextFont(), //$NON-NLS-1$
				"ESCheckBox.focus", null, //$NON-NLS-1$
				"ESCheckBox.icon", ESCheckBoxUI.getCheckBoxIcon(), //$NON-NLS-1$
				"ESCheckBox.focusInputMap", table.get("CheckBox.focusInputMap"), //$NON-NLS-1$ //$NON-NLS-2$
				"ESCheckBox.textIconGap", 10, //$NON-NLS-1$
				"ESCheckBox.textShiftOffset", 0, //$NON-NLS-1$
		};
		table.putDefaults(defaults);
	}

	/**
	 * We override so that we can use "ESCheckBox." as property prefix.
	 */
	@Override
	public String getPropertyPrefix() {
		return PROPERTY_PREFIX;
	}

	@Override
	public void installDefaults(AbstractButton b) {
		// The superclass runs first, so the values set below override what it installed. A null
		// background from the table makes the button show its parent's background.
		super.installDefaults(b);
		b.setFocusPainted(false);
		b.setOpaque(false);
		b.setIconTextGap(UIManager.getInt("ESCheckBox.textIconGap")); //$NON-NLS-1$
		b.setFont(UIManager.getFont("ESCheckBox.font")); //$NON-NLS-1$
		b.setBackground(UIManager.getColor("ESCheckBox.background")); //$NON-NLS-1$
		b.setForeground(UIManager.getColor("ESCheckBox.foreground")); //$NON-NLS-1$
	}
	
	/**
     * The instance of <code>UIResource</code>.  This is lazily created.
     */
    private static Object getCheckBoxIcon() {
        if(sdCheckBoxIcon == null) {
            sdCheckBoxIcon = new SDCheckBoxIcon();
        }
        return sdCheckBoxIcon;
    }
	
	private static class SDCheckBoxIcon implements Icon, UIResource, Serializable {
			private static final long serialVersionUID = 1L;

			private final ImageIcon checkMarkSel = IconCache.getIcon("/de/melvelor/touch/SDcheckButIcon_sel.png"); //$NON-NLS-1$
			private final ImageIcon checkMarkSelDis = IconCache.getIcon("/de/melvelor/touch/SDcheckButIcon_seldis.png"); //$NON-NLS-1$
			private final ImageIcon checkMarkDef = IconCache.getIcon("/de/melvelor/touch/SDcheckButIcon_en.png"); //$NON-NLS-1$
			private final ImageIcon checkMarkMix = IconCache.getIcon("/de/melvelor/touch/SDcheckButIcon_mix.png"); //$NON-NLS-1$
			private final ImageIcon checkMarkMixDis = IconCache.getIcon("/de/melvelor/touch/SDcheckButIcon_mixdis.png"); //$NON-NLS-1$
			private final ImageIcon iconDef = IconCache.getIcon("/de/melvelor/touch/SDcheckButShape_en.png"); //$NON-NLS-1$
			private final ImageIcon iconPrs = IconCache.getIcon("/de/melvelor/touch/SDcheckButShape_down.png"); //$NON-NLS-1$
			private final ImageIcon iconDis = IconCache.getIcon("/de/melvelor/touch/SDcheckButShape_dis.png"); //$NON-NLS-1$
			
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
			    // The cast means this icon can only paint ECheckBox components; any other
			    // component makes it throw ClassCastException.
			    ECheckBox cb = (ECheckBox) c;
			    ButtonModel model = cb.getModel();
			    Icon icon;
			    Icon checkMark;

			    if(model.isEnabled()) {
			    	icon = (model.isPressed())?iconPrs:iconDef;
			    	// Tristate takes precedence over selection, so a tristate box shows the mixed
			    	// mark whether or not it is selected.
			    	if(cb.isTristate()) {
			    		checkMark = checkMarkMix;
			    	} else {
			    		checkMark = (model.isSelected())?checkMarkSel:checkMarkDef;
			    	}
			    } else {
			    	icon = iconDis;
			    	if(cb.isTristate()) {
			    		checkMark = checkMarkMixDis;
			    	} else {
			    		// A disabled, unselected box reuses the enabled unselected mark, and only
			    		// the frame changes to iconDis.
			    		checkMark = (model.isSelected())?checkMarkSelDis:checkMarkDef;
	    			}
			    }
			    // The frame is drawn first and the mark on top, both at the same origin. Either
			    // one is skipped when its image is null.
			    if(icon != null) icon.paintIcon(c, g, x, y);
			    if(checkMark != null) checkMark.paintIcon(c, g, x, y);
			}

			@Override
			public int getIconWidth() {
			    // Both dimensions come from the enabled frame image, so the other state images are
			    // laid out in that same box.
			    return iconDef.getIconWidth();
			}

			@Override
			public int getIconHeight() {
			    return iconDef.getIconHeight();
			}
	}
}
