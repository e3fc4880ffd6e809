/*
 * Maps mouse and focus events on an ETextField to its touch ButtonModel and opens the keyboard
 * dialog on a completed tap. Entering arms the model, pressing presses it, and a release while
 * still armed and pressed opens the dialog. Focus changes set the model's selected state, and
 * every model change repaints the field.
 */
package de.melvelor.touch;

import de.melvelor.commons.i18n.I18N;
import de.melvelor.touch.dialog.DialogFactory;
import de.melvelor.touch.utils.GuiUtilities;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ETextFieldTouchEventHandler extends MouseAdapter implements ChangeListener, FocusListener
{
	private final ButtonModel model;
	private final ETextField textField;
	
	public ETextFieldTouchEventHandler(ETextField t, ButtonModel model)
	{
		this.model = model;
		textField = t;
	}
	
	public void stateChanged(ChangeEvent e)
	{
		textField.repaint();
	}
	
	public void focusGained(FocusEvent e)
	{
		model.setSelected(true);
		// ETextField.hasFocus also needs the "keyboard.control" client property, so without it
		// focus gain repaints nothing directly.
		if (textField.hasFocus())
		{
			textField.repaint();
		}
	}
	
	public void focusLost(FocusEvent e)
	{
		model.setSelected(false);
		textField.repaint();
	}
	
	public void mouseEntered(MouseEvent e)
	{
		model.setArmed(true);
	}
	
	public void mouseExited(MouseEvent e)
	{
		model.setArmed(false);
	}

	public void mouseClicked(MouseEvent e)
	{
		// nothing to do
	}
	
	public void mousePressed(MouseEvent e)
	{
		if (!textField.isEnabled() || !textField.isEditable()) { return; }
		
		model.setPressed(true);
	}
	
	public void mouseReleased(MouseEvent e)
	{
		if (!textField.isEnabled() || !textField.isEditable()) { return; }
		
		// A release after the pointer left the field finds the model unarmed, so no dialog opens.
		if (model.isArmed() && model.isPressed())
		{
			e.consume();
			openVirtualEditor();
		}
		// Pressed is cleared whether or not the dialog opened.
		model.setPressed(false);
	}

	protected void openVirtualEditor()
	{
		final String hintText = textField.getHintText();
		String inputTitle = textField.getInputTitle();
		if (inputTitle == null || inputTitle.length() == 0)
			inputTitle = I18N.getInstance().getString("melvelor.touch.textfield.inputTitle", "touch");

		final Window owner = GuiUtilities.getOwner(textField);
		Frame parent = null;
		// parent stays null when the owner is not a Frame.
		if (owner instanceof Frame)
		{
			parent = (Frame) owner;
		}
		String result = DialogFactory.showKeyboard(parent, inputTitle, hintText, textField);
		// A null result or unchanged text leaves the field alone; otherwise the flag is set before
		// setText, so ETextField fires a single action event.
		if (result != null && !result.equals(textField.getText()))
		{
			textField.setEditingByDialog(true);
			textField.setText(result);
		}
	}
}
