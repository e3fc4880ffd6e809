/*
 * Dialog with an on-screen keyboard for entering one value. The value passed in decides which text
 * component, validator and keyboard layout are built: a Number, a String, a text field, a text
 * area or another object. The constructor builds the text component first, because initDialog lays
 * it out in card "main" with a hint line, a validation row and an OK button. DialogFactory reuses
 * one instance through recreateContentArea, setValidator and updateKeyboard. documentChanged
 * refreshes the validation text and icon, which stay hidden for password input.
 */
package de.melvelor.touch.dialog;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.melvelor.commons.i18n.I18N;
import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.EButton;
import de.melvelor.touch.ELabel;
import de.melvelor.touch.EPanel;
import de.melvelor.touch.ETextArea;
import de.melvelor.touch.ETextField;
import de.melvelor.touch.ETextFieldDouble;
import de.melvelor.touch.IEntryField;
import de.melvelor.touch.TouchFieldCaret;
import de.melvelor.touch.keyboard.KeyboardFactory;
import de.melvelor.touch.keyboard.KeyboardPanel;
import de.melvelor.touch.scroll.EScrollPane;
import de.melvelor.touch.utils.INumberRange;
import de.melvelor.touch.utils.NumberRangeValidator;
import de.melvelor.touch.utils.NumberValidator;
import de.melvelor.touch.utils.Validation;
import de.melvelor.touch.utils.Validator;

import java.awt.Component;
import java.awt.Frame;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

public class SimpleKeyboardDialog  extends AbstractKeyboardDialog {

    private static final long serialVersionUID = 4745843758073139835L;

    /**
     * Name given to every text component made here.
     */
    public static final String TEXTCOMPONENT_NAME = "TextComponent"; //$NON-NLS-1$

	private ELabel hintLabel;

    private JTextComponent textComponent;

    private ELabel labelValidationInfo;
	
	private ELabel labelValidationIcon;


    public SimpleKeyboardDialog(Frame owner, String title, String hintText,
		    final Object value) {
		super(owner, title, CANCEL_BUTTONS);
	
		textComponent = createTextComponent(value);
		
		setValidator(createValidator(value));
		
	    setKeyboard(createKeyboard(Locale.getDefault(), value));
	    
	    initDialog(hintText);
	
		
	}

	/**
	 * Has no effect when the dialog was built without a hint.
	 */
	public void setHintText(String hintText) {
		if (hintLabel!=null)
			hintLabel.setText(hintText);
	}
	
	private void updateTextComponent ( final Object value){
		textComponent = createTextComponent(value);
	}
	
	
	/**
	 * Only an ETextField can switch to password input; other components ignore the call.
	 */
	public void setUsePasswordInput(boolean usePassword) {
		if (textComponent instanceof ETextField){
			((ETextField) textComponent).setPasswordField(usePassword);
		}
	}
	
	private boolean isPasswordInput(){
		if (textComponent instanceof ETextField){
			return ((ETextField) textComponent).isPasswordField();
		}
		else {
			return false;
		}
	}

    public void updateKeyboard(Object value) {
	    setKeyboard(createKeyboard(Locale.getDefault(), value));
    }
    
    /**
     * A String holding a newline, such as "a\nb", gets the extended layout, while "ab" gets the
     * plain alphanumeric one. A numeric ETextField gets the numeric pad and any other ETextField
     * the alphanumeric one. Null and unknown types fall through to the extended layout.
     */
    protected KeyboardPanel createKeyboard(Locale locale, Object value) {
		KeyboardFactory factory = KeyboardFactory.getInstance();
		KeyboardPanel kp;
		if (value instanceof Number) {

			kp = factory.getNumericKeyboard(locale);

		} else if (value instanceof String) {

			String s = (String) value;
			if (s.indexOf('\n') >= 0) {
				kp = factory.getExtendedAlphaNumericKeyboard(locale);
			} else {
				kp = factory.getAlphaNumericKeyboard(locale);
			}

		} else if (value instanceof ETextField) {
			switch (((ETextField)value).getInputType()){
			case ETextField.INPUTTYPE_NUMERIC:
				kp = factory.getNumericKeyboard(locale);
				break;
			default:
				kp = factory.getAlphaNumericKeyboard(locale);
			}
		} else if (value instanceof JTextField) {

			kp = factory.getAlphaNumericKeyboard(locale);

		} else if (value instanceof JTextArea) {

			kp = factory.getExtendedAlphaNumericKeyboard(locale);

		} else {

			kp = factory.getExtendedAlphaNumericKeyboard(locale);

		}
		return kp;
	}
    
