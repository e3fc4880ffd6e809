/*
 * Drives the touch text components end to end: touching a field opens a SimpleKeyboardDialog on
 * the Swing thread, the test presses its keys by name, then accepts or escapes and checks what the
 * field received. Other tests sample painted pixels for the keyboard icon, password masking and
 * desktop tristate fields, and check decimal formatting, ranges and swapped touch models. Dialogs
 * a failing test leaves open are hidden after each test, so the next waitFor cannot pick up a
 * stale one.
 */
package de.melvelor.touch;

import static de.melvelor.touch.DialogDriver.click;
import static de.melvelor.touch.DialogDriver.edt;
import static de.melvelor.touch.DialogDriver.find;
import static de.melvelor.touch.DialogDriver.touch;
import static de.melvelor.touch.DialogDriver.waitFor;
import static de.melvelor.touch.DialogDriver.waitHidden;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.melvelor.desktop.ESTextField;
import de.melvelor.desktop.ESTextFieldDouble;
import de.melvelor.touch.dialog.AbstractDialog;
import de.melvelor.touch.dialog.SimpleKeyboardDialog;
import de.melvelor.touch.exceptions.TristateValueException;
import de.melvelor.touch.keyboard.KeyboardPanel;
import de.melvelor.touch.utils.DefaultNumberRange;
import de.melvelor.touch.utils.NumberValidator;

import java.awt.image.BufferedImage;
import java.text.DecimalFormatSymbols;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.DefaultButtonModel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

public class TextEntryTest {

	@After
	public void hideDialogs() {
		DialogDriver.hideAll();
	}

	private static JTextComponent entry(SimpleKeyboardDialog dialog) {
		// The entry is looked up by its fixed name, so the same helper serves the single-line
		// field and the text area entry.
		return (JTextComponent) find(dialog, SimpleKeyboardDialog.TEXTCOMPONENT_NAME);
	}

	private static void ok(SimpleKeyboardDialog dialog) {
		click(dialog, AbstractDialog.CMD_ACCEPT);
		// Waiting until the dialog is hidden, then flushing the Swing queue, lets the Swing thread
		// finish handling the accept before the caller asserts on the field.
		waitHidden(dialog);
	}

	@Test
	public void touchedFieldIsEditedInTheKeyboardDialog() {
		ETextField field = new ETextField("old");
		field.setHintText("a hint");
		AtomicInteger actions = new AtomicInteger();
		field.addActionListener(e -> actions.incrementAndGet());
		touch(field);
		SimpleKeyboardDialog dialog = waitFor(SimpleKeyboardDialog.class);
		assertEquals("Input", dialog.getTitle());
		assertNotNull(find(dialog, "EVK_Q"));
		// The old text arrives selected, so the first key typed replaces it: N, E, W give "new"
		// rather than "oldnew".
		assertEquals("old", entry(dialog).getSelectedText());
		click(dialog, "EVK_N", "EVK_E", "EVK_W");
		assertEquals("new", entry(dialog).getText());
		assertEquals(dialog.getButton(AbstractDialog.CMD_ACCEPT), dialog.getRootPane().getDefaultButton());
		ok(dialog);
		assertEquals("new", field.getText());
		assertEquals(1, actions.get());

		touch(field);
		dialog = waitFor(SimpleKeyboardDialog.class);
		click(dialog, "EVK_X");
		// Escape discards the typed X: the field keeps "new" and no second action event is fired.
		DialogDriver.key(dialog, DialogDriver.ESC);
		waitHidden(dialog);
		assertEquals("new", field.getText());
		assertEquals(1, actions.get());
	}

	@Test
	public void numericFieldValidatesInTheDialogAndPasswordFieldIsMasked() {
		ETextField field = new ETextField("7");
		field.setInputType(ETextField.INPUTTYPE_NUMERIC);
		assertEquals(JTextField.RIGHT, field.getHorizontalAlignment());
		field.setValidator(new NumberValidator(Long.class));
		touch(field);
		SimpleKeyboardDialog dialog = waitFor(SimpleKeyboardDialog.class);
		assertNull(find(dialog, "EVK_Q"));
		// Trace: 5 replaces the selected "7", the sign key gives "-5", two right moves put the
		// caret at the end, and backspace leaves only "-", which the Long validator rejects.
		click(dialog, "EVK_5", "VK_SIGN", "VK_RIGHT", "VK_RIGHT", "VK_BACK_SPACE");
		assertEquals("-", entry(dialog).getText());
		assertFalse(dialog.isButtonEnabled(AbstractDialog.CMD_ACCEPT));
		assertTrue(DialogDriver.showsLabel(dialog, "This is not a valid number."));
		click(dialog, "EVK_3");
		assertTrue(dialog.isButtonEnabled(AbstractDialog.CMD_ACCEPT));
		ok(dialog);
		assertEquals("-3", field.getText());

		ETextField password = new ETextField("abc");
		password.setPasswordField(true);
		touch(password);
		dialog = waitFor(SimpleKeyboardDialog.class);
		// The dialog's entry is itself an ETextField and carries the password flag.
		assertTrue(((ETextField) entry(dialog)).isPasswordField());
		ok(dialog);
		password.setSize(200, 40);
		BufferedImage masked = Painted.of(password);
		password.setPasswordField(false);
		// Masked and plain painting of the same 200 by 40 field must differ in at least one pixel.
		assertFalse(java.util.Arrays.equals(masked.getRGB(0, 0, 200, 40, null, 0, 200),
				Painted.of(password).getRGB(0, 0, 200, 40, null, 0, 200)));
	}

