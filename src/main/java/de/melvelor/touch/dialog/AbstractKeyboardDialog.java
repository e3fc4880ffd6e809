package de.melvelor.touch.dialog;

import de.melvelor.touch.keyboard.KeyboardController;
import de.melvelor.touch.keyboard.KeyboardPanel;
import de.melvelor.touch.utils.Validation;
import de.melvelor.touch.utils.Validator;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

/**
 * The AbstractKeyboardDialog extends the {@link AbstractDialog} class and
 * adds functionality to display the dialog with an integrated keyboard.<br>
 * The keyboards can be attached using a {@link KeyboardPanel}.<br>
 * <br>
 * The keyboard can be validated with an attached implementation of the interface
 * validator. If the validation of the current content returns a not 'valid' result
 * the accept key is disabled.<br>
 * If no validator is attached the accept button is always enabled.
 * 
 * @see #setValidator(Validator)
 */
public abstract class AbstractKeyboardDialog extends AbstractDialog
{
	private static final long serialVersionUID = 1L;
	private static final Logger log = Logger.getLogger(AbstractKeyboardDialog.class);
	
	private Validator validator = null;
	private KeyboardPanel keyboard = null;
	
	public AbstractKeyboardDialog(Frame parent)
	{
		super (parent);
	}
	
	public AbstractKeyboardDialog(Frame parent, String title)
	{
		super (parent, title);
	}
	
	public AbstractKeyboardDialog(Frame parent, String title, int buttonType)
	{
		super (parent, title, buttonType);
	}
	
	public AbstractKeyboardDialog(Frame parent, String title, String userbuttons[])
	{
		super (parent, title, userbuttons);
	}
	
	public AbstractKeyboardDialog(Frame parent, String title, int buttonType, String userbuttons[])
	{
		super (parent, title, buttonType, userbuttons);
	}

	/**
	 * Returns the currently active validator.
	 * 
	 * @see #setValidator(Validator)
	 * @return the current validator or null if no validator is set
	 */
	public Validator getValidator()
	{
		return validator;
	}

	/**
	 * Sets the validator which is responsible for verifying
	 * if the input in the text fields is correct. <br>
	 * If there is a validator assigned, the ok button is disabled while
	 * the validation fails.
	 * 
	 * @param validator
	 *            the validator if it should be set to null, no validation is performed on text input fields.
	 */
	public void setValidator(Validator validator)
	{
		this.validator = validator;
	}
	
	/**
	 * Runs during the AbstractDialog constructor, so a keyboard area always exists and setKeyboard
	 * fills it later.
	 */
	protected Container createKeyboardArea()
	{
		return Box.createVerticalBox();
	}
	
	protected void setKeyboard(KeyboardPanel keyboard)
	{
		this.keyboard = keyboard;
		if (this.keyboard != null)
		{
			// 20 px empty margin on the left and right.
			this.keyboard.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
		}
		
		Container keyboardArea = getKeyboardArea();
		if (keyboardArea != null)
		{
			// Holds at most one keyboard: the old one is removed, and null leaves the area empty.
			keyboardArea.removeAll();
			if (this.keyboard != null)
			{
				keyboardArea.add(this.keyboard);
			}
		}
	}
	
	protected KeyboardPanel getKeyboard()
	{
		return keyboard;
	}
	
	protected abstract void documentChanged(Validation validation);

	private DocumentListener currentDocumentListener = null;
	protected DocumentListener createValidationDocumentListener(final JTextComponent tc)
	{
		return new DocumentListener()
		{
			private void changed()
			{
				// Stays null without a validator, and documentChanged then receives null.
				Validation validation = null;
				Validator keyboardValidator = getValidator();
				if (keyboardValidator != null)
				{
					validation = keyboardValidator.doValidation(tc.getText(), Validator.VALUE_VALIDATION_LEVEL);
					// Accept is enabled only while the text validates; without a validator it is
					// always enabled.
					setButtonEnabled(CMD_ACCEPT, validation.isValid());
				}
				else
				{
					setButtonEnabled(CMD_ACCEPT, true);
				}
				AbstractKeyboardDialog.this.documentChanged(validation);
			}
			public void insertUpdate(DocumentEvent e) { changed(); }
			public void removeUpdate(DocumentEvent e) { changed(); }
			public void changedUpdate(DocumentEvent e) { changed(); }
		};
	}