    /**
     * Only an ETextArea source gives a multi-line area, with 7 rows and at most 60 columns; both
     * 80 columns and 0 columns give 60. Everything else, Strings with newlines included, gets a
     * one-line ETextField. The caret is swapped for a TouchFieldCaret that keeps the old blink
     * rate.
     */
    protected JTextComponent createTextComponent( final Object value){
		JTextComponent tc;
		if (value instanceof ETextArea) {
		    ETextArea textArea = (ETextArea) value;
		    if (textArea.getColumns() > 0) {
		    	tc = new ETextArea(7, Math.min(60, textArea.getColumns()));
		    } else {
		    	tc = new ETextArea(7, 60);
		    }
		} else {
			ETextField tf = new ETextField();
			if (value instanceof ETextField){
				tf.setPasswordField(((ETextField) value).isPasswordField());
			}
			tc = tf;
		}

		Caret touchFieldCaret = new TouchFieldCaret();
		touchFieldCaret.setBlinkRate(tc.getCaret().getBlinkRate());
		tc.setCaret(touchFieldCaret);
		tc.setEditable(true);
		((IEntryField) tc).setTouchModel(null);
		tc.setName(TEXTCOMPONENT_NAME);
		return tc;
    }
    
    /**
     * A Double or Float gets a NumberValidator for any fraction digits, any other Number one for
     * its own class. An ETextField reuses its own validator if
     * it has one. Otherwise input type 2 gets a range or fraction-digit validator
     * (ETextFieldDouble) or a plain NumberValidator. All other cases return null, meaning no
     * validation.
     */
    public Validator createValidator(Object value){
    	// The checks run in order, so a Double or Float never reaches the general Number branch.
    	Validator validator = null;
    	if (value instanceof Double || value instanceof Float){
    		// a floating point value takes any count of fraction digits
    		validator = new NumberValidator(Double.class, Integer.MAX_VALUE);
    	}
    	else if (value instanceof Number){
    		validator = new NumberValidator(value.getClass());
    	}
    	else if (value instanceof ETextField){
    		ETextField tf = (ETextField) value;
    		if (tf.hasValidator()){
    			validator = tf.getValidator();
    		}
    		else{
    			// Only the numeric input type gets a validator here; other input types leave it
    			// null.
    			switch (tf.getInputType()){
    			case ETextField.INPUTTYPE_NUMERIC:
    				if (tf instanceof ETextFieldDouble){
    					ETextFieldDouble tfDouble = (ETextFieldDouble) tf;
    					// The range check applies only when the range is an INumberRange.
    					if (tfDouble.getRange() instanceof INumberRange){
    						validator = new NumberRangeValidator(tfDouble.getRange(),tfDouble.getFractionDigits());
    					}
    					else{
    						validator = new NumberValidator(tfDouble.getFractionDigits());
    					}
    				}
    				else{
    					validator = new NumberValidator();
    				}
    			}
    		}
    	}
    	else{
    		validator = null;
    	}
		// Loads the validator's localized messages before it is returned.
		if (validator != null){
			validator.updateI18N(I18N.getInstance());
		}
		return validator;
    }
    
