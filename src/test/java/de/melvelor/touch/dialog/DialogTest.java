/*
 * Exercises the dialogs from two threads: blocking calls such as DialogFactory.showKeyboard run on
 * the single caller thread and their result is read from its Future, while the test thread waits
 * for the dialog to show and clicks its buttons or keys by name. One shared owner frame parents
 * every dialog. Tests cover keyboard results per value type, keyboard ownership between stacked
 * dialogs, message wrapping and scrolling, question answers, a subclassed card dialog and the
 * scroll pane's bars.
 */
package de.melvelor.touch.dialog;

import static de.melvelor.touch.DialogDriver.click;
import static de.melvelor.touch.DialogDriver.find;
import static de.melvelor.touch.DialogDriver.waitFor;
import static de.melvelor.touch.DialogDriver.waitHidden;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.melvelor.touch.DialogDriver;
import de.melvelor.touch.EPanel;
import de.melvelor.touch.ETextField;
import de.melvelor.touch.keyboard.KeyboardController;
import de.melvelor.touch.scroll.EScrollBar;
import de.melvelor.touch.scroll.EScrollBarUI;
import de.melvelor.touch.scroll.EScrollPane;

import java.awt.Container;
import java.text.DecimalFormatSymbols;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

public class DialogTest {

	private static final JFrame OWNER = new JFrame();
	/**
	 * A fresh executor for each test instance; tearDown hides leftover dialogs first, then shuts
	 * it down.
	 */
	private final ExecutorService caller = Executors.newSingleThreadExecutor();

	@After
	public void tearDown() {
		DialogDriver.hideAll();
		caller.shutdownNow();
	}

	private <T> T answer(Future<T> future) throws Exception {
		// The 10-second bound turns a dialog that never closes into a TimeoutException rather than
		// a hung test.
		return future.get(10, TimeUnit.SECONDS);
	}

	private Future<String> keyboard(Object value) {
		return caller.submit(() -> DialogFactory.showKeyboard(OWNER, "Edit", "hint", value));
	}

	@Test
	public void showKeyboardReturnsTheTextOnOkAndTheOldTextOtherwise() throws Exception {
		Future<String> result = keyboard("abc");
		SimpleKeyboardDialog dialog = waitFor(SimpleKeyboardDialog.class);
		click(dialog, "EVK_X", AbstractDialog.CMD_ACCEPT);
		// "abc" arrives selected, so X replaces it and OK returns "x".
		assertEquals("x", answer(result));

		result = keyboard("abc");
		dialog = waitFor(SimpleKeyboardDialog.class);
		click(dialog, "EVK_X", "EVK_Y", "EVK_Z");
		DialogDriver.key(dialog, DialogDriver.ESC);
		// Escape returns the value passed in, not the typed "xyz".
		assertEquals("abc", answer(result));

		result = keyboard(42L);
		dialog = waitFor(SimpleKeyboardDialog.class);
		assertNull(find(dialog, "EVK_Q"));
		assertFalse(find(dialog, "VK_SEPARATER").isEnabled());
		// A Long value brings up the numeric keyboard with the separator disabled; clicking the
		// disabled key adds nothing, so the result is "7".
		click(dialog, "EVK_7", "VK_SEPARATER", AbstractDialog.CMD_ACCEPT);
		assertEquals("7", answer(result));

		result = keyboard(2.5f);
		dialog = waitFor(SimpleKeyboardDialog.class);
		assertTrue(find(dialog, AbstractDialog.CMD_ACCEPT).isEnabled());
		click(dialog, "EVK_3", "VK_SEPARATER", "EVK_7", "EVK_5", AbstractDialog.CMD_ACCEPT);
		// For a float the separator works; the expected text uses the default locale's separator,
		// for example "3.75" or "3,75".
		assertEquals("3" + new DecimalFormatSymbols().getDecimalSeparator() + "75", answer(result));

		result = keyboard(new JTextField("field"));
		dialog = waitFor(SimpleKeyboardDialog.class);
		click(dialog, "EVK_Q", AbstractDialog.CMD_DISCARD);
		// A JTextField value supplies its text; discarding returns it unchanged.
		assertEquals("field", answer(result));

		result = keyboard(new ETextField("", ETextField.INPUTTYPE_NUMERIC));
		dialog = waitFor(SimpleKeyboardDialog.class);
		// An empty numeric ETextField starts with OK disabled until a digit makes the text valid.
		assertFalse(find(dialog, AbstractDialog.CMD_ACCEPT).isEnabled());
		click(dialog, "EVK_4");
		assertTrue(find(dialog, AbstractDialog.CMD_ACCEPT).isEnabled());
		click(dialog, AbstractDialog.CMD_ACCEPT);
		assertEquals("4", answer(result));
	}

