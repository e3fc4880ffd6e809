package de.melvelor.touch;

import de.melvelor.touch.keyboard.KeyboardController;

import java.awt.event.FocusEvent;

import javax.swing.text.DefaultCaret;

/**
 * The caret of the keyboard dialog's text field. It moves with inserted text on any thread. While
 * the on-screen keyboard controls the field (client property
 * {@link KeyboardController#CONTROLLED_CLIENT_PROPERTY}), the keys take the focus for a moment;
 * the caret and the selection then stay visible.
 */
public class TouchFieldCaret extends DefaultCaret {

	private static final long serialVersionUID = 1L;

	public TouchFieldCaret() {
		setUpdatePolicy(ALWAYS_UPDATE);
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (getComponent().getClientProperty(KeyboardController.CONTROLLED_CLIENT_PROPERTY) == null) {
			super.focusLost(e);
		}
	}
}