    protected JComponent createInputArea(JTextComponent textComponent){
        EPanel inputArea = new EPanel(new FormLayout(
                "p:g, 12px, p", // Cols //$NON-NLS-1$
                "p")); // Rows //$NON-NLS-1$
        CellConstraints cons = new CellConstraints();

		// A text area sits in a scroll pane with no scrollbars, and the viewport takes over the
		// area's border.
		if (textComponent instanceof JTextArea) {
			EScrollPane scrollPane = new EScrollPane(textComponent,
					ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
			scrollPane.setViewportBorder(textComponent.getBorder());
			textComponent.setOpaque(true);
			textComponent.setBorder(null);
            inputArea.add(scrollPane, cons.xy(1, 1));
        }
        else {
            inputArea.add(textComponent, cons.xy(1, 1));
        }
        EButton button = createOkButton();
        // The OK button goes in column 3, 12 pixels to the right of the input.
        inputArea.add(button, cons.xy(3, 1));
        inputArea.setOpaque(false);
        return inputArea;
    }
    
    /**
     * Called from the constructor and again by recreateContentArea, each time adding a fresh card
     * around the current text component. Rows 2, 4 and 8 hold the hint, the validation line and
     * the input, and the input row is at least 44 pixels tall.
     */
    protected void initDialog(String hintText ) {
		EPanel card = new EPanel();
        card.setLayout(new FormLayout(
        				"20px, 26px, p:g, 20px",
                        "0px, p, 5px, p, 0px, p, 0px, max(44px;p), 10px"));
		CellConstraints cons = new CellConstraints();
		
        if (hintText != null) {
        	hintLabel = new ELabel(hintText);
            card.add(hintLabel, cons.xyw(2, 2, 2));
        }
        
		labelValidationInfo = new ELabel();
		
		labelValidationIcon = new ELabel();
		
		card.add(labelValidationInfo, cons.xyw(3,4,1));
		
		card.add(labelValidationIcon, cons.xyw(2,4,1));

		// Sets the empty starting state of the validation row.
		updateValidationInfo(null);
	
        JComponent inputArea = createInputArea(getTextComponent());
        card.add(inputArea, cons.xyw(2, 8, 2));

		card.setOpaque(false);

        addCard(card,"main");
        
    }
    
    /**
     * Clears the old card before a new text component and card are made, so the earlier component
     * drops out.
     */
    public void recreateContentArea(Object value, String hintText){
    	getContentArea().removeAll();
    	updateTextComponent(value);
    	initDialog(hintText);    	
    }
    
    public void setText(String text) {
        getTextComponent().setText(text);
	}

    public String getText() {
	    return getTextComponent().getText();
	}
    
	protected JTextComponent getTextComponent() {
		return textComponent;
	}


	
	/**
	 * Registers the text component as the focus target before the card is entered.
	 */
	protected void enterCard(Component card){	
		setFocusableComponent(getTextComponent());
		super.enterCard(card);
	}
	
	protected void documentChanged(Validation v){
		updateValidationInfo(v);
	}
	
	
	/**
	 * No message shows the valid-value icon. A message with a null or valid result shows the info
	 * icon, and a message with an invalid result shows the invalid icon. Password input hides both
	 * labels.
	 */
	private void updateValidationInfo(Validation v){
		if (!isPasswordInput()){
			labelValidationInfo.setVisible(true);
			labelValidationIcon.setVisible(true);
			Icon iconInfo = IconCache.getIcon("/de/melvelor/touch/keybard_ValueInfo_en.png");
			Icon iconInvalid = IconCache.getIcon("/de/melvelor/touch/keybard_InvalidValue_en.png");
			Icon iconInvisible = IconCache.getIcon("/de/melvelor/touch/keybard_ValidValue_en.png");
			if (v!=null){
				labelValidationInfo.setText(v.getMessage());
			}
			else{
				labelValidationInfo.setText("");				
			}
			String text = labelValidationInfo.getText();
			if (text==null || text.equals("")){
				labelValidationIcon.setIcon(iconInvisible);
			}
			else {
				if (v==null || v.isValid()) {
					labelValidationIcon.setIcon(iconInfo);
				}
				else{
					labelValidationIcon.setIcon(iconInvalid);
				}
			}
		}
		else {
			labelValidationInfo.setVisible(false);
			labelValidationIcon.setVisible(false);
		}
	}
}