	@Test
	public void disposedKeyboardDialogGivesTheKeyboardBackToThePreviousOne() {
		SimpleKeyboardDialog[] dialogs = new SimpleKeyboardDialog[2];
		DialogDriver.edt(() -> {
			for (int i = 0; i < 2; i++) {
				dialogs[i] = new SimpleKeyboardDialog(OWNER, "Edit", "hint", "text");
				dialogs[i].setModal(false);
				dialogs[i].setVisible(true);
			}
			dialogs[1].setVisible(false);
			dialogs[1].setVisible(true);
			dialogs[1].setVisible(false);
			// The second dialog is hidden, shown and hidden again before disposal; afterwards it
			// must still name the first dialog as its last keyboard owner, and the controller must
			// have handed the keyboard back to it.
			dialogs[1].dispose();
		});
		assertSame(dialogs[0], dialogs[1].getLastKeyboardOwner());
		assertSame(dialogs[0], KeyboardController.getKeyboardOwner());
		DialogDriver.edt(dialogs[0]::dispose);
	}

	@Test
	public void messageDialogWrapsAndScrollsLongText() throws Exception {
		StringBuilder text = new StringBuilder();
		// Sixty copies of the 15-character phrase give 900 characters, enough that the test
		// expects a vertical scroll bar.
		for (int i = 0; i < 60; i++) {
			text.append("a long message ");
		}
		Future<?> shown = caller.submit(() -> DialogFactory.showMessageDialog(OWNER, "Note", text.toString()));
		MessageDialog dialog = waitFor(MessageDialog.class);
		assertEquals("Note", dialog.getTitle());
		JScrollPane scroll = (JScrollPane) descendant(dialog, EScrollPane.class);
		assertTrue(scroll.getVerticalScrollBar().isShowing());
		click(dialog, AbstractDialog.CMD_ACCEPT);
		answer(shown);
	}