	@Test
	public void keyboardIconSitsAtTheRightEndAndShowsItsState() {
		ETextField field = new ETextField(true);
		field.setSize(200, 40);
		// Samples 18 and 34 pixels in from the right edge, where the test expects the keyboard
		// icon; the touch model's pressed state and the field's enabled state change the grey
		// found there.
		assertEquals(50, Painted.grey(Painted.of(field), 200 - 18, 18));
		assertEquals(200, Painted.grey(Painted.of(field), 200 - 34, 2));
		field.getTouchModel().setPressed(true);
		assertEquals(150, Painted.grey(Painted.of(field), 200 - 34, 2));
		field.getTouchModel().setPressed(false);
		field.setEnabled(false);
		assertEquals(160, Painted.grey(Painted.of(field), 200 - 18, 18));
	}

	@Test
	public void decimalFieldShowsItsValueAndKeepsToItsRange() throws Exception {
		ETextFieldDouble field = new ETextFieldDouble(1);
		field.setValue(3.14159);
		// One fraction digit: 3.14159 is shown as 3 and 1 with the locale's separator, and
		// getValue returns the shown 3.1, not the value set.
		assertEquals("3" + DecimalFormatSymbols.getInstance().getDecimalSeparator() + "1", field.getText());
		assertEquals(3.1, field.getValue(), 1e-9);
		field.setRange(new DefaultNumberRange(0, 10));
		touch(field);
		SimpleKeyboardDialog dialog = waitFor(SimpleKeyboardDialog.class);
		click(dialog, "EVK_1", "EVK_1");
		// The selected "3.1" is replaced by the first 1; a second 1 would make 11, outside the 0
		// to 10 range, so the text stays "1".
		assertEquals("1", entry(dialog).getText());
		click(dialog, "VK_CLEAR", "EVK_5");
		ok(dialog);
		assertEquals(5, field.getValue(), 1e-9);
		field.setTristate(true);
		try {
			field.getValue();
			throw new AssertionError("no exception");
		} catch (TristateValueException expected) {
		}
	}

	@Test
	public void textAreaIsEditedWithTheExtendedKeyboard() {
		ETextArea area = new ETextArea("x", 3, 20);
		AtomicInteger changes = new AtomicInteger();
		area.addPropertyChangeListener(ETextArea.PROPERTY_TEXT, e -> changes.incrementAndGet());
		touch(area);
		SimpleKeyboardDialog dialog = waitFor(SimpleKeyboardDialog.class);
		assertTrue(entry(dialog) instanceof JTextArea);
		click(dialog, "EVK_A", "VK_RETURN", "EVK_B");
		ok(dialog);
		assertEquals("a\nb", area.getText());
		assertTrue(changes.get() > 0);
		// A press and release with no preceding enter event must still open the dialog again.
		DialogDriver.touchAgain(area);
		ok(waitFor(SimpleKeyboardDialog.class));
	}

	@Test
	public void newTouchModelTakesOverTheTouchHandling() throws Exception {
		ETextField field = new ETextField("x");
		field.setTouchModel(null);
		DefaultButtonModel model = new DefaultButtonModel();
		// After the model is removed and replaced, mouse presses must drive the new model: an
		// armed model becomes pressed.
		field.setTouchModel(model);
		model.setArmed(true);
		field.dispatchEvent(new java.awt.event.MouseEvent(field, java.awt.event.MouseEvent.MOUSE_PRESSED, 0,
				java.awt.event.MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
		assertTrue(model.isPressed());

		ETextArea area = new ETextArea("x");
		area.setTouchModel(null);
		area.setTouchModel(new DefaultButtonModel());
		assertNull(area.modelToView(0));
	}

	@Test
	public void desktopFieldsShowTristateValueAndRange() throws Exception {
		ESTextField field = new ESTextField("text");
		field.setTristate(true);
		field.setSize(100, 22);
		assertEquals(200, Painted.grey(Painted.of(field), 50, 2));
		field.setEnabled(false);
		assertEquals(230, Painted.grey(Painted.of(field), 50, 2));

		ESTextFieldDouble decimal = new ESTextFieldDouble(2);
		decimal.setValue(2.5);
		assertEquals(2.5, decimal.getValue(), 1e-9);
	}
}
