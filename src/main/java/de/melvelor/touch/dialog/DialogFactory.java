/*
 * Shows dialogs through static methods and hands back the user's answer. Message and keyboard
 * dialogs are kept in static fields and reused when the caller passes the same owner frame,
 * compared by identity. On reuse they are retitled and refilled instead of rebuilt, and a
 * different owner replaces the cached instance. The question dialog is disposed and built anew on
 * every call. Results are read only after setVisible(true) returns.
 */
package de.melvelor.touch.dialog;

import de.melvelor.touch.ETextField;

import java.awt.Frame;

import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class DialogFactory {

	private static final Logger log = Logger.getLogger(DialogFactory.class);
	
	private DialogFactory() {
		
	}

	private static MessageDialog messageDialog = null;

	private static MessageDialog questionDialog = null;
	
	/**
	 * Reuse needs the very same Frame object; only the title and the message text are changed on
	 * the cached dialog.
	 */
	public static void showMessageDialog(Frame owner, String title, String message) {
		if ((messageDialog != null) && (messageDialog.getOwner() == owner)) {			
			if (log.isDebugEnabled()){
				log.debug("Cached instance of dialog is shown with given title : " + title + " and message: " + message);
			}
			messageDialog.setTitle(title);
			messageDialog.setMessage(message);
		}
		else {
			messageDialog = new MessageDialog(owner, title, message);
			if (log.isDebugEnabled()){
				log.debug(" New instance of message dialog is created.");
			}
		}
		messageDialog.setVisible(true);
	}

	public static AbstractDialog.ResultCode showQuestionDialog(Frame owner, String title, String message,
			String okButtonText, String cancelButtonText) {
		// Any earlier question dialog is disposed and dropped, so each call works on a freshly
		// built dialog with the CANCEL_OK_BUTTONS layout.
		if (questionDialog!=null){
			questionDialog.dispose();
			questionDialog = null;
		}
		if ((questionDialog != null) && (questionDialog.getOwner() == owner)) {
			if (log.isDebugEnabled()){
				log.debug("Cached instance of dialog is shown with given title : " + title + " and message: " + message);
			}
			questionDialog.setTitle(title);
			questionDialog.setMessage(message);
		}
		else {
			questionDialog = new MessageDialog(owner, title, AbstractDialog.CANCEL_OK_BUTTONS, message);
			if (log.isDebugEnabled()){
				log.debug("New instance of question dialog is created.");
			}
			
		}
		// A null label falls back to the default text for that button.
		if (okButtonText != null) {
			questionDialog.setButtonText(AbstractDialog.CMD_ACCEPT, okButtonText);
		} else {
			questionDialog.updateAcceptButtonDefaultText();
		}
		if (cancelButtonText != null) {
			questionDialog.setButtonText(AbstractDialog.CMD_DISCARD, cancelButtonText);
		} else {
			questionDialog.updateDiscardButtonDefaultText();
		}
		questionDialog.setVisible(true);
		return questionDialog.getResultCode();
		
	}

	/**
	 * Returns the edited text only when the dialog ends with an accept result. Otherwise the
	 * starting value comes back, so a field holding "12" still returns "12" after cancel. A
	 * JTextComponent supplies its text, and any other object its toString().
	 */
	public static String showKeyboard(Frame owner, String title,String hintText, Object initialValue) {
		SimpleKeyboardDialog dlg = getKeyboardDialog(owner, title, hintText, initialValue);
		String oldValue;
		if (initialValue instanceof JTextComponent){
			oldValue = ((JTextComponent) initialValue).getText();
		}
		else{
			oldValue = initialValue.toString();
		}
		// The text is set after getKeyboardDialog because a reused dialog gets a new text
		// component there.
		dlg.setText(oldValue);
		dlg.setVisible(true);
		if (dlg.getResultCode().isAcceptDataCode()){
			return dlg.getText();
		}
		return oldValue;
	}

	private static SimpleKeyboardDialog keyboardDialog = null;

	/**
	 * On reuse the content area, validator and keyboard are rebuilt from the new value, so a
	 * numeric field after a text field gets a numeric keyboard. A different parent gets a new
	 * dialog that replaces the cached one.
	 */
	public static SimpleKeyboardDialog getKeyboardDialog(Frame parent, String title, String hintText, Object value) {
		if ((keyboardDialog != null) && (keyboardDialog.getOwner() == parent)) {
			if (value instanceof ETextField) {
				keyboardDialog.setUsePasswordInput(((ETextField) value).isPasswordField());
				
			}
			keyboardDialog.recreateContentArea(value, hintText);
			keyboardDialog.setTitle(title);
			keyboardDialog.setHintText(hintText);
			keyboardDialog.setValidator(keyboardDialog.createValidator(value));
			keyboardDialog.updateKeyboard(value);
		}
		else{
			keyboardDialog = new SimpleKeyboardDialog(parent, title, hintText, value);
		}
		return keyboardDialog;
	}

}
