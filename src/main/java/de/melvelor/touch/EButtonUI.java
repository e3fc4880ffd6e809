package de.melvelor.touch;

import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.commons.TripleIconHorizontal;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalButtonUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.text.View;

/**
 * UI for <code>EButton</code>. <br>
 * <br>
 * The button is painted from state dependent background and foreground icons (see
 * {@link TripleIconHorizontal}), followed by the text and the button's own icon.
 */
public class EButtonUI extends MetalButtonUI {

    /**
     * The prefix for button properties that alter this UI.
     */
    public static final String PROPERTY_PREFIX = "EButton.";

    // The Indices:
    // For indexed access of the background and foreground icons of each button state.
    protected static final int EN = 0;
    /**
     * Indices 0 to 5 address the six slots of the icon arrays; each selected state sits three
     * above its unselected counterpart (EN 0 to SEL 3, DOWN 1 to SELDOWN 4, DIS 2 to SELDIS 5).
     */
    protected static final int DOWN = 1;
    protected static final int DIS = 2;
    protected static final int SEL = 3;
    protected static final int SELDOWN = 4;
    protected static final int SELDIS = 5;

    protected static final int TEXT_GAP_LEFT = 10;
    protected static final int DEFAULT_SIZE_BUTTON_X = 64;
    /**
     * The preferred width never drops below this value, whether the button shows text, an icon or
     * neither.
     */
    protected static final int MIN_SIZE_BUTTON_X = 64;
    // minimum gap at the right side, if it's a symbol button
    protected static final int TEXT_GAP_RIGHT_MIN = 10;

    protected static final boolean textCentered = true;

    /**
     * Lazily created UI shared by every EButton with no foreground base string and the default
     * background. Its icon arrays are filled by the first installUI and kept afterwards, because
     * installIcon returns an already set icon unchanged.
     */
    private static EButtonUI sharedInstance;

    /** background icons for the 6 button states */
    protected TripleIconHorizontal[] backgroundIcon = new TripleIconHorizontal[6];

    /** foreground (symbol) icons for the 6 button states */
    protected TripleIconHorizontal[] foregroundIcon = new TripleIconHorizontal[6];

    /**
     * Called on every installUI. putDefaults overwrites the EButton.* keys each time, and keys
     * with a null value (border, margin) are removed from the table.
     */
    public static void initButtonDefaults(UIDefaults table) {
        Object[] defaults = new Object[] {
                // starter
                PROPERTY_PREFIX + "font", MelvelorFont.getButtonTextFont(), PROPERTY_PREFIX
                        + "textIconGap", 0,
                PROPERTY_PREFIX + "textShiftOffset", 0,
                PROPERTY_PREFIX + "border", null, PROPERTY_PREFIX + "margin", null,
                PROPERTY_PREFIX + "background", MelvelorColor.getButtonBackgroundColor(),
                PROPERTY_PREFIX + "foreground", MelvelorColor.getTextColor64(),
                PROPERTY_PREFIX + "disabledText", MelvelorColor.getDisabledTextColor(),
                PROPERTY_PREFIX + "select", Color.green, PROPERTY_PREFIX + "focus", Color.red };

        table.putDefaults(defaults);
        MetalLookAndFeel.getPrimaryControl();
    }

    /**
     * Returns null for any component that is not an EButton. A button with its own foreground or
     * background icons gets a private instance, because the icon arrays hold per-UI state that a
     * shared instance cannot vary.
     */
    public static ComponentUI createUI(JComponent c) {
        EButtonUI ui = null;
        if (c instanceof EButton) {
            EButton button = (EButton) c;
            if (button.getForegroundIconBaseString() == null
                    && button.isDefaultBackgroundIconBaseString()) {
                ui = getSharedInstance();
            } else {
                ui = new EButtonUI();
            }
        }
        return ui;
    }

    @Override
    public void update(Graphics g, JComponent c) {
        // installUI makes the component non-opaque, so this fill only runs if opacity is switched
        // back on afterwards.
        if (c.isOpaque()) {
            g.setColor(c.getBackground());
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
        }
        paint(g, c);
    }

