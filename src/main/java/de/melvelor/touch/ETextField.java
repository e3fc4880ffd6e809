/*
 * A JTextField for touch dialogs, whose text is meant to come from a keyboard dialog. It holds the
 * data that dialog and the UI delegate read, such as input type, title, hint text, password flag,
 * keyboard icon flag and validator, and most setters fire a property change event. A ButtonModel
 * called the touch model tracks pressed, armed and selected state for the UI delegate, and
 * updateUI replaces it each time. When the dialog supplies new text, setEditingByDialog(true)
 * followed by setText makes the field clear the flag and fire one action event.
 */
package de.melvelor.touch;

import de.melvelor.touch.utils.Validator;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * A text field for touch dialogs.
 */

@SuppressWarnings("static-access")
public class ETextField extends JTextField implements Tristateable, IEntryField
{
	private static final long serialVersionUID = 1L;
	private static final String uiClassID = "ETextFieldUI";
	static
	{
		// Maps the class id to ETextFieldUI in the UIManager defaults once, when the class is
		// first loaded.
		UIManager.getDefaults().put(uiClassID, ETextFieldUI.class);
	}
	private boolean isKeyboardIconEnabled = false;
	public final static int INPUTTYPE_ALPHANUMERIC = 0;
	public final static int INPUTTYPE_ALPHA = 1;
	public final static int INPUTTYPE_NUMERIC = 2;
	
	public static final String PROPERTY_INPUTTYPE = "inputType";
	public static final String PROPERTY_PASSWORD = "passwordField";
	public static final String PROPERTY_FIXEDPASSWORDFIELD = "fixedPasswordField";
	
	private int inputType;
	private String inputTitle;
	private String hintText;
	private boolean isPasswordField = false;
	private ButtonModel touchModel;
	private boolean isTristate;

	private boolean isEditingByDialog = false;
	
	private Validator validator;
	

	public ETextField()
	{
		// Constructors without a column count pass 10 columns on to JTextField.
		this("", INPUTTYPE_ALPHANUMERIC);
	}

	public ETextField(String text)
	{
		this(text, INPUTTYPE_ALPHANUMERIC);
	}
	
	public ETextField(int inputType)
	{
		this("", inputType);
	}
	
	/**
	 * @param text
	 * @param inputType
	 *            One value of the static final initlizer in this class.
	 */
	public ETextField(String text, int inputType)
	{
		this(text, 10, inputType);
	}
	
	public ETextField(boolean isKeyboardIconEnabled)
	{
		this();
		this.setKeyboardIconEnabled(isKeyboardIconEnabled);
	}

	public ETextField(String text, int columns, int inputType)
	{
		super(text, columns);
		// setInputType throws IllegalArgumentException for anything but the three INPUTTYPE
		// constants.
		setInputType(inputType);
	}

	@Override
	public String getUIClassID()
	{
		return uiClassID;
	}

	/*
	 * (non-Javadoc)
	 * @see javax.swing.JTextField#updateUI()
	 */
	@Override
    public void updateUI()
	{
		// JTextComponent's constructor also calls updateUI, before this class's field initializers
		// run. touchModel has no initializer, so the model set here survives. Each call swaps in a
		// new model without firing "touchModel".
		touchModel = new DefaultButtonModel();
		setUI((ETextFieldUI) ETextFieldUI.createUI(this));
	}
	
	@Override
	public ButtonModel getTouchModel()
	{
		return touchModel;
	}

	@Override
	public void setTouchModel(ButtonModel model)
	{
		ButtonModel oldModel = getTouchModel();
		// The field changes before the event fires, so listeners that call getTouchModel() during
		// the event get the new model.
		touchModel = model;
		// firePropertyChange sends nothing when the old and new models are equal.
		firePropertyChange("touchModel", oldModel, model);
	}
	
