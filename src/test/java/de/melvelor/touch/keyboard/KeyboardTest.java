/*
 * Tests the keyboards built by the shared KeyboardFactory against plain Swing text components.
 * KeyboardController holds the binding of a panel, a text component and a validator in static
 * state, so each test binds before pressing, and unbind runs before and after every test to clear
 * it. Keys are found by name through the panel's key iterator and clicked on the Swing thread; the
 * tests check typed text, caret editing, validation, key repeat and key painting.
 */
package de.melvelor.touch.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.melvelor.touch.EButton;
import de.melvelor.touch.MelvelorColor;
import de.melvelor.touch.Painted;
import de.melvelor.touch.utils.NumberValidator;
import de.melvelor.touch.utils.Validator;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class KeyboardTest {

	private static final KeyboardFactory FACTORY = KeyboardFactory.getInstance();

	static EKeyboardButton key(KeyboardPanel panel, String id) {
		for (Iterator<EButton> it = panel.getKeysIterator(); it.hasNext();) {
			EButton key = it.next();
			if (id.equals(key.getName())) {
				// Every key the iterator yields is treated as an EKeyboardButton; an id with no
				// key fails the test.
				return (EKeyboardButton) key;
			}
		}
		throw new AssertionError("no key " + id);
	}

	private static KeyboardPanel bound(KeyboardPanel panel, JTextComponent text, Validator validator) {
		KeyboardController.bind(text, panel, validator);
		// The focused component is set as well; the editing test later switches it to another
		// field while the panel stays bound.
		KeyboardController.setFocusedTextComponent(text);
		return panel;
	}

	/** Clicks the keys on the Swing thread, where the caret follows the typed text. */
	private static void press(KeyboardPanel panel, String... ids) {
		try {
			SwingUtilities.invokeAndWait(() -> {
				for (String id : ids) {
					key(panel, id).doClick();
				}
			});
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Before
	@After
	public void unbind() {
		KeyboardController.setFocusedTextComponent(null);
		KeyboardController.unbind();
	}

	@Test
	public void factoryBuildsTheThreeKeyboardsFromTheShippedDataOncePerLocale() {
		KeyboardPanel numeric = FACTORY.getNumericKeyboard(Locale.getDefault());
		assertEquals(4, numeric.getComponentCount());
		// Asking again for the same locale returns the same panel instance.
		assertSame(numeric, FACTORY.getNumericKeyboard(Locale.getDefault()));
		key(numeric, "VK_SEPARATER");
		key(FACTORY.getAlphaNumericKeyboard(Locale.getDefault()), "VK_SPACE");
		KeyboardPanel extended = FACTORY.getExtendedAlphaNumericKeyboard(Locale.getDefault());
		assertTrue(key(extended, "VK_RETURN") instanceof EReturnButton);
		assertEquals(384, key(extended, "VK_SPACE").getPreferredSize().width);
		assertEquals(56, key(extended, "EVK_A").getPreferredSize().height);
	}

	@Test
	public void keysTypeWithShiftCapsLockAltAndTheDeadKey() {
		JTextField field = new JTextField();
		KeyboardPanel panel = bound(FACTORY.getExtendedAlphaNumericKeyboard(Locale.getDefault()), field, null);
		// Trace: a; Shift applies to B only, then c; Caps Lock makes D and E upper case until it
		// is pressed again.
		press(panel, "EVK_A", "VK_SHIFT", "EVK_B", "EVK_C", "VK_CAPS_LOCK", "EVK_D", "EVK_E", "VK_CAPS_LOCK");
		press(panel, "VK_ALT", "EVK_E", "VK_DEAD_ACUTE", "EVK_A", "VK_SPACE", "EVK_1");
		// Alt with E types the euro sign, the acute dead key combines with the next a to give á,
		// then come a space and 1.
		assertEquals("aBcDE\u20ac\u00e1 1", field.getText());
	}

	@Test
	public void editingKeysMoveTheCaretAndRemoveText() {
		JTextArea area = new JTextArea("abcdef");
		KeyboardPanel panel = bound(FACTORY.getExtendedAlphaNumericKeyboard(Locale.getDefault()), area, null);
		area.select(3, 6);
		press(panel, "VK_BACK_SPACE");
		assertEquals("abc", area.getText());
		area.select(0, 1);
		press(panel, "VK_DELETE");
		assertEquals("bc", area.getText());
		// Trace on "bc": Home and Delete leave "c"; End and Left put the caret before c; Tab gives
		// "\tc"; Right moves to the end; Return adds a newline that Backspace removes; the lower
		// Return half adds it again, giving "\tc\n".
		press(panel, "VK_HOME", "VK_DELETE", "VK_END", "VK_LEFT", "VK_TAB", "VK_RIGHT", "VK_RETURN", "VK_BACK_SPACE", "VK_RETURN_BOTTOM");
		assertEquals("\tc\n", area.getText());

		JTextField field = new JTextField("x");
		KeyboardController.setFocusedTextComponent(field);
		press(panel, "VK_END", "VK_RETURN");
		// In a single-line field Return inserts nothing, even over a selection.
		assertEquals("x", field.getText());
		field.selectAll();
		press(panel, "VK_RETURN");
		assertEquals("x", field.getText());
	}

	@Test
	public void numericKeysFollowTheValidator() {
		JTextField field = new JTextField("12");
		KeyboardPanel panel = bound(FACTORY.getNumericKeyboard(Locale.getDefault()), field, new NumberValidator(Long.class));
		assertFalse(key(panel, "VK_SEPARATER").isEnabled());
		press(panel, "VK_SIGN");
		assertEquals("-12", field.getText());
		// The sign key toggles: "-12" goes back to "12", then Clear empties the field and 5 gives
		// "5".
		press(panel, "VK_SIGN", "VK_CLEAR", "EVK_5");
		assertEquals("5", field.getText());
		unbind();

		bound(FACTORY.getAlphaNumericKeyboard(Locale.getDefault()), field, new NumberValidator(Long.class));
		// The alphanumeric keyboard is cached, so this is the panel just bound; the validator
		// rejects A and the text stays "5".
		press(FACTORY.getAlphaNumericKeyboard(Locale.getDefault()), "EVK_A");
		assertEquals("5", field.getText());
	}

	@Test
	public void heldKeyRepeats() throws Exception {
		JTextField field = new JTextField();
		KeyboardPanel panel = bound(FACTORY.getAlphaNumericKeyboard(Locale.getDefault()), field, null);
		EKeyboardButton a = key(panel, "EVK_A");
		a.setSize(a.getPreferredSize());
		// The key is sized first so the point (5, 5) lies within its bounds.
		SwingUtilities.invokeAndWait(() -> a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1)));
		Thread.sleep(1400);
		SwingUtilities.invokeAndWait(() -> a.dispatchEvent(new MouseEvent(a, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		// Holding the key for 1.4 seconds must yield at least three a's, so repetition has set in.
		assertTrue(field.getText(), field.getText().matches("aaa+"));
	}

	private static boolean hasPixel(BufferedImage image, int rgb) {
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				// Only the RGB bits are compared; the alpha byte is masked off on both sides.
				if ((image.getRGB(x, y) & 0xffffff) == (rgb & 0xffffff)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void keysPaintTheirCharactersInTheStateColourAndReturnHalvesPressTogether() {
		KeyboardPanel panel = bound(FACTORY.getNumericKeyboard(Locale.getDefault()), new JTextField(), new NumberValidator(Long.class));
		BufferedImage disabled = Painted.of(key(panel, "VK_SEPARATER"));
		assertTrue(hasPixel(disabled, MelvelorColor.getDisabledTextColor().getRGB()));
		// A disabled key paints its label only in the disabled text colour.
		assertFalse(hasPixel(disabled, MelvelorColor.getTextColor().getRGB()));
		assertTrue(hasPixel(Painted.of(key(panel, "EVK_5")), MelvelorColor.getTextColor().getRGB()));
		unbind();

		KeyboardPanel extended = bound(FACTORY.getExtendedAlphaNumericKeyboard(Locale.getDefault()), new JTextField(), null);
		assertTrue(hasPixel(Painted.of(key(extended, "EVK_1")), java.awt.Color.gray.getRGB()));
		EKeyboardButton top = key(extended, "VK_RETURN");
		top.setSize(top.getPreferredSize());
		top.dispatchEvent(new MouseEvent(top, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
		// Pressing the upper Return half also presses the lower one, and releasing it releases
		// both.
		assertTrue(key(extended, "VK_RETURN_BOTTOM").getModel().isPressed());
		top.dispatchEvent(new MouseEvent(top, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
		assertFalse(key(extended, "VK_RETURN_BOTTOM").getModel().isPressed());
	}
}
