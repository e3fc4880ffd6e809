/*
 * Swing UI delegate that draws an EComboBox as a touch-style entry field: a three-part shape icon
 * behind the current value, with the arrow button beside it. installUI creates a button model that
 * the touch event handler updates and that getBackgroundIcon reads, so presses and selection
 * change which shape is painted. The four shape icons are static, loaded once and shared by all
 * instances. Sizing, layout and painting all work from the arrow button's preferred size and the
 * shape icon's height. Components that are not EComboBox fall back to the basic behaviour for
 * defaults, listeners and background.
 */
package de.melvelor.touch;

import de.melvelor.touch.commons.TripleIconHorizontal;
import de.melvelor.touch.utils.GuiUtilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

public class EComboBoxUI<T> extends BasicComboBoxUI {

	/**
	 * Smallest width of the value pane, used by both getPreferredSize and
	 * rectangleForCurrentValue.
	 */
	private static final int DEFAULT_VALUE_PANE_WIDTH = 100;

	public static String PROPERTY_PREFIX = "EComboBox.";

	/**
	 * Created lazily by initSharedIcons and never reset, so every EComboBoxUI instance paints with
	 * the same icon objects.
	 */
	private static TripleIconHorizontal sharedSelIcon = null;
	private static TripleIconHorizontal sharedEnIcon = null;
	private static TripleIconHorizontal sharedDownIcon = null;
	private static TripleIconHorizontal sharedDisIcon = null;
	
	protected ButtonModel touchModel = null;
	protected EComboBoxTouchEventHandler eventHandler = null;
	

	public static ComponentUI createUI(JComponent c) {
		return new EComboBoxUI<>();
	}

	@Override
	public void installUI(JComponent c) {
		
		// Must exist before super.installUI, because that call runs installListeners, which hands
		// this model to the touch handler and adds a repaint listener to it.
		touchModel = new DefaultButtonModel();
		super.installUI(c);
		if (c instanceof EComboBox<?>) {
			installDefaults((EComboBox<?>) c);
			initSharedIcons();			
		}
	}

	@Override
	public void uninstallUI(JComponent c) {
		if (c instanceof EComboBox<?>) {
			uninstallDefaults((EComboBox<?>) c);
		}
		super.uninstallUI(c);
		// Cleared only after super.uninstallUI, since uninstallListeners runs inside it and still
		// reads the handler.
		touchModel = null;
	}

	protected void installDefaults(EComboBox<?> cb) {
		String pp = getPropertyPrefix();

		cb.setOpaque(false);
		LookAndFeel.installColorsAndFont(cb, pp + "background", pp + "foreground", pp + "font");
		LookAndFeel.installBorder(cb, pp + "border");
	}

	protected void uninstallDefaults(EComboBox<?> cb) {
		String pp = getPropertyPrefix();

		LookAndFeel.installColorsAndFont(cb, pp + "background", pp + "foreground", pp + "font");
		LookAndFeel.uninstallBorder(cb);
	}

	@Override
	protected void installListeners() {
		super.installListeners();

		// The handler shares touchModel with getBackgroundIcon, so the pressed and selected state
		// it sets decides which shape is painted, and each change of it repaints the combo box.
		if (comboBox instanceof EComboBox<?>) {
			eventHandler = new EComboBoxTouchEventHandler(
					(EComboBox<?>) comboBox, touchModel);
			comboBox.addMouseListener(eventHandler);
			touchModel.addChangeListener(e -> comboBox.repaint());

		}

	}

	@Override
	protected void uninstallListeners() {
		if (comboBox instanceof EComboBox<?>) {
			comboBox.removeMouseListener(eventHandler);
			eventHandler = null;
		}
		super.uninstallListeners();
	}

