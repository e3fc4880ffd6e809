/*
 * Paints text through the Text helpers into a black 100 by 50 image and compares the returned
 * baseline points with the graphics' own font metrics.
 */
package de.melvelor.paint.shapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class TextTest {

	private BufferedImage image;
	private Graphics2D g;
	private FontMetrics metrics;

	@Before
	public void setUp() {
		image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
		g = image.createGraphics();
		g.setClip(0, 0, 100, 50);
		metrics = g.getFontMetrics();
	}

	private int width(String s) {
		return (int) metrics.getStringBounds(s, g).getWidth();
	}

	@Test
	public void topRightDrawsAtTheRightEdgeBelowTheTopInset() {
		Point p = Text.paintTopRight(g, "Ab", 3, 2, null, Color.WHITE);
		// The first inset (3) moves the baseline down from the font height; the second (2) keeps
		// the text off the right edge at 100.
		assertEquals(new Point(100 - width("Ab") - 2, metrics.getHeight() + 3), p);
		boolean drawn = false;
		for (int x = p.x; x < 100; x++) {
			// A non-black pixel just above the baseline shows the white text was drawn.
			drawn |= image.getRGB(x, p.y - 2) != 0xff000000;
		}
		assertTrue(drawn);
	}

	@Test
	public void topEastMovesTheBaselineDownByTheTopInset() {
		Point p = Text.paintTopEast(g, "Ab", 60, 4, 1, null, null);
		assertEquals(new Point(60 - width("Ab") - 1, metrics.getHeight() + 4), p);
	}

	@Test
	public void centredStringThatFitsIsNotMovedToTheRight() {
		String s = "Mmmm";
		int w = (int) Math.round(metrics.getStringBounds(s, g).getWidth());
		// Centring on 100 - 3w/4 ends the string at 100 - w/4, inside the clip; with w = 40 the
		// text spans 50 to 90.
		int x = 100 - w * 3 / 4;
		Point p = Text.paintTopMiddled(g, s, x, 0, null, null);
		assertEquals(Math.round(x - metrics.getStringBounds(s, g).getWidth() / 2), p.x);
		// Centred on 98 the string would overrun, so it is expected to be moved left to end at
		// 100.
		Point atEdge = Text.paintTopMiddled(g, s, 98, 0, null, null);
		assertEquals(100 - width(s), atEdge.x);
	}
}