	/**
	 * Updates the navigation buttons, attaches the validation listener to the
	 * focusable text component, binds the keyboard to this dialog and
	 * requests the focus for the focusable component.
	 */
	protected void enterCard(Component card)
	{
		super.enterCard(card);
		
		final JComponent focus = getFocusableComponent();
		if (focus instanceof JTextComponent)
		{
            final JTextComponent tc = (JTextComponent)focus;
			
			KeyboardController.setFocusedTextComponent(tc);
		
			// Removing the previous listener first keeps a single validation listener per dialog.
			tc.getDocument().removeDocumentListener(currentDocumentListener);
			currentDocumentListener = createValidationDocumentListener(tc);
			tc.getDocument().addDocumentListener(currentDocumentListener);
			// The new listener validates the current text at once and sets the Accept state, also
			// for an empty text, whose setText fires no document event.
			currentDocumentListener.changedUpdate(null);
			tc.selectAll();
		}
		
		// Rebinds only if another panel holds the keyboard, unbinding it first.
		if (getKeyboard() != KeyboardController.getKeyboardOwner())
    	{
			KeyboardController.unbind();
    		KeyboardController.bind(this, getKeyboard(), getValidator());
    	}
		if (focus != null)
		{
			// Focus is requested later on the event thread, after the current event finishes.
			SwingUtilities.invokeLater(new Runnable(){
				public void run() {
					focus.requestFocus();
				}});
		}
	}
	
	/**
	 * Unbinds the keyboard and removes the validation listener
	 * from the focusable text component.
	 */
	protected void leaveCard(Component card) {
		// Unbinds, then detaches the listener, so text changes while another dialog owns the
		// keyboard no longer toggle this Accept button.
		KeyboardController.unbind();
		
		final JComponent focus = getFocusableComponent();
		if (focus instanceof JTextComponent)
		{
            final JTextComponent tc = (JTextComponent)focus;
			tc.getDocument().removeDocumentListener(currentDocumentListener);
			currentDocumentListener = null;
		}
		super.leaveCard(card);
	}

	private Object lastKeyboardOwner = null;
	/**
	 * Returns the owner, which had borrowed the keyboard before this dialog
	 *  
	 * @return the previous keyboard owner
	 */
	public Object getLastKeyboardOwner()
	{
		return lastKeyboardOwner;
	}
	
	public void setVisible(boolean flag)
	{
		if (log.isDebugEnabled()) log.debug("--> show()");
		// Runs for both showing and hiding. The current owner leaves its card, releasing its
		// listener and binding before this dialog enters its own card. Only showing records another
		// dialog's keyboard as the previous owner, which dispose gives the keyboard back to.
		Object owner = KeyboardController.getKeyboardOwner();
		if (flag && owner != this)
		{
			lastKeyboardOwner = owner;
		}
		if (owner instanceof AbstractKeyboardDialog)
		{
			AbstractKeyboardDialog lastOwner = (AbstractKeyboardDialog)owner;
			lastOwner.leaveCard(lastOwner.getCurrentCard());
		}
		super.setVisible(flag);
		if (log.isDebugEnabled()) log.debug("<-- show()");
	}
	
	public void dispose()
	{
		if (log.isDebugEnabled()) log.debug("--> dispose()");
        super.dispose();
		// After this dialog is gone, the previous keyboard dialog gets its panel, binding and
		// listener back.
		if (lastKeyboardOwner instanceof AbstractKeyboardDialog)
		{
			AbstractKeyboardDialog lastOwner = (AbstractKeyboardDialog)lastKeyboardOwner;
			lastOwner.setKeyboard(lastOwner.getKeyboard()); // rebind keyboard
			lastOwner.enterCard(lastOwner.getCurrentCard()); // reinit all lock states
		}
		if (log.isDebugEnabled()) log.debug("<-- dispose()");
	}
}