	/**
	 * Each icon is loaded only while its field is null, so repeated installs reuse the already
	 * loaded icons.
	 */
	protected void initSharedIcons() {
		if (sharedEnIcon == null) {
			sharedEnIcon = new TripleIconHorizontal(
					"entryFieldShape_L_en.png", "entryFieldShape_M_en.png",
					"entryFieldShape_R_en.png", "/de/melvelor/touch/");
		}

		if (sharedSelIcon == null) {
			sharedSelIcon = new TripleIconHorizontal(
					"entryFieldShape_L_sel.png", "entryFieldShape_M_sel.png",
					"entryFieldShape_R_sel.png", "/de/melvelor/touch/");
		}

		if (sharedDownIcon == null) {
			sharedDownIcon = new TripleIconHorizontal(
					"entryFieldShape_L_down.png", "entryFieldShape_M_down.png",
					"entryFieldShape_R_down.png", "/de/melvelor/touch/");
		}

		if (sharedDisIcon == null) {
			sharedDisIcon = new TripleIconHorizontal(
					"entryFieldShape_L_dis.png", "entryFieldShape_M_dis.png",
					"entryFieldShape_R_dis.png", "/de/melvelor/touch/");
		}
	}

	@Override
	protected ComboPopup createPopup() {

		EComboPopup popUp = new EComboPopup(comboBox);

		// Sets the combo box as the popup's parent in the accessibility tree.
		popUp.getAccessibleContext().setAccessibleParent(comboBox);

		return popUp;

	}

	@Override
	protected ListCellRenderer<Object> createRenderer() {
		return new EComboBoxRenderer();
	}

	@Override
	protected LayoutManager createLayoutManager() {
		return new EComboBoxLayoutManager();
	}

	protected String getPropertyPrefix() {
		return PROPERTY_PREFIX;
	}

	@Override
	protected JButton createArrowButton() {
		return new EButton("mroundButIcon_ListMenu",
				"mroundButShape");
	}

	/**
	 * Exposes the inherited arrow button so the layout manager and EComboPopup can size, place and
	 * select it.
	 */
	public JButton getArrowButton() {

		return arrowButton;

	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		// Example: a minimum width of 60 is raised to 100; with an arrow button 40 wide and 50
		// high the result is 140 by 50. The button's height replaces the minimum height.
		Dimension size = getMinimumSize(c);
		if (size.width < DEFAULT_VALUE_PANE_WIDTH) {
			size.width = DEFAULT_VALUE_PANE_WIDTH;
		}
		// the arrow button is placed beside the value pane and defines the height
		if (arrowButton != null) {
			size.width += arrowButton.getPreferredSize().width;
			size.height = arrowButton.getPreferredSize().height;
		}
		return size;
	}

	public class EComboBoxLayoutManager extends ComboBoxLayoutManager {
		@Override
		public void layoutContainer(Container parent) {
			EComboBox<?> cb = (EComboBox<?>) parent;
			int width = cb.getWidth();
			int height = cb.getHeight();

			int buttonWidth = ((EComboBoxUI<?>) cb.getUI()).getArrowButton().getPreferredSize().width;

			Insets insets = getInsets();
			int buttonHeight = height - (insets.top + insets.bottom);
			if (arrowButton != null) {
				if (GuiUtilities.isLeftToRight(cb))
					arrowButton.setBounds(width - (insets.right + buttonWidth),
							insets.top, buttonWidth, buttonHeight);
				else
					arrowButton.setBounds(insets.left, insets.top, buttonWidth,
							buttonHeight);
			}
			if (editor != null) {

				Rectangle cvb = rectangleForCurrentValue();
				editor.setBounds(cvb);
			}
		}
	}

	/**
	 * Registers the EComboBox defaults under the property prefix. The entries with a null value
	 * make UIDefaults remove those keys rather than store them.
	 */
	public static void initComboBoxDefaults(UIDefaults table) {
		Object[] defaults = { PROPERTY_PREFIX + "font",
				MelvelorFont.getComboBoxTextFont(),

				PROPERTY_PREFIX + "textIconGap", 7,

				PROPERTY_PREFIX + "textShiftOffset", 10,

				PROPERTY_PREFIX + "border", new BorderUIResource.EmptyBorderUIResource(
						0, 0, 0, 0),

				PROPERTY_PREFIX + "background", null,

				PROPERTY_PREFIX + "disabledBackground",
				MelvelorColor.getComboBoxDisabledBackgroundColor(),

				PROPERTY_PREFIX + "foreground", MelvelorColor.getTextColor64(),

				PROPERTY_PREFIX + "disabledForeground", MelvelorColor.getDisabledTextColor(),

				PROPERTY_PREFIX + "select", MelvelorColor.getComboBoxBackgroundColor(),

				PROPERTY_PREFIX + "focus", null,

		};
		table.putDefaults(defaults);
	}

