package de.melvelor.touch;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/** Drives modal dialogs from the test thread while the Swing thread shows them. */
public final class DialogDriver {

	private DialogDriver() {
	}

	public static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Waits for a showing window of the type and lets its first events pass. */
	public static <T extends Window> T waitFor(Class<T> type) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					edt(() -> { });
					return type.cast(w);
				}
			}
			sleep(50);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	public static void waitHidden(Window w) {
		long end = System.currentTimeMillis() + 10000;
		while (w.isShowing() && System.currentTimeMillis() < end) {
			sleep(50);
		}
		edt(() -> { });
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	public static Component find(Container c, String name) {
		for (Component child : c.getComponents()) {
			if (name.equals(child.getName())) {
				return child;
			}
			if (child instanceof Container) {
				Component found = find((Container) child, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Whether a showing label in the container has the text. */
	public static boolean showsLabel(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof javax.swing.JLabel && text.equals(((javax.swing.JLabel) child).getText()) && child.isShowing()
					|| child instanceof Container && showsLabel((Container) child, text)) {
				return true;
			}
		}
		return false;
	}

	/** Clicks the named components (keys and dialog buttons) one after another. */
	public static void click(Container dialog, String... names) {
		edt(() -> {
			for (String name : names) {
				Component c = find(dialog, name);
				if (c == null) {
					throw new AssertionError("no " + name);
				}
				((AbstractButton) c).doClick(0);
			}
		});
	}

	/** Touches the component: the Swing thread opens its modal dialog, this call returns at once. */
	public static void touch(JComponent c) {
		send(c, MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
	}

	/** Touches the component again while the pointer stays inside it: no enter event. */
	public static void touchAgain(JComponent c) {
		send(c, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED);
	}

	private static void send(JComponent c, int... ids) {
		SwingUtilities.invokeLater(() -> {
			for (int id : ids) {
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(),
						id == MouseEvent.MOUSE_RELEASED ? 0 : MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	/** Runs the action that the dialog binds to the key. */
	public static void key(JDialog dialog, int keyCode) {
		edt(() -> dialog.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(keyCode, 0))
				.actionPerformed(new java.awt.event.ActionEvent(dialog, 0, null)));
	}

	/** Hides the dialogs that a failed test left open. */
	public static void hideAll() {
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				edt(() -> w.setVisible(false));
			}
		}
	}

	public static final int ESC = KeyEvent.VK_ESCAPE;
}
