/*
 * Provides the Swing look of ETextArea. It takes font and colors from MelvelorFont and
 * MelvelorColor, forces word wrapping and an ETextAreaBorder, and ties an
 * ETextAreaTouchEventHandler to the area's touch ButtonModel. installListeners registers that
 * handler, uninstallListeners removes it, and a "touchModel" property change moves it from the old
 * model to the new one. Painting draws an optional keyboard icon at the top right and fills the
 * area inside the border with a color that depends on state. The editor rectangle is narrowed so
 * text does not run under the icon, and all three sizes are held to at least 100 by 78.
 */
package de.melvelor.touch;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicTextAreaUI;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

/**
 * The Class ETextAreaUI. Can only be used in conjunction with
 * {@link ETextArea}.
 */
public class ETextAreaUI extends BasicTextAreaUI {
	
	/** The default height. */
	private static final int DEFAULT_HEIGHT = 78;
	
	/** The default width. */
	private static final int DEFAULT_WIDTH = 100; 	
	
	/** The keyboard icon. */
	private KeyboardIcon keyboardIcon;
	
	/** The event handler. */
	protected ETextAreaTouchEventHandler eventHandler = null;
	
	@Override
	protected void installDefaults() {
		super.installDefaults();
		 JTextComponent editor = getComponent();
		 
		 Font f = editor.getFont();
		 // Only a null or UIResource value is replaced, so a font the application set itself
		 // survives a look-and-feel change; the colors and the border below follow the same rule.
		 if (f == null || f instanceof UIResource) {
			 editor.setFont(MelvelorFont.getTextFieldFont());
		 }
		 
		 Color bg = editor.getBackground();
		 if (bg == null || bg instanceof UIResource) {
			 editor.setBackground(MelvelorColor.getTextFieldBackgroundColor());
		 }

		 Color fg = editor.getForeground();
		 if (fg == null || fg instanceof UIResource) {
			 editor.setForeground(MelvelorColor.getTextColor64());
		 }

		 Color color = editor.getCaretColor();
		 if (color == null || color instanceof UIResource) {
			 editor.setCaretColor(MelvelorColor.getCaretColor());
		 }

		 Color s = editor.getSelectionColor();
		 if (s == null || s instanceof UIResource) {
			 editor.setSelectionColor(MelvelorColor.getTextFieldSelectionBackgroundColor());
		 }

		 Color sfg = editor.getSelectedTextColor();
		 if (sfg == null || sfg instanceof UIResource) {
			 editor.setSelectedTextColor(MelvelorColor.getSelectedForegroundColor());
		 }

		 Color dfg = editor.getDisabledTextColor();
		 if (dfg == null || dfg instanceof UIResource) {
			 editor.setDisabledTextColor(MelvelorColor.getDisabledTextColor());
		 }


		 // DEFAULT BORDER
		 Border b = editor.getBorder();
		 if ((b == null) || (b instanceof UIResource)) {
			 // The default border is dropped here; for an ETextArea, installUI sets an
			 // ETextAreaBorder after super.installUI has run these defaults.
			 editor.setBorder(null);
		 }
	}
	
	/**
	 * Create new ETextAreaUI for JComponent.
	 *
	 * @param ta the ta
	 * @return the component ui
	 */
	public static ComponentUI createUI(JComponent ta) {
		return new ETextAreaUI();
	}
	
	@Override
	protected Caret createCaret() {
		return new ETextFieldUI.EmptyCaret();
	}	
	
	@Override
	public void installUI(JComponent c) {
		// The touch model must exist before super.installUI, because that call runs
		// installListeners, which adds the handler to getTouchModel(); a null model would fail at
		// addChangeListener.
		if (c instanceof IEntryField) {
			if (((IEntryField) c).getTouchModel() == null) {
				((IEntryField) c).setTouchModel(new DefaultButtonModel());
			}
		}
		
		super.installUI(c);
		
		if (c instanceof ETextArea) {
			ETextArea textArea = (ETextArea)c;
			// With the area non-opaque, BasicTextUI paints no background of its own, so the fill
			// in paintSafely, kept inside the insets, is the only background.
			textArea.setOpaque(false);
			
			textArea.setLineWrap(true);
			textArea.setWrapStyleWord(true);
			
			textArea.setBorder(new ETextAreaBorder());

			// The icon is created only for an ETextArea; for other components keyboardIcon stays
			// null and no icon width is reserved.
			keyboardIcon = new KeyboardIcon();
		}
	}
	
	@Override
	public void uninstallUI(JComponent c) {
		super.uninstallUI(c);
		// LookAndFeel.uninstallBorder removes the border only when it is a UIResource.
		LookAndFeel.uninstallBorder(c);
		keyboardIcon = null;
	}
	
	@Override
	protected void installListeners() {
		super.installListeners();
		JTextComponent c = getComponent();
		
		if (c instanceof ETextArea) {
			installTouchEventHandler(c, ((ETextArea) c).getTouchModel());
		}
	}

	/**
	 * Install touch event handler to stack.
	 *
	 * @param c the c
	 */
	private void installTouchEventHandler(JTextComponent c, ButtonModel model) {
		// eventHandler holds only the latest handler, and uninstallTouchEventHandler removes
		// exactly that instance, so a second install without an uninstall would leave the first
		// handler attached.
		eventHandler = new ETextAreaTouchEventHandler((ETextArea) c, model);
		model.addChangeListener(eventHandler);
		c.addMouseListener(eventHandler);
		c.addFocusListener(eventHandler);
	}
	
	@Override
	protected void uninstallListeners() {
		JTextComponent c = getComponent();
		if (c instanceof ETextArea) {
			uninstallTouchEventHandler(c, ((ETextArea) c).getTouchModel());
		}
		super.uninstallListeners();
	}

