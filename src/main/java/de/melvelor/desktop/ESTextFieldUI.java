/*
 * Swing look-and-feel delegate that draws ESTextField components over a stretched three-part image
 * chosen from their enabled, editable and focus state. initTextFieldDefaults puts font, colours
 * and margin into a UIDefaults table under PROPERTY_PREFIX keys, and installUI reads them back
 * through UIManager, so the defaults must be registered before a field is installed. installUI
 * also loads the three shared images once, and a focus listener repaints the field so the image
 * follows focus changes. Once the images are loaded, the size methods raise any component's size
 * to at least 100 by 22.
 */
package de.melvelor.desktop;

import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.MelvelorFont;
import de.melvelor.touch.commons.TripleIconHorizontal;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.JTextComponent;

public class ESTextFieldUI extends BasicTextFieldUI {

	/**
	 * Prefix of every UIDefaults key written and read here, giving keys such as
	 * "ESTextField.font".
	 */
	public static final String PROPERTY_PREFIX = "ESTextField";
	/**
	 * Images shared by all delegates, created lazily in initSharedIcons and never reset; while
	 * sharedEnIcon is null no size floor applies.
	 */
	private static TripleIconHorizontal sharedSelIcon = null;
	private static TripleIconHorizontal sharedEnIcon = null;
	private static TripleIconHorizontal sharedDisIcon = null;
	/**
	 * Floor in pixels that the three size methods apply to height, with DEFAULT_WIDTH as the width
	 * floor.
	 */
	private static final int DEFAULT_HEIGHT = 22;
	private static final int DEFAULT_WIDTH = 100;
	/**
	 * Kept so uninstallListeners can remove the same listener that installListeners added.
	 */
	private FocusListener focusListener;

	/**
	 * Each call yields a fresh delegate, so per-instance state such as focusListener is never
	 * shared between components.
	 */
	public static ComponentUI createUI(JComponent b) {
		return new ESTextFieldUI();
	}

	/**
	 * Pairs of key and value as putDefaults expects; installUI reads them through UIManager, whose
	 * getters give null for any key not registered.
	 */
	public static void initTextFieldDefaults(UIDefaults table) {
		Object[] defaults = {
				PROPERTY_PREFIX + ".font", MelvelorFont.getSDTextFieldFont(),
				PROPERTY_PREFIX + ".foreground", MelvelorColor.getTextColor64(),
				PROPERTY_PREFIX + ".inactiveForeground", MelvelorColor.getDisabledTextColor(),
				PROPERTY_PREFIX + ".selectionBackground", MelvelorColor.getTextFieldSelectionBackgroundColor(),
				PROPERTY_PREFIX + ".selectionForeground", MelvelorColor.getSelectedForegroundColor(),
				PROPERTY_PREFIX + ".margin", new InsetsUIResource(0, 10, 0, 10)
		};
		table.putDefaults(defaults);
	}

	@Override
	public void installUI(JComponent c) {
		// Base installation runs first so the settings below override what it installed.
		super.installUI(c);
		if (c instanceof ESTextField) {
			// Non-opaque sends painting through the image branch of paintSafely; the margin border
			// turns the margin insets into padding, here 10 pixels left and right.
			c.setOpaque(false);
			c.setBorder(new BasicBorders.MarginBorder());

			c.setFont(UIManager.getFont(PROPERTY_PREFIX + ".font"));
			((ESTextField) c).setMargin(UIManager.getInsets(PROPERTY_PREFIX
					+ ".margin"));
			((ESTextField) c).setSelectionColor(UIManager
					.getColor(PROPERTY_PREFIX + ".selectionBackground"));
			((ESTextField) c).setDisabledTextColor(UIManager
					.getColor(PROPERTY_PREFIX + ".inactiveForeground"));
			c.setForeground(UIManager.getColor(PROPERTY_PREFIX + ".foreground"));
			((ESTextField) c).setSelectedTextColor(UIManager
					.getColor(PROPERTY_PREFIX + ".selectionForeground"));

			// Loading here means the size floor only takes effect after the first ESTextField is
			// installed.
			initSharedIcons();
		}
	}

	@Override
	protected void installListeners() {
		super.installListeners();
		JTextComponent c = getComponent();
		if (c instanceof ESTextField) {
			// Needed because getBackgroundIcon depends on isFocusOwner, which changes without any
			// other repaint trigger.
			focusListener = new Repainter();
			c.addFocusListener(focusListener);
		}
	}

	@Override
	protected void uninstallListeners() {
		super.uninstallListeners();
		JTextComponent c = getComponent();
		if (c instanceof ESTextField) {
			c.removeFocusListener(focusListener);
		}
	}

