/*
 * Paints ECheckBox as a shape image with a check-mark image drawn over it, each picked from the
 * button model's enabled, pressed and selected state and the box's tristate flag. One UI instance
 * serves every check box. One icon object is created lazily and stored under ECheckBox.icon, where
 * the inherited installDefaults finds it through getPropertyPrefix(). installDefaults then turns
 * off focus painting and opacity and copies gap, font and colours from the ECheckBox.* defaults
 * onto the button.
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
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.metal.MetalCheckBoxUI;

/**
 * UI for <code>ECheckBox</code>. The check box is painted from a shape icon and a check mark
 * icon, both depending on the state of the check box.
 */

public class ECheckBoxUI extends MetalCheckBoxUI {
    /**
     * Shared by all check boxes, because createUI ignores its argument.
     */
    private static final ECheckBoxUI sharedUI = new ECheckBoxUI();

    /**
     * The prefix for button properties that alter this UI.
     */
    private static final String PROPERTY_PREFIX = "ECheckBox.";


    /** The default icon of this button */
    private static Icon checkBoxIcon;

    /**
     * ECheckBox Icon - shape and check mark
     * 
     * @see javax.swing.plaf.metal.MetalIconFactory for more information
     */
    private static class CheckBoxIcon implements Icon, UIResource, Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * All eight images are fetched once, when the icon is constructed. paintIcon skips a null
         * layer, but getIconWidth and getIconHeight read iconDef directly.
         */
        private final ImageIcon checkMarkSel = IconCache
                .getIcon("/de/melvelor/touch/checkButIcon_sel.png");
        private final ImageIcon checkMarkSelDis = IconCache
                .getIcon("/de/melvelor/touch/checkButIcon_seldis.png");
        private final ImageIcon checkMarkDef = IconCache
                .getIcon("/de/melvelor/touch/checkButIcon_en.png");
        private final ImageIcon checkMarkMix = IconCache
                .getIcon("/de/melvelor/touch/checkButIcon_mix.png");
        private final ImageIcon checkMarkMixDis = IconCache
                .getIcon("/de/melvelor/touch/checkButIcon_mixdis.png");

        private final ImageIcon iconDef = IconCache
                .getIcon("/de/melvelor/touch/checkButShape_en.png");
        private final ImageIcon iconPrs = IconCache
                .getIcon("/de/melvelor/touch/checkButShape_down.png");
        private final ImageIcon iconDis = IconCache
                .getIcon("/de/melvelor/touch/checkButShape_dis.png");

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // The cast limits this icon to ECheckBox, whose tristate flag it needs.
            ECheckBox cb = (ECheckBox) c;
            ButtonModel model = cb.getModel();

            Icon icon, checkMark;

            // Example: an enabled, unpressed, selected box that is not tristate gets iconDef with
            // checkMarkSel; a disabled tristate box gets iconDis with checkMarkMixDis. Tristate is
            // tested before selection, so the mixed mark wins either way, and the pressed shape
            // appears only while enabled.
            if (model.isEnabled()) {
                // Shape icon
                icon = model.isPressed() ? iconPrs : iconDef;

                if (cb.isTristate()) {
                    checkMark = checkMarkMix;
                } else {
                    checkMark = model.isSelected() ? checkMarkSel : checkMarkDef;
                }
            } else {
                // Shape icon
                icon = iconDis;
                if (cb.isTristate()) {
                    checkMark = checkMarkMixDis;
                } else {
                    // An unselected disabled box keeps the enabled default mark; only the shape
                    // changes to iconDis.
                    checkMark = model.isSelected() ? checkMarkSelDis : checkMarkDef;
                }
            }

            // The shape goes first at the same origin, so the mark lies on top of it.
            if (icon != null) {
                icon.paintIcon(c, g, x, y);
            }

            if (checkMark != null) {
                checkMark.paintIcon(c, g, x, y);
            }
        }

        @Override
        public int getIconWidth() {
            // The size comes from the enabled shape alone, so every state image is laid out as if
            // it had those dimensions.
            return iconDef.getIconWidth();
        }

        @Override
        public int getIconHeight() {
            return iconDef.getIconHeight();
        }
    }

    //
    // ComponentUI Interface Implementation methods
    //


    /**
     * Creates a UI for the ECheckBox component
     * 
     * @param b
     * @return the UI object
     */
    public static ComponentUI createUI(JComponent b) {
        return sharedUI;
    }


    /**
     * Called from ECheckBox's static block and from each updateUI. It reuses the stock
     * CheckBox.focusInputMap, so the keyboard bindings match a plain JCheckBox.
     */
    public static void initCheckBoxDefaults(UIDefaults table) {
        Object[] defaults =
                new Object[] { "ECheckBox.background", null, "ECheckBox.foreground",
                        MelvelorColor.getTextColor(), "ECheckBox.disabledText",
                        MelvelorColor.getDisabledTextColor166(), "ECheckBox.select", null,
                        "ECheckBox.font", MelvelorFont.getCheckBoxTextFont(), "ECheckBox.focus",
                        null, "ECheckBox.icon", getCheckBoxIcon(), "ECheckBox.focusInputMap",
                        table.get("CheckBox.focusInputMap"), "ECheckBox.textIconGap",
                        0, "ECheckBox.textShiftOffset",
                        0, };

        table.putDefaults(defaults);
    }

    private static Object getCheckBoxIcon() {
        if (checkBoxIcon == null) {
            checkBoxIcon = new CheckBoxIcon();
        }
        return checkBoxIcon;
    }


    /**
     * Returns the prefix for check box properties that alter this UI.
     * 
     * @return PROPERTY_PREFIX
     */
    @Override
    public String getPropertyPrefix() {
        return PROPERTY_PREFIX;
    }

    @Override
    public void installDefaults(AbstractButton b) {
        // The explicit setters below overwrite gap, font and colours unconditionally, so values
        // the application set earlier on the button are replaced.
        super.installDefaults(b);
        b.setFocusPainted(false);
        b.setOpaque(false);

        b.setIconTextGap(UIManager.getInt("ECheckBox.textIconGap"));
        b.setFont(UIManager.getFont("ECheckBox.font"));
        // The default is null, so the box takes its parent's background; with opacity off, no fill
        // is painted anyway.
        b.setBackground(UIManager.getColor("ECheckBox.background"));
        b.setForeground(UIManager.getColor("ECheckBox.foreground"));
    }
}
