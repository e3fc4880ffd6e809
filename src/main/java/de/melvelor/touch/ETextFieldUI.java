package de.melvelor.touch;

import de.melvelor.touch.commons.TripleIconHorizontal;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.InsetsUIResource;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.plaf.basic.BasicTextFieldUI;
import javax.swing.text.Caret;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

/**
 * Text field UI that uses icons as backgrounds for each display state.
 */
public class ETextFieldUI extends BasicTextFieldUI {

	/**
	 * Lower bounds in pixels for the minimum, preferred and maximum sizes. No size below 100 wide
	 * by 64 high is ever reported.
	 */
	private static final int DEFAULT_HEIGHT = 64;
	private static final int DEFAULT_WIDTH = 100;
	/**
	 * The four background icons are static and shared by all instances. Each is created on the
	 * first install that finds it null, and uninstallUI never resets it.
	 */
	private static TripleIconHorizontal sharedSelIcon = null;
	private static TripleIconHorizontal sharedEnIcon = null;
	private static TripleIconHorizontal sharedDownIcon = null;
	private static TripleIconHorizontal sharedDisIcon = null;
	/**
	 * Non-null only while the listeners are installed on an ETextField. The same instance is
	 * registered as the change, mouse and focus listener.
	 */
	protected ETextFieldTouchEventHandler eventHandler = null;
	/**
	 * Created per UI instance in initSharedIcons, unlike the shared icons, and cleared again in
	 * uninstallUI.
	 */
	private KeyboardIcon keyboardIcon;

	public ETextFieldUI() {
		super();
	}

	/**
	 * Returns a new UI for every component because eventHandler and keyboardIcon belong to one
	 * component.
	 */
	public static ComponentUI createUI(JComponent b) {
		return new ETextFieldUI();
	}

	/**
	 * Installs the default values and adds the TouchEventHandler
	 * 
	 * @see javax.swing.plaf.basic.BasicTextUI#installUI(javax.swing.JComponent)
	 */
	@Override
	public void installUI(JComponent c) {

		// This must run before super.installUI. That call runs installListeners, which registers a
		// listener on the touch model of an ETextField, so a missing model would fail there.
		if (c instanceof IEntryField
				&& ((IEntryField) c).getTouchModel() == null) {
			((IEntryField) c).setTouchModel(new DefaultButtonModel());
		}

		super.installUI(c);

		if (c instanceof ETextField) {
			ETextField textField = (ETextField) c;

			// Non-opaque stops super.paintSafely from filling the background over the icon painted
			// in paintSafely.
			textField.setOpaque(false);
			// Replaces the border that installDefaults set to null. MarginBorder reads the
			// component's margin, so the 0/10/0/10 insets take effect. MarginBorder is a
			// UIResource, so LookAndFeel.uninstallBorder removes it again.
			textField.setBorder(new BasicBorders.MarginBorder());

			// Icons are created static for all instances of this UI class.
			initSharedIcons();
		}
	}

	/**
	 * Uninstalls the defaults and listeners.
	 * 
	 * @see javax.swing.plaf.basic.BasicTextUI#uninstallUI(javax.swing.JComponent)
	 */
	@Override
	public void uninstallUI(JComponent c) {
		// super.uninstallUI calls uninstallListeners while eventHandler is still set, so it has to
		// run first.
		super.uninstallUI(c);
		LookAndFeel.uninstallBorder(c);
		keyboardIcon = null;
	}

	@Override
	protected void installListeners() {
		super.installListeners();

		JTextComponent c = getComponent();
		// dependent of component type we have to install more listeners/events
		// and create/initialize new ones
		if (c instanceof ETextField) {
			installTouchEventHandler(c, ((ETextField) c).getTouchModel());
		}
	}

	/**
	 * Every registration here has to be mirrored in uninstallTouchEventHandler.
	 */
	private void installTouchEventHandler(JTextComponent c, ButtonModel model) {
		eventHandler = new ETextFieldTouchEventHandler((ETextField) c, model);

		model.addChangeListener(eventHandler);
		c.addMouseListener(eventHandler);
		c.addFocusListener(eventHandler);
	}