	@Override
	public void paintCurrentValue(Graphics g, Rectangle bounds,
			boolean aHasFocus) {
		ListCellRenderer<Object> renderer = (ListCellRenderer<Object>) comboBox.getRenderer();

		// Nothing is drawn when there is no model, or when nothing is selected unless the combo
		// box is in tristate.
		if (!needsPainting((EComboBox<?>) comboBox))
			return;

		Object selectedItem = comboBox.getSelectedItem();
		Component c;
		// The renderer is told the value is selected only while the combo box has focus and its
		// popup is closed.
		if (aHasFocus && !isPopupVisible(comboBox)) {
			c = renderer.getListCellRendererComponent(listBox, selectedItem,
					-1, true, false);
		} else {
			c = renderer.getListCellRendererComponent(listBox, selectedItem,
					-1, false, false);
		}
		c.setFont(comboBox.getFont());
		if (comboBox.isEnabled()) {
			c.setForeground(comboBox.getForeground());
			c.setBackground(comboBox.getBackground());
		} else {
			// Disabled colours come from the prefixed disabledForeground and disabledBackground
			// entries that initComboBoxDefaults puts into the defaults.
			c.setForeground(UIManager.getColor(getPropertyPrefix()
					+ "disabledForeground"));
			c.setBackground(UIManager.getColor(getPropertyPrefix()
					+ "disabledBackground"));
		}

		currentValuePane.setBackground(null);
		currentValuePane.paintComponent(g, c, comboBox, bounds.x, bounds.y,
				bounds.width, bounds.height);
	}

	private boolean needsPainting(EComboBox<?> eComboBox) {

		return eComboBox.getModel() != null
				&& (eComboBox.isTristate() || eComboBox.getSelectedIndex() != -1);
	}

	@Override
	protected Rectangle rectangleForCurrentValue() {
		Rectangle rect = super.rectangleForCurrentValue();

		if (comboBox instanceof EComboBox<?>) {
			// Depends on initSharedIcons having run in installUI. The height is capped at the
			// shape icon's height, and the width is raised to at least the default pane width.
			if (rect.height > sharedSelIcon.getIconHeight()) {
				rect.height = sharedSelIcon.getIconHeight();
			}

			if (rect.width < DEFAULT_VALUE_PANE_WIDTH) {
				rect.width = DEFAULT_VALUE_PANE_WIDTH;
			}
		}

		return rect;

	}

	/**
	 * Paints the background of the pane over which the renderer is drawn. For
	 * an {@code EComboBox} the shape icon matching the current state is
	 * painted, otherwise the default background is used.
	 * 
	 * @param g
	 *            the graphics
	 * @param bounds
	 *            the location and size of the rectangle over which this pane is
	 *            painted.
	 * @param aHasFocus
	 *            whether or not the pane has focus.
	 */
	@Override
	public void paintCurrentValueBackground(Graphics g, Rectangle bounds,
			boolean aHasFocus) {

		if (comboBox instanceof EComboBox<?>) {
		
			TripleIconHorizontal icon = getBackgroundIcon();
			icon.paintIconInRectangle(g, bounds);
		} else {
			super.paintCurrentValueBackground(g, bounds, aHasFocus);
		}

	}

	/**
	 * Order of precedence: disabled, then pressed, then selected, then the plain enabled shape.
	 */
	protected TripleIconHorizontal getBackgroundIcon() {
		TripleIconHorizontal icon = null;
		if (comboBox.isEnabled()) {

			if (touchModel.isPressed()) {
				icon = sharedDownIcon;
			} else {
				if (touchModel.isSelected()) {
					icon = sharedSelIcon;
				} else {
					icon = sharedEnIcon;
				}
			}
		} else {
			icon = sharedDisIcon;
		}
		return icon;
	}

}