    private static EButtonUI getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new EButtonUI();
        }
        return sharedInstance;
    }

    protected EButtonUI() {
    } // constructor

    /**
     * Makes the component non-opaque and, for an EButton, installs the button defaults and its
     * individual background and foreground icons.
     */
    @Override
    public void installUI(JComponent c) {
        // Opacity is set after super.installUI so the look-and-feel's opaque default does not
        // remain in force.
        super.installUI(c);
        c.setOpaque(false);
        if (c instanceof EButton) {
            // Defaults are installed before the icons so the EButton.* properties exist whenever a
            // button is installed.
            initButtonDefaults(UIManager.getDefaults());
            installIcons(c);
        }
    } // end-installUI

    /**
     * The reverse of the installUI method.
     * 
     * @param c
     *            the instance that has been binded by the Ui.
     * @see javax.swing.JComponent#updateUI
     */
    @Override
    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
    } // end-uninstallUI


    /**
     * Returns the prefix for button properties that alter this UI. This is used by methods in the
     * BasicButtonListener class to install the necessary properties common to all button UIs.
     * Button UI implementations should override this method and return an appropriate value.
     * 
     * @return PROPERTY_PREFIX
     */
    @Override
    protected String getPropertyPrefix() {
        return PROPERTY_PREFIX;
    }


    /**
     * Components other than EButton get no icons. An empty foreground base string is treated like
     * null, so no symbol icons are loaded.
     */
    protected void installIcons(JComponent c) {
        EButton b = null;
        if (c instanceof EButton) {
            b = (EButton) c;
        }
        if (b != null) {
            // backGroundIcon
            String backgroundIconBaseString = b.getBackgroundIconBaseString();
            if (backgroundIconBaseString != null) {
                installBackgroundIcons(backgroundIcon, backgroundIconBaseString);
            }

            // foreGroundIcon
            String foregroundIconBaseString = b.getForegroundIconBaseString();
            if (foregroundIconBaseString != null && !foregroundIconBaseString.equals("")) {
                // we need to specify a non-null String for foregroundIconBaseName if the button
                // shall contain a SymbolIcon!!
                installSymbolIcons(foregroundIcon, foregroundIconBaseString);
            }
        }
    }



    /**
     * Installs the background icons of all button states from a defined icon base name.
     * 
     * @param icons
     *            the array to fill
     * @param iconBaseString
     *            the icon base name
     */
    protected void installBackgroundIcons(TripleIconHorizontal[] icons, String iconBaseString) {
        // The order matters. EN comes first because DIS, DOWN and SEL fall back to it, and DIS and
        // DOWN come before SELDIS and SELDOWN, which fall back to them. EN passes itself as its
        // fallback, so a missing EN image throws unless EN was already set.
        icons[EN] = installIcon(icons[EN], iconBaseString,
                "_en.png", icons[EN]);
        icons[DIS] = installIcon(icons[DIS], iconBaseString,
                "_dis.png", icons[EN]);
        icons[DOWN] = installIcon(icons[DOWN], iconBaseString,
                "_down.png", icons[EN]);
        icons[SEL] = installIcon(icons[SEL], iconBaseString,
                "_sel.png", icons[EN]);
        icons[SELDIS] = installIcon(icons[SELDIS], iconBaseString,
                "_seldis.png", icons[DIS]);
        icons[SELDOWN] = installIcon(icons[SELDOWN], iconBaseString,
                "_seldown.png", icons[DOWN]);
    }

    /**
     * Installs the symbol icons of all button states from a defined icon base name.
     * 
     * @param icons
     *            the array to fill
     * @param iconBaseString
     *            the icon base name
     */
    protected void installSymbolIcons(TripleIconHorizontal[] icons, String iconBaseString) {
        // Same order rules as the background icons, except that SEL falls back to the pressed
        // symbol DOWN rather than EN.
        icons[EN] = installIcon(icons[EN], iconBaseString,
                "_en.png", icons[EN]);
        icons[DIS] = installIcon(icons[DIS], iconBaseString,
                "_dis.png", icons[EN]);
        icons[DOWN] = installIcon(icons[DOWN], iconBaseString,
                "_down.png", icons[EN]);
        icons[SEL] = installIcon(icons[SEL], iconBaseString,
                "_sel.png", icons[DOWN]);
        icons[SELDIS] = installIcon(icons[SELDIS], iconBaseString,
                "_seldis.png", icons[DIS]);
        icons[SELDOWN] = installIcon(icons[SELDOWN], iconBaseString,
                "_seldown.png", icons[DOWN]);
    }


    /**
     * Creates the icon for one button state. <code>iconBaseName</code> is either a name without
     * path, which is looked up in the default icon path, or starts with "/" and contains the full
     * path of the icon.
     * 
     * @param installIcon
     *            Icon to load
     * @param iconBaseName
     * @param extension
     * @param defaultIcon
     *            Default icon if no valid icon could be created
     * @return installIcon if not null, otherwise the created icon or defaultIcon
     */
    public TripleIconHorizontal installIcon(TripleIconHorizontal installIcon, String iconBaseName,
            String extension, TripleIconHorizontal defaultIcon) {
        // Example: base "btn" with "_en.png" probes "/de/melvelor/touch/btn_M_en.png". Base
        // "/img/ok" probes "/img/ok_M_en.png", with path "/img/" and name "ok".
        String iconPath = "/de/melvelor/touch/";

        TripleIconHorizontal createdIcon = null;
        // An icon that is already set is never reloaded, so re-installing the UI or sharing it
        // keeps the first icons.
        if (installIcon == null) {
            // build the filename for the background icons. Take the base background
            // icon name and append the correct extensions and add the path.
            String strippedIconBaseName;
            if (iconBaseName.startsWith("/")) {
                // the begin contains a full path, the part after the last / specifies the name
                // of the icon, therefore we need to insert these parts in the filenames:
                int index = iconBaseName.lastIndexOf("/");
                // For "/img/ok" the last "/" is at index 4, which gives path "/img/" and name
                // "ok".
                iconPath = iconBaseName.substring(0, index + 1);
                strippedIconBaseName = iconBaseName.substring(index + 1, iconBaseName.length());
            } else {
                strippedIconBaseName = iconBaseName;
            }

            // strategy: check certain filenames for existence, depending on this result,
            // load the filenames in suitable Triple-Icons
            String filename = iconPath + strippedIconBaseName
                    + "_M" + extension;
            // Only the middle image is probed. If it exists, the three-part _L/_M/_R variant is
            // built; otherwise a single image named base plus extension is used.
            ImageIcon icon = IconCache.getIcon(filename);
            if (icon != null) {
                // Variant 1: _L/_M/_R[EN,DIS,...].png
                createdIcon = new TripleIconHorizontal(
                        strippedIconBaseName + "_L" + extension,
                        strippedIconBaseName + "_M" + extension,
                        strippedIconBaseName + "_R" + extension,
                        iconPath);
            } else {
                // Variant 2: only "_[EN,DIS,...].png"
                createdIcon =
                        new TripleIconHorizontal(strippedIconBaseName.concat(extension), null, null,
                                iconPath);
            }
            // check if one of the constructor tries gave up
            if (!createdIcon.isValid()) {
                // defaultIcon may itself be null, which ends in the exception below.
                createdIcon = defaultIcon;
            }
        } else {
            createdIcon = installIcon;
        }

        // neither a loaded nor a default icon available
        if (createdIcon == null) {
            // Thrown when the image cannot be loaded and the fallback state has no icon either.
            throw new IllegalArgumentException("no Icon for the button available: "
                    + iconBaseName.concat(extension));
        }
        return createdIcon;
    }



    /**
     * Return the Preferred Size (the Dimension of the rectangle) of the EButtonUI. The height is
     * the larger of the background icon height and the button height; the width depends on the
     * text width, the icon and the insets, but is at least MIN_SIZE_BUTTON_X.
     */
    @Override
    public Dimension getPreferredSize(JComponent c) {
        // Example with zero insets, text 50 px wide and a 16 px icon: 50 + 16 + defaultTextIconGap
        // + 20. An icon with no text still gets at least 64 px.
        AbstractButton b = (AbstractButton) c;
        Insets insets = b.getInsets();
        String strText = b.getText();
        Icon icon = b.getIcon();
        // With no own icon, the enabled symbol icon is measured instead, matching the layout in
        // layoutIconAndText.
        if (icon == null && foregroundIcon[EN] != null) {
            icon = foregroundIcon[EN].getIconInstance();
        }
        // //////////////////////////////////////////////
        // Collect ingredients for dimension estimation:
        boolean hasText = strText != null && strText.length() > 0;
        // Calculate the width of the text
        int lWidthText = 0;
        if (hasText) {
            Font font = c.getFont();
            FontMetrics fontMetrics = c.getFontMetrics(font);
            lWidthText = fontMetrics.stringWidth(strText);
        }
        // Calculate the size of the icon and the gap between icon and text
        int lIconWidthAndGap = 0;
        if (icon != null) {
            lIconWidthAndGap += icon.getIconWidth();
            if (hasText) {
                lIconWidthAndGap += defaultTextIconGap;
            }
        }

        // Calculate the whole width of the button
        int lWidthButton = lWidthText + lIconWidthAndGap + insets.left + insets.right;
        if (hasText) {
            // The 20 px end gap is added only when there is text.
            lWidthButton += 20; // for the gap between the text area and the end of the button
        }

        lWidthButton = Math.max(lWidthButton, MIN_SIZE_BUTTON_X);

        // Requires the enabled background icon to be installed. The current height without the
        // insets is used, so the preferred height never falls below the button's present height.
        int height = Math.max(backgroundIcon[EN].getIconHeight(),
                b.getHeight() - insets.top - insets.bottom);

        return new Dimension(lWidthButton, height + insets.top + insets.bottom);
    } // end-getPreferredSize


    /**
     * Return the maximum Size (the Dimension of the rectangle) of the EButtonUI. For every
     * usabel component like ours, this method behaves like the getPreferredSize() method im simply
     * calls it.
     */
    @Override
    public Dimension getMaximumSize(JComponent c) {
        // Minimum, preferred and maximum are identical, so layouts that honour them keep the
        // button at a fixed size.
        return getPreferredSize(c);
    } // end-getMaximumSize


    /**
     * Return the minimum Size (the Dimension of the rectangle) of the EButtonUI. Like the
     * maximum size, the minimum size can also be determined by the preferredSize. Good for
     * embedding the component into a grid-bag-Layout.
     */
    @Override
    public Dimension getMinimumSize(JComponent c) {
        return getPreferredSize(c);
    } // end-getMinimumSize


    /**
     * Creates a listener to handle events for the specified button.
     * 
     * @param b
     *            the button
     * @return new listener
     */
    @Override
    protected BasicButtonListener createButtonListener(AbstractButton b) {
        return new TouchButtonListener(b);
    }



    //
    //
    // ///////////////////// Mechanics for painting the button's components:
    //
    //


    /**
     * Find the TripleIconHorizontal associated with the ButtonModel's current state.
     * 
     * @param model
     * @param icons
     * @return the image for this state, null for no image defined
     */
    protected TripleIconHorizontal getIconFromModel(ButtonModel model,
            TripleIconHorizontal[] icons) {
        // Enabled state decides first: a disabled button ignores pressed. Pressed alone selects
        // DOWN, whether or not the model is armed. An empty slot returns null, and callers then
        // paint nothing for it.
        TripleIconHorizontal icon = null;
        if (model.isEnabled()) {
            if (model.isSelected()) {
                if (model.isPressed()) {
                    icon = icons[EButtonUI.SELDOWN];
                } else {
                    icon = icons[EButtonUI.SEL];
                }
            } else { // not selected
                if (model.isPressed()) {
                    icon = icons[EButtonUI.DOWN];
                } else {
                    icon = icons[EButtonUI.EN];
                }
            }
        } else { // not enabled
            if (model.isSelected()) {
                icon = icons[EButtonUI.SELDIS];
            } else {
                icon = icons[EButtonUI.DIS];
            }
        }
        return icon;
    }


    // These rectangles are allocated once for all
    // ButtonUI.paint() calls.
    // Re-using rectangles rather than allocating them in each paint call.
    // Obviously, this method can't be re-entered.
    protected static Rectangle sm_viewRect = new Rectangle();
    protected static Rectangle sm_textRect = new Rectangle();
    protected static Rectangle sm_iconRect = new Rectangle();

    /**
     * Paint the button's background and foreground icons, its text and its icon.
     */
    @Override
    public void paint(Graphics g, JComponent c) {
        // layoutIconAndText must run first, because paintText and the icon position below read the
        // shared static rectangles it fills.
        AbstractButton button = (AbstractButton) c;
        ButtonModel model = button.getModel();
        String text = layoutIconAndText(g, c, button);
        TripleIconHorizontal bgIcon = getIconFromModel(model, backgroundIcon);
        if (bgIcon != null) {
            // Paint order is background, symbol, text, then own icon; each layer is drawn over the
            // previous ones.
            bgIcon.paintIcon(c, g);
        }
        TripleIconHorizontal fgIcon = getIconFromModel(model, foregroundIcon);
        if (fgIcon != null) {
            fgIcon.paintIcon(c, g);
        }

        paintText(g, c, text);
        // Only the button's own icon is drawn here. A symbol icon used in the layout is drawn
        // through fgIcon according to its state.
        Icon icon = button.getIcon();
        if (icon != null) {
            icon.paintIcon(c, g, sm_iconRect.x, sm_iconRect.y);
        }

    } // End paint

    /**
     * Paint the text into the laid out text rectangle, shifted by the text offset of an EButton.
     * 
     * @param g
     * @param c
     * @param text
     */
    protected void paintText(Graphics g, JComponent c, String text) {
        // apply the text offset of the button
        if (c instanceof EButton) {
            EButton but = (EButton) c;
            // The offsets are added to the shared rectangle in place. They do not accumulate only
            // because layoutIconAndText resets the rectangle before every paint.
            sm_textRect.x += but.getTextOffsetX();
            sm_textRect.y += but.getTextOffsetY();
        }
        if (text != null && text.length() > 0) {
            // HTML text is rendered through the View stored by BasicHTML; plain text goes to the
            // inherited paintText.
            View v = (View) c.getClientProperty(BasicHTML.propertyKey);
            if (v != null) {
                v.paint(g, sm_textRect);
            } else {
                paintText(g, c, sm_textRect, text);
            }
        }
    }

    /**
     * Lay out the button's icon and text into the shared rectangles.
     * 
     * @return the text to paint
     */
    protected String layoutIconAndText(Graphics g, JComponent c, AbstractButton b) {
        String text;
        FontMetrics fm = g.getFontMetrics();
        Insets i = c.getInsets();

        sm_viewRect.x = i.left;
        sm_viewRect.y = i.top;
        // Example: a width of 100 with left and right insets of 5 gives x = 5 and width = 90.
        sm_viewRect.width = b.getWidth() - (i.right + sm_viewRect.x);
        sm_viewRect.height = b.getHeight() - (i.bottom + sm_viewRect.y);

        // The output rectangles keep values from the previous paint, so they are cleared before
        // layoutCompoundLabel writes into them.
        sm_textRect.x = sm_textRect.y = sm_textRect.width = sm_textRect.height = 0;
        sm_iconRect.x = sm_iconRect.y = sm_iconRect.width = sm_iconRect.height = 0;

        // Use the component's font
        Font f = c.getFont();
        g.setFont(f);

        Icon icon = b.getIcon();
        // The enabled symbol icon reserves space in the layout when the button has no icon of its
        // own, so the text is placed beside the symbol.
        if (icon == null && foregroundIcon[EN] != null) {
            icon = foregroundIcon[EN].getIconInstance();
        }

        // The gap is 0 only for null text; an empty string still reserves defaultTextIconGap.
        text =
                SwingUtilities.layoutCompoundLabel(c, fm, b.getText(), icon,
                        b.getVerticalAlignment(), b.getHorizontalAlignment(),
                        b.getVerticalTextPosition(), b.getHorizontalTextPosition(), sm_viewRect,
                        sm_iconRect, sm_textRect, (b.getText() == null ? 0 : defaultTextIconGap));

        // No text shift is applied on press; the pressed look comes from the state icons.
        clearTextShiftOffset();

        return text;
    }




    /**
     * Nothing, the pressed state is painted by the state icons.
     */
    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {

    }

    /**
     * The EButton event handler.
     */
    public static class TouchButtonListener extends BasicButtonListener {

        public TouchButtonListener(AbstractButton b) {
            super(b);
        }

        // repaint the button when it gains the focus
        @Override
        public void focusGained(FocusEvent e) {
            // Only repaints, so the focus state shows up immediately.
            Component c = (Component) e.getSource();
            c.repaint();
        }
    } // end TouchButtonListener
} // end EButtonUI