	@Override
	protected void uninstallListeners() {
		JTextComponent c = getComponent();
		// dependent of component type we uninstall listeners/events for
		// additional functionality set.
		if (c instanceof ETextField) {
			uninstallTouchEventHandler(c, ((ETextField) c).getTouchModel());
		}

		super.uninstallListeners();
	}

	/**
	 * Removes the handler from the given touch model, if there is one.
	 */
	private void uninstallTouchEventHandler(JTextComponent c, ButtonModel model) {
		c.removeFocusListener(eventHandler);
		c.removeMouseListener(eventHandler);
		if (model != null) {
			model.removeChangeListener(eventHandler);
		}
		eventHandler = null;
	}

	/**
	 * create the shared icons
	 */
	protected void initSharedIcons() {
		// entryFieldShape_L_en
		if (sharedEnIcon == null) {
			sharedEnIcon = new TripleIconHorizontal(
					"entryFieldShape_L_en.png", //$NON-NLS-1$
					"entryFieldShape_M_en.png", //$NON-NLS-1$
					"entryFieldShape_R_en.png", "/de/melvelor/touch/"); //$NON-NLS-1$
		}

		if (sharedSelIcon == null) {
			sharedSelIcon = new TripleIconHorizontal(
					"entryFieldShape_L_sel.png", //$NON-NLS-1$
					"entryFieldShape_M_sel.png", //$NON-NLS-1$
					"entryFieldShape_R_sel.png", "/de/melvelor/touch/"); //$NON-NLS-1$
		}

		// entryFieldShape_L_down
		if (sharedDownIcon == null) {
			sharedDownIcon = new TripleIconHorizontal(
					"entryFieldShape_L_down.png", //$NON-NLS-1$
					"entryFieldShape_M_down.png", //$NON-NLS-1$
					"entryFieldShape_R_down.png", "/de/melvelor/touch/"); //$NON-NLS-1$
		}

		// entryFieldShape_L_dis
		if (sharedDisIcon == null) {
			sharedDisIcon = new TripleIconHorizontal(
					"entryFieldShape_L_dis.png", //$NON-NLS-1$
					"entryFieldShape_M_dis.png", //$NON-NLS-1$
					"entryFieldShape_R_dis.png", "/de/melvelor/touch/"); //$NON-NLS-1$
		}

		keyboardIcon = new KeyboardIcon();
	}

	/**
	 * Changes deafult Values to Melvelor default values
	 * 
	 * @see javax.swing.plaf.basic.BasicTextUI#installDefaults()
	 */
	@Override
	protected void installDefaults() {
		super.installDefaults();

		JTextComponent editor = getComponent();
		Font f = editor.getFont();
		// Every default below replaces only a null or UIResource value, so values set by the
		// application survive a look and feel reinstall.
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
			editor.setSelectionColor(MelvelorColor
					.getTextFieldSelectionBackgroundColor());
		}

		Color sfg = editor.getSelectedTextColor();
		if (sfg == null || sfg instanceof UIResource) {
			editor.setSelectedTextColor(MelvelorColor
					.getSelectedForegroundColor());
		}

		Color dfg = editor.getDisabledTextColor();
		if (dfg == null || dfg instanceof UIResource) {
			editor.setDisabledTextColor(MelvelorColor.getDisabledTextColor());
		}

		Border b = editor.getBorder();
		if (b == null || b instanceof UIResource) {
			editor.setBorder(null);
		}

