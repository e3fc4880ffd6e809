/*
 * Basic menu item UI whose defaults are read under the "EMenuItem" prefix. initMenuItemDefaults
 * must have written them into UIDefaults before the UI is installed, and EMenuItem does this in
 * its static block and in each updateUI.
 */
package de.melvelor.touch;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicMenuItemUI;

public class EMenuItemUI extends BasicMenuItemUI {
    
	private static final String PROPERTY_PREFIX = "EMenuItem";
	
    public static ComponentUI createUI(JComponent c) {
        return new EMenuItemUI();
    }
    
    /**
     * BasicMenuItemUI builds its lookup keys from this prefix, so installing reads keys such as
     * EMenuItem.font and EMenuItem.selectionBackground from the table filled below.
     */
    @Override
	protected String getPropertyPrefix() {
    	return PROPERTY_PREFIX;
    }

    public static void initMenuItemDefaults(final UIDefaults table) {
        // Keys and values alternate in pairs. The compound border has no outer part, so its insets
        // are just the empty border's. That is 25 px above and below and 3 px at each side, which
        // adds 50 px to an item's height.
        Object[] defaults = new Object[] {
	    	PROPERTY_PREFIX + ".margin", new Insets(10, 10, 10, 10),
	    	
	        PROPERTY_PREFIX + ".border",
	        	BorderFactory.createCompoundBorder(null, BorderFactory.createEmptyBorder(25, 3, 25, 3)),
            
	        PROPERTY_PREFIX + ".borderPainted", Boolean.TRUE,
	        PROPERTY_PREFIX + ".background", MelvelorColor.getComboBoxBackgroundColor(),
            PROPERTY_PREFIX + ".foreground", MelvelorColor.getTextColor(),
            PROPERTY_PREFIX + ".font", MelvelorFont.getComboBoxTextFont(),
            PROPERTY_PREFIX + ".selectionBackground", MelvelorColor.getListSelectionBackgroundColor(), 
            PROPERTY_PREFIX + ".selectionForeground", MelvelorColor.getTextColor(),
            PROPERTY_PREFIX + ".disabledForeground", MelvelorColor.getDisabledTextColor(),
            PROPERTY_PREFIX + ".acceleratorForeground", MelvelorColor.getTextColor(),
            PROPERTY_PREFIX + ".acceleratorSelectionForeground", MelvelorColor.getTextColor(),
        };

        // putDefaults replaces any earlier values for these keys.
        table.putDefaults(defaults); 
    }
}