	private static java.awt.Component descendant(Container c, Class<?> type) {
		for (java.awt.Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				return child;
			}
			// Depth-first: returns the first component of the type in child order, searching each
			// child's subtree before its next sibling.
			if (child instanceof Container && descendant((Container) child, type) != null) {
				return descendant((Container) child, type);
			}
		}
		return null;
	}

	private Future<AbstractDialog.ResultCode> question(String ok, String cancel) {
		return caller.submit(() -> DialogFactory.showQuestionDialog(OWNER, "Ask", "Go on?", ok, cancel));
	}

	@Test
	public void questionDialogAnswersWithTheButtonPressed() throws Exception {
		Future<AbstractDialog.ResultCode> answer = question("Yes", null);
		MessageDialog dialog = waitFor(MessageDialog.class);
		assertEquals("Yes", dialog.getButton(AbstractDialog.CMD_ACCEPT).getText());
		// A null cancel label falls back to "Cancel", and further down a null OK label falls back
		// to "OK".
		assertEquals("Cancel", dialog.getButton(AbstractDialog.CMD_DISCARD).getText());
		click(dialog, AbstractDialog.CMD_ACCEPT);
		assertTrue(answer(answer).isAcceptDataCode());

		answer = question(null, null);
		dialog = waitFor(MessageDialog.class);
		assertEquals("OK", dialog.getButton(AbstractDialog.CMD_ACCEPT).getText());
		click(dialog, AbstractDialog.CMD_DISCARD);
		assertTrue(answer(answer).isDiscardDataCode());
	}

	/** A caller's dialog with two cards. */
	static class Wizard extends AbstractDialog {
		private static final long serialVersionUID = 1L;

		/**
		 * Each card is an EPanel holding a label with the card's name, so showsLabel can tell
		 * which card is visible.
		 */
		Wizard(int buttonType, String[] userButtons) {
			super(OWNER, "Wizard", buttonType, userButtons);
			for (String card : new String[] {"one", "two"}) {
				EPanel panel = new EPanel();
				panel.add(new JLabel(card));
				addCard(panel, card);
			}
		}
	}

	private Future<AbstractDialog.ResultCode> show(Wizard wizard) {
		return caller.submit(() -> {
			wizard.setVisible(true);
			// The result code is read once setVisible has returned on the caller thread.
			return wizard.getResultCode();
		});
	}

	@Test
	public void callersDialogNavigatesItsCardsAndAnswersWithUserCodes() throws Exception {
		Wizard wizard = new Wizard(AbstractDialog.PREV_NEXT_CANCEL_OK_BUTTONS, null);
		Future<AbstractDialog.ResultCode> answer = show(wizard);
		waitFor(Wizard.class);
		assertEquals(40, wizard.getRootPane().getInsets().top);
		assertFalse(wizard.isButtonEnabled(AbstractDialog.CMD_PREVIOUS));
		click(wizard, AbstractDialog.CMD_NEXT);
		assertTrue(wizard.isButtonEnabled(AbstractDialog.CMD_PREVIOUS));
		// On the last of the two cards Next is disabled and Previous enabled, and the accept
		// button is the root pane's default.
		assertFalse(wizard.isButtonEnabled(AbstractDialog.CMD_NEXT));
		assertTrue(DialogDriver.showsLabel(wizard, "two"));
		assertEquals(wizard.getButton(AbstractDialog.CMD_ACCEPT), wizard.getRootPane().getDefaultButton());
		DialogDriver.key(wizard, DialogDriver.ESC);
		waitHidden(wizard);
		// Escape leaves the result as INVALID_CODE.
		assertEquals(AbstractDialog.ResultCode.INVALID_CODE, answer(answer).getCode());

		Wizard userDialog = new Wizard(AbstractDialog.USER_BUTTONS, new String[] {"retry", "Retry"});
		answer = show(userDialog);
		waitFor(Wizard.class);
		// The first string of the user button pair is the name clicked here, and it comes back as
		// the user command.
		click(userDialog, "retry");
		AbstractDialog.ResultCode code = answer(answer);
		assertTrue(code.isUserCode());
		assertEquals("retry", code.getUserCommand());
	}

	@Test
	public void scrollPaneUsesTheLibraryScrollBars() {
		EScrollPane pane = new EScrollPane(new JLabel("view"));
		assertEquals(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, pane.getVerticalScrollBarPolicy());
		EScrollBar bar = (EScrollBar) pane.getVerticalScrollBar();
		assertTrue(bar.getUI() instanceof EScrollBarUI);
		int buttonWidth = new de.melvelor.touch.EButton(null, "roundButShape").getPreferredSize().width;
		// The bar and its first child are as wide as a round EButton, and the viewport gets what
		// is left of the 200 pixels after the pane's insets and the bar.
		assertEquals(buttonWidth, bar.getPreferredSize().width);
		assertEquals(buttonWidth, bar.getComponent(0).getPreferredSize().width);
		pane.setSize(200, 200);
		pane.doLayout();
		assertNotNull(pane.getViewport().getView());
		assertEquals(200 - pane.getInsets().left - pane.getInsets().right - buttonWidth, pane.getViewport().getWidth());
	}
}