		Insets margin = editor.getMargin();
		if (margin == null || margin instanceof UIResource) {
			// Stored as InsetsUIResource so the next installDefaults sees it as a default and may
			// replace it.
			editor.setMargin(new InsetsUIResource(0, 10, 0, 10));
		}
	}

	/**
	 * 
	 * @see javax.swing.plaf.basic.BasicTextUI#createCaret()
	 */
	@Override
	protected Caret createCaret() {
		// EmptyCaret paints nothing, and its dot and mark are always 0. The caret position reads
		// as 0, and the selection is always empty.
		return new EmptyCaret();
	}

	/**
	 * Minimum Height AND Width specified in DEFAULT_HEIGHT and DEFAULT_WIDTH
	 * 
	 * @see javax.swing.plaf.ComponentUI#getMinimumSize(javax.swing.JComponent)
	 */
	public Dimension getMinimumSize(JComponent c) {
		// Example: super reports 80x30, so the result is 100x64. A size of 150x70 is returned
		// unchanged.
		Dimension size = super.getMinimumSize(c);

		if (size.height < DEFAULT_HEIGHT) {
			size.height = DEFAULT_HEIGHT;
		}

		if (size.width < DEFAULT_WIDTH) {
			size.width = DEFAULT_WIDTH;
		}

		return size;
	}

	/**
	 * Maximum Height AND Width specified in DEFAULT_HEIGHT and DEFAULT_WIDTH
	 * 
	 * @see javax.swing.plaf.ComponentUI#getMaximumSize(javax.swing.JComponent)
	 */
	public Dimension getMaximumSize(JComponent c) {
		// The maximum is only ever raised to the 100x64 floor, never reduced.
		Dimension size = super.getMaximumSize(c);

		if (size.height < DEFAULT_HEIGHT) {
			size.height = DEFAULT_HEIGHT;
		}

		if (size.width < DEFAULT_WIDTH) {
			size.width = DEFAULT_WIDTH;
		}

		return size;
	}

	/**
	 * Preferred Height AND Width specified in DEFAULT_HEIGHT and DEFAULT_WIDTH
	 * 
	 * @see javax.swing.plaf.ComponentUI#getPreferredSize(javax.swing.JComponent)
	 */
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

	/**
	 * 
	 * @see javax.swing.plaf.basic.BasicTextUI#create(javax.swing.text.Element)
	 */
	@Override
	public View create(Element elem) {
		// The view is chosen when the view tree is built. A later change of the password flag
		// takes effect through modelChanged in propertyChange.
		if (getComponent() instanceof ETextField) {
			ETextField tf = (ETextField) getComponent();
			if (tf.isPasswordField()) {
				return new PasswordView(elem);
			}
		}

		return super.create(elem);
	}

	/**
	 * If the model or editable property changes, the view must be updated. All
	 * other property changes are assumed to be taken care of by the root view
	 * getting repainted.
	 * 
	 * @param evt
	 * @see javax.swing.text.JTextComponent#firePropertyChange(java.lang.String,
	 *      boolean, boolean)
	 */
	@Override
	protected void propertyChange(PropertyChangeEvent evt) {
		// "editable" is handled here and never forwarded to super.propertyChange.
		if (evt.getPropertyName().equals("editable")) {
			JComponent source = (JComponent) evt.getSource();
			boolean editable = ((Boolean) evt.getNewValue()).booleanValue();

			editableChanged(source, editable);
		} else if ("keyboardIcon".equals(evt.getPropertyName())) {
			// The keyboard icon changes both the painted background width and the visible text
			// rectangle, so a repaint is required.
			getComponent().repaint();
		} else if ("passwordField".equals(evt.getPropertyName())) {
			// Rebuilding the view tree makes create() pick PasswordView or the default view for
			// the new flag.
			modelChanged();

			if (getComponent() instanceof ETextField) {
				ETextField tf = (ETextField) getComponent();
				tf.setHorizontalAlignment(JTextField.LEFT);
			}
		} else if ("inputType".equals(evt.getPropertyName())) {
			if (getComponent() instanceof ETextField) {
				ETextField tf = (ETextField) getComponent();

				// numeric input is right aligned, all others left aligned
				if (tf.getInputType() == ETextField.INPUTTYPE_NUMERIC) {
					tf.setHorizontalAlignment(JTextField.RIGHT);
				} else {
					tf.setHorizontalAlignment(JTextField.LEFT);
				}
			}
		} else if ("touchModel".equals(evt.getPropertyName())) {
			if (getComponent() instanceof ETextField) {
				ETextField tf = (ETextField) getComponent();

				if (evt.getNewValue() == null) {
					// remove eventHandler as long as the new model is
					// null
					uninstallTouchEventHandler(tf, (ButtonModel) evt.getOldValue());
				} else {
					// The handler is recreated so it is bound to the new model of the event.
					uninstallTouchEventHandler(tf, (ButtonModel) evt.getOldValue());
					// install new EventHandler for the new model.
					installTouchEventHandler(tf, (ButtonModel) evt.getNewValue());
				}
			}
		} else {
			// All other properties keep the default BasicTextUI handling.
			super.propertyChange(evt);
		}
	}

	/**
	 * changes background color to the inactive bgcolor if not editable, as
	 * long as the current background is an instance of UIResource
	 * 
	 * @param c
	 * @param editable
	 */
	private void editableChanged(JComponent c, boolean editable) {
		Color background = c.getBackground();
		// Only a UIResource background is swapped, so a colour set by the application is kept.
		if (background instanceof UIResource) {
			if (!editable) {
				c.setBackground(MelvelorColor.getTextFieldInactiveBackgroundColor());
			} else {
				c.setBackground(MelvelorColor.getTextFieldBackgroundColor());
			}
		}
	}

	/**
	 * Chooses the background icon for the current enabled, editable and touch
	 * state of the editor.
	 * 
	 * @param editor
	 * @return
	 */
	protected TripleIconHorizontal getBackgroundIcon(ETextField editor) {
		// Also the result when an enabled, editable field has no touch model.
		TripleIconHorizontal icon = sharedEnIcon;

		if (editor.isEnabled()) {
			if (editor.isEditable()) {
				ButtonModel touchModel = editor.getTouchModel();
				if (touchModel != null) {
					// Pressed takes priority over selected.
					if (touchModel.isPressed()) {
						icon = sharedDownIcon;
					} else if (touchModel.isSelected()) {
						icon = sharedSelIcon;
					} else {
						icon = sharedEnIcon;
					}
				}
			} else {
				// An enabled read-only field never shows the pressed or selected icon.
				icon = sharedEnIcon;
			}
		} else {
			// A disabled field always shows the disabled icon, whatever the touch model state.
			icon = sharedDisIcon;
		}

		return icon;
	}

	/**
	 * One rectangle is reused by every instance on each paint, so painting must stay on a single
	 * thread. Only x, width and height are ever written, so y keeps its initial 0.
	 */
	private static final Rectangle backgroundRect = new Rectangle();

	/**
	 * 
	 * @param g
	 * @see javax.swing.plaf.basic.BasicTextUI#paintSafely(java.awt.Graphics)
	 */
	@Override
	protected void paintSafely(Graphics g) {
		JTextComponent editor = getComponent();

		// paint the background icon
		if (editor instanceof ETextField) {
			int keyboardIconWidth = 0;

			// if keyboard icon is enabled, we paint it and show it
			if ((((ETextField) editor).isKeyboardIconEnabled())
					&& (keyboardIcon != null)) {
				keyboardIconWidth = keyboardIcon.getIconWidth();
				// The icon sits flush with the right edge. Example: a width of 300 and an icon 60
				// wide give x = 240.
				keyboardIcon.paintIcon(editor, g, editor.getWidth()
						- keyboardIconWidth, 0);
			}

			// paints the background
			TripleIconHorizontal icon = getBackgroundIcon((ETextField) editor);
			backgroundRect.x = 0;
			backgroundRect.y = 0;
			// The background stops where the keyboard icon starts. With the numbers above it is
			// 240 wide.
			backgroundRect.width = editor.getWidth() - keyboardIconWidth;
			backgroundRect.height = editor.getHeight();
			icon.paintIconInRectangle(g, backgroundRect);
		}

		// Runs after the icons, so the text is painted on top of them.
		super.paintSafely(g);
	}

	/**
	 * 
	 * @return
	 * @see javax.swing.plaf.basic.BasicTextUI#getVisibleEditorRect()
	 */
	@Override
	protected Rectangle getVisibleEditorRect() {
		JTextComponent editor = getComponent();

		if (editor instanceof ETextField) {
			int keyboardIconWidth = 0;

			// if keyboard icon is enabled, we modify the rectangle of the text
			// to calculate correctly
			if ((((ETextField) editor).isKeyboardIconEnabled())
					&& (keyboardIcon != null)) {
				keyboardIconWidth = keyboardIcon.getIconWidth();
			}

			Rectangle alloc = super.getVisibleEditorRect();
			if (alloc != null) {
				// The text area is narrowed by the same width as the background, so text does not
				// run under the icon.
				alloc.width -= keyboardIconWidth;
			}

			return alloc;
		}

		return super.getVisibleEditorRect();
	}

	/**
	 * An caret who doesn't paint anything.
	 */
	public static class EmptyCaret implements Caret {

		/** The text component. */
		private JTextComponent component;

		/** Blink rate */
		private int blinkRate;

		/**
		 * stores the given textcomponent; doesn't do anything else
		 * 
		 * @see javax.swing.text.Caret#install(javax.swing.text.JTextComponent)
		 */
		public void install(JTextComponent c) {
			component = c;
		}

		/**
		 * removes the reference to the textcomponent; doesn't do anything else
		 * 
		 * @see javax.swing.text.Caret#deinstall(javax.swing.text.JTextComponent)
		 */
		public void deinstall(JTextComponent c) {
			component = null;
		}

		public void focusGained(FocusEvent e) {
			// component is only read here. A disabled component is ignored.
			if ((component != null) && component.isEnabled()) {
				setVisible(true);
				setSelectionVisible(true);
			}
		}

		public void focusLost(FocusEvent e) {
			setVisible(false);
			// setVisible and setSelectionVisible are no-ops, so neither focus handler has any
			// visible effect.
			setSelectionVisible(e.isTemporary());
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseDragged(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mouseMoved(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseReleased(MouseEvent e) {
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#paint(java.awt.Graphics)
		 */
		public void paint(Graphics g) {
			// do nothing
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#addChangeListener(javax.swing.event.ChangeListener)
		 */
		public void addChangeListener(ChangeListener l) {
			// do nothing
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#removeChangeListener(javax.swing.event.ChangeListener)
		 */
		public void removeChangeListener(ChangeListener l) {
			// do nothing
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#isVisible()
		 */
		public boolean isVisible() {
			// Always false, whatever setVisible received.
			return false;
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#setVisible(boolean)
		 */
		public void setVisible(boolean v) {
			// do nothing
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#isSelectionVisible()
		 */
		public boolean isSelectionVisible() {
			return false;
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#setSelectionVisible(boolean)
		 */
		public void setSelectionVisible(boolean v) {
			// do nothing
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#setMagicCaretPosition(java.awt.Point)
		 */
		public void setMagicCaretPosition(Point p) {
			// do nothing
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#getMagicCaretPosition()
		 */
		public Point getMagicCaretPosition() {
			return null;
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#setBlinkRate(int)
		 */
		public void setBlinkRate(int rate) {
			// The blink rate is only stored so that getBlinkRate returns it. Nothing blinks.
			blinkRate = rate;
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#getBlinkRate()
		 */
		public int getBlinkRate() {
			return blinkRate;
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#getDot()
		 */
		public int getDot() {
			// Always 0, and setDot and moveDot are ignored.
			return 0;
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#getMark()
		 */
		public int getMark() {
			return 0;
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#setDot(int)
		 */
		public void setDot(int dot) {
			//do nothing
		}

		/**
		 * 
		 * @see javax.swing.text.Caret#moveDot(int)
		 */
		public void moveDot(int dot) {
			//do nothing
		}

	} // end EmptyCaret
}
