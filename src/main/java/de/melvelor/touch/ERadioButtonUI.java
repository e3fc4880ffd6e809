/*
 * Provides one shared delegate for every ERadioButton. initRadioButtonDefaults stores fonts,
 * colours, the icon and gaps under the "ERadioButton." prefix. installDefaults reads those entries
 * back onto each button after the Metal defaults. The lazily created icon chooses a shape image
 * and a mark image from the button model's enabled, pressed and selected state, and draws the mark
 * over the shape.
 */
package de.melvelor.touch;

import de.melvelor.commons.i18n.IconCache;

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
import javax.swing.plaf.metal.MetalRadioButtonUI;

public class ERadioButtonUI extends MetalRadioButtonUI
{
    //Create single instance of delegate for all components using the delegate.
    private static final ERadioButtonUI sharedUI = new ERadioButtonUI();

    /**
     * The component argument is ignored; because the delegate is shared, it must not hold
     * per-button state.
     */
    public static ComponentUI createUI(JComponent b)
    {
        return sharedUI;
    }

    public static void initRadioButtonDefaults(UIDefaults table) 
    {
        // In UIDefaults.putDefaults a null value removes the key. As a result, "background" reads
        // back as null, and setBackground(null) makes the button take its parent's background. The
        // focus input map is copied from the standard RadioButton entry so keyboard handling
        // matches.
        Object[] defaults = { 
            PROPERTY_PREFIX + "background", null,
            PROPERTY_PREFIX + "foreground", MelvelorColor.getTextColor(),
            PROPERTY_PREFIX + "disabledText", MelvelorColor.getDisabledTextColor166(),
            PROPERTY_PREFIX + "select", null,
            PROPERTY_PREFIX + "font", MelvelorFont.getRadioButtonTextFont(),
            PROPERTY_PREFIX + "focus", null,
            PROPERTY_PREFIX + "icon", getRadioButtonIcon(),
            PROPERTY_PREFIX + "focusInputMap",
            table.get("RadioButton.focusInputMap"),
            PROPERTY_PREFIX + "textIconGap", 0,
            PROPERTY_PREFIX + "textShiftOffset", 0            
        };
        
        table.putDefaults(defaults);
    }
    
    /**
     * Created on first use and then shared by every button, since the defaults table hands out the
     * same object.
     */
    private static Object getRadioButtonIcon()
    {
        if(radioButtonIcon == null)
            radioButtonIcon = new RadioButtonIcon();
        return radioButtonIcon;
    }
    
    private static Icon radioButtonIcon;
    
    private static class RadioButtonIcon implements Icon, UIResource, Serializable
    {

        private static final long serialVersionUID = 1847348064343985394L;
        
        /**
         * Each image is fetched once per icon instance; only one instance exists after
         * getRadioButtonIcon.
         */
        private final ImageIcon radioMarkSel = IconCache.getIcon("/de/melvelor/touch/radioButIcon_sel.png");
        private final ImageIcon radioMarkSelDis = IconCache.getIcon("/de/melvelor/touch/radioButIcon_seldis.png");
        private final ImageIcon radioMarkDef = IconCache.getIcon("/de/melvelor/touch/radioButIcon_en.png");
        private final ImageIcon iconDef = IconCache.getIcon("/de/melvelor/touch/radioButShape_en.png");
        private final ImageIcon iconPrs = IconCache.getIcon("/de/melvelor/touch/radioButShape_down.png");
        private final ImageIcon iconDis = IconCache.getIcon("/de/melvelor/touch/radioButShape_dis.png");
        
        public void paintIcon(Component c, Graphics g, int x, int y)
        {
            // The component must be a JRadioButton, or the cast fails.
            JRadioButton cb = (JRadioButton)c;
            ButtonModel model = cb.getModel();
            Icon icon;
            Icon radioMark;
            // Shape: enabled and pressed uses iconPrs, enabled otherwise uses iconDef, and
            // disabled uses iconDis. Mark: selected uses radioMarkSel when enabled and
            // radioMarkSelDis when disabled; unselected uses radioMarkDef in both cases.
            if (model.isEnabled()) {
                icon = 
                    model.isPressed() ? iconPrs : iconDef;                    
                radioMark = 
                    model.isSelected() ? radioMarkSel : radioMarkDef;
            } else {
                icon = iconDis;
                radioMark = 
                    model.isSelected() ? radioMarkSelDis : radioMarkDef;
            }
            // Both images are drawn at the same x and y, shape first, so the mark lies on top; a
            // null image is skipped.
            if(icon != null)
                icon.paintIcon(c, g, x, y);
            if(radioMark != null)
                radioMark.paintIcon(c, g, x, y);
        }

        /**
         * Width and height come from the enabled shape image only, whichever state is painted.
         */
        public int getIconWidth()
        {
            return iconDef.getIconWidth();
        }

        public int getIconHeight()
        {
            return iconDef.getIconHeight();
        }
        
    }
    
    public String getPropertyPrefix() 
    {
        return PROPERTY_PREFIX;
    }
    
    public void installDefaults(AbstractButton b) {
        // super runs first, so the values below override whatever the Metal defaults installed.
        super.installDefaults(b);
        b.setFocusPainted(false);
        b.setOpaque(false);
        // textIconGap is registered as 0, so the icon and the label touch.
        b.setIconTextGap(UIManager.getInt(PROPERTY_PREFIX + "textIconGap")); 
        b.setFont(UIManager.getFont(PROPERTY_PREFIX + "font"));
        b.setBackground(UIManager.getColor(PROPERTY_PREFIX + "background"));
        b.setForeground(UIManager.getColor(PROPERTY_PREFIX + "foreground"));
    }
    
    private static final String PROPERTY_PREFIX = "ERadioButton.";
}