	@Override
	public void setText(String t)
	{
		final String oldText = getText();
		super.setText(t);
		// The action fires only while the dialog flag is set and the text really changed. The flag
		// is cleared first, so the action fires once. For example, with the flag set, "5" to "7"
		// fires, but "5" to "5" leaves the flag set.
		if (isEditingByDialog() && (t == null || oldText == null || !t.equals(oldText)))
		{
			setEditingByDialog(false);
			fireActionPerformed();
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see de.melvelor.touch.IEntryField#isEditingByDialog()
	 */
	@Override
	public boolean isEditingByDialog()
	{
		return isEditingByDialog;
	}
	
	/*
	 * (non-Javadoc)
	 * @see de.melvelor.touch.IEntryField#setEditingByDialog(boolean)
	 */
	@Override
	public void setEditingByDialog(boolean isEditingByDialog)
	{
		this.isEditingByDialog = isEditingByDialog;
	}
	
	public boolean isKeyboardIconEnabled()
	{
		return isKeyboardIconEnabled;
	}
	
	public void setKeyboardIconEnabled(boolean isKeyboardIconEnabled)
	{
		final boolean oldValue = this.isKeyboardIconEnabled;
		this.isKeyboardIconEnabled = isKeyboardIconEnabled;
		// The event uses the name "keyboardIcon", not the field name.
		this.firePropertyChange("keyboardIcon", oldValue, isKeyboardIconEnabled);
	}

	public boolean isTristate()
	{
		return isTristate;
	}
	
	public void setTristate(boolean isTristate)
	{		
		if (this.isTristate != isTristate)
		{
			this.isTristate = isTristate;
			if (this.isTristate)
			{
				// Turning tristate on shows "?" as the text; turning it off leaves the text as it
				// is.
				setText("?");
			}
		}
	}
	
	
	/**
	 * @return inputType: INPUTTYPE_ALPHA or INPUTTYPE_NUMERIC or
	 *         INPUTTYPE_ALPHANUMERIC
	 */
	public int getInputType()
	{
		return inputType;
	}
	
	/**
	 * @param inputType
	 *            the inputType to set. Must be one value of INPUTTYPE_ALPHA or
	 *            INPUTTYPE_NUMERIC or INPUTTYPE_ALPHANUMERIC.
	 */
	public void setInputType(int inputType)
	{
		// The check comes before any change, so an invalid value leaves both the field and its
		// listeners untouched.
		if (inputType != INPUTTYPE_ALPHA && inputType != INPUTTYPE_ALPHANUMERIC && inputType != INPUTTYPE_NUMERIC) { throw new IllegalArgumentException(
				"Wrong inputType. Allowed values are INPUTTYPE_ALPHA, INPUTTYPE_NUMERIC or INPUTTYPE_ALPHANUMERIC"); }
		final int oldInputType = this.inputType;
		this.inputType = inputType;
		firePropertyChange(PROPERTY_INPUTTYPE, oldInputType, inputType);
	}
	
	/*
	 * (non-Javadoc)
	 * @see de.melvelor.touch.IEntryField#getHintText()
	 */
	@Override
	public String getHintText()
	{
		return hintText;
	}
	
	/*
	 * (non-Javadoc)
	 * @see de.melvelor.touch.IEntryField#setHintText(java.lang.String)
	 */
	@Override
	public void setHintText(String hintText)
	{
		final String oldHintText = this.hintText;
		this.hintText = hintText;
		firePropertyChange("hintText", oldHintText, hintText);
	}

	/*
	 * (non-Javadoc)
	 * @see de.melvelor.touch.IEntryField#getInputTitle()
	 */
	@Override
	public String getInputTitle()
	{
		return inputTitle;
	}
	
	/*
	 * (non-Javadoc)
	 * @see de.melvelor.touch.IEntryField#setInputTitle(java.lang.String)
	 */
	@Override
	public void setInputTitle(String inputTitle)
	{
		final String oldInputTitle = this.inputTitle;
		this.inputTitle = inputTitle;
		firePropertyChange("inputTitle", oldInputTitle, inputTitle);
	}

	/**
	 * @return the isPasswordField
	 */
	public boolean isPasswordField()
	{
		return isPasswordField;
	}

	/**
	 * @param isPasswordField
	 *            set isPasswordField True or false to show characters as
	 *            password characters or plaintext. The inputType is always
	 *            set to INPUTTYPE_NUMERIC.
	 */
	public void setPasswordField(boolean isPasswordField)
	{
		// The input type becomes numeric for both true and false.
		setInputType(INPUTTYPE_NUMERIC);
		final boolean oldIsPasswordField = this.isPasswordField;
		this.isPasswordField = isPasswordField;
		// The flag is also stored as a client property under the same key, so it can be read
		// through getClientProperty.
		this.putClientProperty(PROPERTY_PASSWORD, isPasswordField);
		firePropertyChange(PROPERTY_PASSWORD, oldIsPasswordField, isPasswordField);
				
	}
		
	/*
	 * (non-Javadoc)
	 * @see java.awt.Component#hasFocus()
	 */
	@Override
	public boolean hasFocus()
	{
		final boolean hasFocus = super.hasFocus();
		
		// Focus is reported only when the client property "keyboard.control" is the Boolean.TRUE
		// instance itself (an identity check), so a field that really holds focus still reports
		// false without it.
		return hasFocus && getClientProperty("keyboard.control") == Boolean.TRUE;
	}
	
	@Override
	protected void paintComponent(final Graphics g)
	{
		final Graphics2D g2 = (Graphics2D) g;
		// The global flag chooses the antialiasing hint on each paint before the superclass draws.
		if (TouchConstants.isAntialiasingOn)
		{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}
		else
		{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}

		super.paintComponent(g2);
	}
	
	
	public boolean hasValidator()
	{
		return validator != null;
	}
	
	public Validator getValidator()
	{
		return validator;
	}
	
	public void setValidator(Validator validator)
	{
		this.validator = validator;
	}
}
