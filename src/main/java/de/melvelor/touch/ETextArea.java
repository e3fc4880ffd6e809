package de.melvelor.touch;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.beans.PropertyChangeListener;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * This component represent a text area where the user can enter multi line text.
 * 
 * This component displays a keyboard-Icon if an attribute is set. Clicking on this
 * icon opens a keyboard to enter the text.
 * 
 */
public class ETextArea extends JTextArea implements IEntryField {

	/**
	 * The serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The UI class ID.
	 */
	private static final String uiClassID = "ETextAreaUI";
	/**
	 * The touch-relevant states of this component 
	 */
	private ButtonModel touchModel;

	/**
	 * This static constructor registers the UI class in the UI defaults. 
	 */
	static {
        // Maps the UI class ID to ETextAreaUI in the shared defaults, so any lookup by
        // getUIClassID() finds this UI. It runs once, before the first instance exists.
        UIManager.getDefaults().put(uiClassID, ETextAreaUI.class);
	}

	/**
	 * Determines whether the keyboard-Icon is displayed or not.
	 */
	private boolean isKeyboardIconEnabled = false;
	
	/**
	 * Name of the property describing {@link #isKeyboardIconEnabled}.
	 */
	static final String PROPERTY_KEYBOARD_ICON = "keyboardIcon";

	/**
	 * The title for the input dialog (if the keyboard is shown)
	 */
	private String inputTitle;

	/**
	 * Hinttext (optional parameter for the input dialog)
	 */
	private String hintText;
	
	/**
	 * True, wenn das aktuelle Dokument von dem Touch-Dialog bearbeitet wird.
	 */
	private boolean isEditingByDialog = false;
	/**
	 * Name of the property describing the text.
	 */
	public static final String PROPERTY_TEXT = "text";
	
	/**
	 * The width of the keyboard-Icon; this width is subtracted from the width
	 * of the field's upper and lower borders
	 */
	public static final int KEYBOARD_ICON_WIDTH = 36;

	/**
	 * Constructs a text area component.
	 */
	public ETextArea() {
		super();
	}
	
	/**
	 * Constructs a text area component and determines whether the
	 * keyboard icon should be displayed or not at startup.
	 */
	public ETextArea(boolean isKeyboardIconEnabled) {
		// The field starts false, so this fires a keyboardIcon change only when true is passed.
		// firePropertyChange skips equal old and new values.
		this();
		setKeyboardIconEnabled(isKeyboardIconEnabled);
	}
	
	/**
	 * Construct a new text area using the given <code>rows</code> and <code>columns</code>.
	 */
	public ETextArea(int rows, int columns) {
		super(rows, columns);
	}

	/**
	 * Construct a new text area using the given text.
	 */
	public ETextArea(String text) {
		super(text);
	}

	/**
	 * Construct a new text area using the given text, <code>rows</code> and
	 * <code>columns</code>.
	 */
	public ETextArea(String text, int rows, int columns) {
		super(text, rows, columns);
	}

	/**
	 * Get if the keyboard-Icon is displayed or not
	 */
	public boolean isKeyboardIconEnabled() {
		return isKeyboardIconEnabled;
	}

	/**
	 * Set if the keyboard-Icon is displayed or not
	 */
	public void setKeyboardIconEnabled(boolean isKeyboardIconEnabled) {
		boolean oldValue = this.isKeyboardIconEnabled;
		this.isKeyboardIconEnabled = isKeyboardIconEnabled;
		firePropertyChange(PROPERTY_KEYBOARD_ICON, oldValue, isKeyboardIconEnabled);
	}

	/**
	 * Get the input title for the dialog editor.
	 */
	@Override
	public String getInputTitle() {
		return inputTitle;
	}
	
	/**
	 * Get the hint text for the dialog editor.
	 */
	@Override
	public String getHintText() {
		return hintText;
	}

	/**
	 * Set the hint text for the dialog editor.
	 */
	@Override
	public void setHintText(String hintText) {
		String oldHintText = this.hintText;
		this.hintText = hintText;
		firePropertyChange("hintText", oldHintText, hintText);
	}

	/**
	 * Set the input title for the dialog editor.
	 */
	@Override
	public void setInputTitle(String inputTitle) {
		String oldInputTitle = this.inputTitle;
		this.inputTitle = inputTitle;
		firePropertyChange("inputTitle", oldInputTitle, inputTitle);
	}

	/**
	 * Returns the button model that controls the component's
	 * state when it is touched on this component. Template method for
	 * event handlers.
	 *
	 * @return The button model
	 */
	@Override
	public ButtonModel getTouchModel() {
		return touchModel;
	}

	/**
	 * Sets the touch model to a new value and fires properly a property change
	 * event of type <code>touchModel</code>.
	 *
	 * @param model The new touch model
	 */
	@Override
	public void setTouchModel(ButtonModel model) {
		// The field is assigned before the event fires, so a listener that calls getTouchModel()
		// during the event gets the new model.
		ButtonModel oldModel = getTouchModel();
		touchModel = model;
		firePropertyChange("touchModel", oldModel, model);
	}

	/**
	 * Gets the UI class ID
	 */
	@Override
	public String getUIClassID() {
		return uiClassID;
	}

	/**
	 * Sets a new UI which is able to paint all representations required.
	 */
	@Override
	public void updateUI() {
		// The superclass constructor calls this, so this is where touchModel is first created.
		// Every later UI update replaces it with a fresh model and fires no touchModel event.
		touchModel = new DefaultButtonModel();
		setUI((ETextAreaUI) ETextAreaUI.createUI(this));
	}

	@Override
	protected void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		// The hint is set before the superclass paints, so the global flag controls how the text
		// itself is rendered.
		if (TouchConstants.isAntialiasingOn) {
			g2.setRenderingHint(
					RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_ON); 
		} else {
			g2.setRenderingHint(
					RenderingHints.KEY_ANTIALIASING,
					RenderingHints.VALUE_ANTIALIAS_OFF);
		}
		super.paintComponent(g2);
	}

	@Override
	public boolean isEditingByDialog() {
		return isEditingByDialog;
	}

	@Override
	public void setEditingByDialog(boolean isEditingByDialog) {
		this.isEditingByDialog = isEditingByDialog;
	}

	@Override
	public void setText(String t) {
		String oldText = getText();
		super.setText(t);
		// The text event fires only while the dialog flag is set and the text really changed. A
		// null on either side counts as a change. Ordinary setText calls fire no text event from
		// here.
		if (isEditingByDialog() && (t == null || oldText == null || !t
			.equals(oldText))) {
			// The flag is cleared before firing, so a listener that calls setText during the event
			// does not fire a second event.
			setEditingByDialog(false);
			firePropertyChange(PROPERTY_TEXT, oldText, t);
		}
	}

	@Override
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
		super.addPropertyChangeListener(propertyName, listener);
	}

}
