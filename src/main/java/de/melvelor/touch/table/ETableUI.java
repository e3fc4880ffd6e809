/*
 * Table UI that overrides only mouseDragged with an empty method, so a drag does nothing while
 * presses and releases keep BasicTableUI's behaviour.
 */
package de.melvelor.touch.table;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

public class ETableUI extends BasicTableUI {

	public static ComponentUI createUI(final JComponent c) {
		// The component argument is unused, and each call returns a new instance.
		return new ETableUI();
	}

	@Override
	protected MouseInputListener createMouseInputListener() {
		return new ETableMouseInputHandler();
	}

	public class ETableMouseInputHandler extends BasicTableUI.MouseInputHandler {
		public ETableMouseInputHandler() {
			super();
		}

		// Dragging is ignored
		@Override
		public void mouseDragged(final MouseEvent e) {
		}
	}
}
