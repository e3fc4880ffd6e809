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

/**
 * This class represents a handler to handle the touch events for the text area.
 */
public class ETextAreaTouchEventHandler 
		extends MouseAdapter 
		implements ChangeListener, FocusListener {
	
	/**
	 * The touch-relevant properties of the text area 
	 */
	private final ButtonModel	model;
	/**
	 * The text area to handle
	 */
	private final ETextArea textArea;
	
	/**
	 * Constructor. Creates a new event handler for the passed
	 * text area.
	 */
	public ETextAreaTouchEventHandler(ETextArea t, ButtonModel model) {
		this.model = model;
		this.textArea = t;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		textArea.repaint();
	}

	@Override
	public void focusGained(FocusEvent e) {
		// Selection follows focus, and selected shows the "sel" border icons.
		model.setSelected(true);
		if (textArea.hasFocus()) {
			textArea.repaint();
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		model.setSelected(false);
		textArea.repaint();
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// Armed means the pointer is inside the area. A release opens the keyboard only if the
		// pointer is still armed then.
		model.setArmed(true);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		model.setArmed(false);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Disabled or read-only areas never take the pressed look and never open the keyboard.
		if (textArea.isEnabled() &&
				textArea.isEditable()) {
			model.setPressed(true);
		}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (textArea.isEnabled() &&
				textArea.isEditable()) {
			if (model.isArmed() && model.isPressed()) {
				// Consumes the release so later listeners see it as handled.
				e.consume();
				openVirtualEditor();
			}
			// Pressed is cleared only after openVirtualEditor returns.
			model.setPressed(false);
		}
	}
	
	/**
	 * Opens the virtual editor to enter text on a virtual keyboard
	 */
	protected void openVirtualEditor() {
		String hintText = textArea.getHintText();
		String inputTitle = textArea.getInputTitle();
		// A null or empty title is replaced by the localized default title.
		if (inputTitle == null || inputTitle.length() == 0) {
			inputTitle = I18N.getInstance().getString("melvelor.touch.textfield.inputTitle", "touch");
		}
        Window owner = GuiUtilities.getOwner(textArea);
        Frame parent = null;
        // When the owner is not a Frame, the keyboard gets a null parent.
        if (owner instanceof Frame) {
        	parent = (Frame) owner;
        }
		String result = DialogFactory.showKeyboard(
				parent, inputTitle, hintText, textArea);
		// A null result or unchanged text leaves the area untouched.
		if (result != null && !result.equals(textArea.getText())) {
			// The flag must be set before setText, because ETextArea.setText fires the text event
			// only while it is set.
			textArea.setEditingByDialog(true);
			textArea.setText(result);
		}
	}
}
