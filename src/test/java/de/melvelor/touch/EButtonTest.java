/*
 * Checks EButton's preferred size, the grey it paints when normal, pressed and disabled, that a
 * click fires its action listeners, that an unknown shape name is refused, and that a border adds
 * to its height.
 */
package de.melvelor.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.BorderFactory;
import javax.swing.JButton;

import org.junit.Test;

public class EButtonTest {

	/** The grey of the placeholder image that the button paints at its centre. */
	static int paintedGrey(JButton button) {
		// Samples the blue channel two pixels below the top edge at the horizontal centre.
		return Painted.grey(Painted.of(button), button.getWidth() / 2, 2);
	}

	@Test
	public void buttonTakesItsImageSizePaintsItsStatesAndFires() {
		EButton button = new EButton("OK");
		Dimension size = button.getPreferredSize();
		assertEquals(48, size.height);
		assertTrue(size.width >= 64);
		button.setSize(size);
		assertEquals(200, paintedGrey(button));
		button.getModel().setArmed(true);
		button.getModel().setPressed(true);
		assertEquals(150, paintedGrey(button));
		button.getModel().setPressed(false);
		button.setEnabled(false);
		assertEquals(230, paintedGrey(button));

		EButton enabled = new EButton("Go");
		AtomicInteger fired = new AtomicInteger();
		enabled.addActionListener(e -> fired.incrementAndGet());
		enabled.doClick();
		assertEquals(1, fired.get());
	}

	@Test(expected = IllegalArgumentException.class)
	public void backgroundWithoutEnabledImageIsRefused() {
		new EButton("x", null, "noSuchShape");
	}

	@Test
	public void borderedButtonKeepsItsHeightOverLayoutPasses() {
		EButton button = new EButton("OK");
		button.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		button.setSize(button.getPreferredSize());
		button.setSize(button.getPreferredSize());
		// 58 is the 48-pixel image height plus the 5-pixel top and bottom insets; sizing twice
		// checks that a second layout pass does not add the border again.
		assertEquals(58, button.getPreferredSize().height);
	}
}