	/**
	 * Each image is built only while its field is null, so later installs reuse the first-loaded
	 * images; all three load from the same resource folder.
	 */
	protected void initSharedIcons() {
		if (sharedEnIcon == null) {
			sharedEnIcon = new TripleIconHorizontal("SDentryFieldShape_L_en.png",
					"SDentryFieldShape_M_en.png",
					"SDentryFieldShape_R_en.png",
					"/de/melvelor/touch/");
		}
		if (sharedSelIcon == null) {
			sharedSelIcon = new TripleIconHorizontal("SDentryFieldShape_L_sel.png",
					"SDentryFieldShape_M_sel.png",
					"SDentryFieldShape_R_sel.png",
					"/de/melvelor/touch/");
		}
		if (sharedDisIcon == null) {
			sharedDisIcon = new TripleIconHorizontal("SDentryFieldShape_L_dis.png",
					"SDentryFieldShape_M_dis.png",
					"SDentryFieldShape_R_dis.png",
					"/de/melvelor/touch/");
		}
	}

	/**
	 * Raises each dimension to the floor but never lowers it: a basic 80 by 18 becomes 100 by 22,
	 * while 150 by 30 stays as it is.
	 */
	@Override
	public Dimension getMinimumSize(JComponent c) {
		Dimension size = super.getMinimumSize(c);
		if (sharedEnIcon != null) {
			if (size.height < DEFAULT_HEIGHT) {
				size.height = DEFAULT_HEIGHT;
			}
			if (size.width < DEFAULT_WIDTH) {
				size.width = DEFAULT_WIDTH;
			}
		}
		return size;
	}

	/**
	 * Same floor as the minimum, so the reported maximum is never below 100 by 22.
	 */
	@Override
	public Dimension getMaximumSize(JComponent c) {
		Dimension size = super.getMaximumSize(c);
		if (sharedEnIcon != null) {
			if (size.height < DEFAULT_HEIGHT) {
				size.height = DEFAULT_HEIGHT;
			}
			if (size.width < DEFAULT_WIDTH) {
				size.width = DEFAULT_WIDTH;
			}
		}
		return size;
	}

	/**
	 * Same floor again, so the preferred size is at least 100 by 22.
	 */
	@Override
	public Dimension getPreferredSize(JComponent c) {
		Dimension size = super.getPreferredSize(c);
		if (sharedEnIcon != null) {
			if (size.height < DEFAULT_HEIGHT) {
				size.height = DEFAULT_HEIGHT;
			}
			if (size.width < DEFAULT_WIDTH) {
				size.width = DEFAULT_WIDTH;
			}
		}
		return size;
	}

	/**
	 * Disabled fields get the disabled image; enabled fields get the selected image only when both
	 * editable and focused, otherwise the enabled image.
	 */
	protected TripleIconHorizontal getBackgroundIcon(ESTextField editor) {
		TripleIconHorizontal icon = sharedEnIcon;
		if (editor.isEnabled()) {
			if (editor.isEditable()) {
				if (editor.isFocusOwner()) {
					icon = sharedSelIcon;
				} else {
					icon = sharedEnIcon;
				}
			} else {
				icon = sharedEnIcon;
			}

		} else {
			icon = sharedDisIcon;
		}
		return icon;
	}

	/**
	 * Shared by every delegate; each paint sets all four fields before use, so no value carries
	 * over between calls.
	 */
	private static final Rectangle backgroundRect = new Rectangle();

	@Override
	protected void paintSafely(Graphics g) {
		JTextComponent editor = getComponent();
		// The image is drawn before super paints the text so the text lies on top; installUI sets
		// opaque false, making this the usual path.
		if (!editor.isOpaque() && editor instanceof ESTextField) {
			TripleIconHorizontal icon = getBackgroundIcon((ESTextField) editor);
			backgroundRect.x = 0;
			backgroundRect.y = 0;
			backgroundRect.width = editor.getWidth();
			backgroundRect.height = editor.getHeight();
			icon.paintIconInRectangle(g, backgroundRect);
		}
		super.paintSafely(g);
	}

	@Override
	protected void paintBackground(Graphics g) {
		// BasicTextUI calls paintBackground only for opaque editors, so this covers a field made
		// opaque again, and each paint draws the image once.
		super.paintBackground(g);
		JTextComponent editor = getComponent();
		if (editor instanceof ESTextField) {
			TripleIconHorizontal icon = getBackgroundIcon((ESTextField) editor);
			backgroundRect.x = 0;
			backgroundRect.y = 0;
			backgroundRect.width = editor.getWidth();
			backgroundRect.height = editor.getHeight();
			icon.paintIconInRectangle(g, backgroundRect);
		}
	}

	/**
	 * Repaints the source component on both gain and loss so getBackgroundIcon is evaluated again.
	 */
	class Repainter implements FocusListener {

		public Repainter() {
		}

		@Override
		public void focusGained(FocusEvent e) {
			Component c = (Component) e.getSource();
			c.repaint();
		}

		@Override
		public void focusLost(FocusEvent e) {
			Component c = (Component) e.getSource();
			c.repaint();
		}
	}
}