	/**
	 * Uninstall touch event handler.
	 *
	 * @param c the c
	 */
	private void uninstallTouchEventHandler(JTextComponent c, ButtonModel model) {
		c.removeFocusListener(eventHandler);
		c.removeMouseListener(eventHandler);
		// The old model can be null when a "touchModel" change starts from no model.
		if (model != null) {
			model.removeChangeListener(eventHandler);
		}
		eventHandler = null;
	}
	
	@Override
	protected void propertyChange(PropertyChangeEvent evt) {
		if ("keyboardIcon".equals(evt.getPropertyName())) {
			getComponent().repaint();
		} else
			if ("touchModel".equals(evt.getPropertyName())) {
				if (getComponent() instanceof ETextArea) {
					ETextArea ta = (ETextArea) getComponent();
					// Both branches detach the handler from the old model; only a non-null new
					// model gets a fresh handler, so setting null leaves the area with no touch
					// handling.
					if (evt.getNewValue() == null) {
						uninstallTouchEventHandler(ta, (ButtonModel) evt.getOldValue());
					} else {
						uninstallTouchEventHandler(ta, (ButtonModel) evt.getOldValue());
						installTouchEventHandler(ta, (ButtonModel) evt.getNewValue());
					}
				}
		} else {
			super.propertyChange(evt);
		}
	}
	
	@Override
	public Dimension getMinimumSize(JComponent c) {
		Dimension size = super.getMinimumSize(c);
		// For example, a minimum of 40 by 20 from the superclass becomes 100 by 78, while 150 by
		// 90 is kept; the maximum and preferred sizes below are raised the same way.
		if (size.height < DEFAULT_HEIGHT) {
			size.height = DEFAULT_HEIGHT;
		}
		if (size.width < DEFAULT_WIDTH) {
			size.width = DEFAULT_WIDTH;
		}
		return size;
	}
	
	@Override
	public Dimension getMaximumSize(JComponent c) {
		Dimension size = super.getMaximumSize(c);
		if (size.height < DEFAULT_HEIGHT) {
			size.height = DEFAULT_HEIGHT;
		}
		if (size.width < DEFAULT_WIDTH) {
			size.width = DEFAULT_WIDTH;
		}
		return size;
	}
	
	@Override
	public Dimension getPreferredSize(JComponent c) {
		Dimension size = super.getPreferredSize(c);
		if (size.height < DEFAULT_HEIGHT) {
			size.height = DEFAULT_HEIGHT;
		}
		if (size.width < DEFAULT_WIDTH) {
			size.width = DEFAULT_WIDTH;
		}
		return size;
	}
	
	@Override
	protected void paintSafely(Graphics g) {
		JTextComponent editor = getComponent();
		if (editor instanceof ETextArea) {
			
			int keyboardIconWidth = 0;
			// The icon sits flush at the top-right corner (x = width minus icon width, y = 0) and
			// is drawn before the background and the text.
			if (((ETextArea) editor).isKeyboardIconEnabled() && keyboardIcon != null) {
				keyboardIconWidth = keyboardIcon.getIconWidth();
				keyboardIcon.paintIcon(editor, g, editor.getWidth() - keyboardIconWidth, 0);				
			}
			
			if (editor.getBorder() instanceof ETextAreaBorder) {
				Color bgColor = getBackgroundColor((ETextArea) editor);
				Insets insets = editor.getInsets();
				Color oldColor = g.getColor();			
				g.setColor(bgColor);
				// The fill stops left of the icon. For example, with a width of 300, insets of 4
				// on each side and a 30-pixel icon, the fill is 262 wide starting at x = 4.
				g.fillRect(insets.left, insets.top, 
					editor.getBounds().width - insets.left - insets.right - keyboardIconWidth, 
					editor.getBounds().height - insets.top - insets.bottom);
				g.setColor(oldColor);
			}					
		}
		// The superclass paints the text after the fill, so the text lies on top of it.
		super.paintSafely(g);
	}
	
	/**
	 * Give visible view of text, take keyboard icon into account.
	 */
	@Override
	protected Rectangle getVisibleEditorRect() {
		JTextComponent editor = getComponent();
		if (editor instanceof ETextArea) {
			
			int keyboardIconWidth = 0;
			if (((ETextArea) editor).isKeyboardIconEnabled() && keyboardIcon != null) {
				keyboardIconWidth = keyboardIcon.getIconWidth();
			}
			
			Rectangle rect = super.getVisibleEditorRect();
			if (rect != null) {
				// For example, a rectangle of width 200 with a 30-pixel icon becomes 168 wide and
				// starts 2 pixels further right, leaving a 2-pixel left margin and the icon's
				// width free on the right.
				rect.width = rect.width - keyboardIconWidth - 2;
				rect.x += 2;
			}
			return rect;
		} else {
			return super.getVisibleEditorRect();
		}
	}
	
	/**
	 * Return background color.
	 *
	 * @param editor the editor
	 * @return the background color
	 */
	private Color getBackgroundColor(ETextArea editor) {
		Color color = MelvelorColor.getTextFieldBackgroundColor();

		// Disabled gives the inactive color; enabled, editable and pressed gives the pressed
		// color; every other case keeps the normal background.
		if (editor.isEnabled()) {
			if (editor.isEditable()) {
				if (editor.getTouchModel() != null && editor.getTouchModel().isPressed()) {
					color = MelvelorColor.getTextFieldPressedColor();
				}
			}
		} else {
			color = MelvelorColor.getTextFieldInactiveBackgroundColor();
		}
		return color;
	}

}
