/*
 * Checks the colour array read from a one-pixel-wide image and cached by path, where
 * KeyboardGridLayout places three keys for each alignment, and which pixels two library borders
 * paint.
 */
package de.melvelor.touch.commons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JPanel;

import de.melvelor.touch.MelvelorBorderFactory;
import de.melvelor.touch.MelvelorColor;

import org.junit.Test;

public class CommonsTest {

	@Test
	public void colorArrayComesFromAOnePixelWideImageAndIsCached() {
		Color[] colors = ColorArrayCache.getColors("/de/melvelor/touch/colorsVertical.png");
		// The middle entry is expected to be null; a missing resource and a null path both give
		// null without throwing.
		assertArrayEquals(new Color[] {Color.RED, null, Color.BLUE}, colors);
		assertSame(colors, ColorArrayCache.getColors("/de/melvelor/touch/colorsVertical.png"));
		assertNull(ColorArrayCache.getColors("/de/melvelor/touch/noSuchImage.png"));
		assertNull(ColorArrayCache.getColors(null));
	}

	private static JPanel row(int alignment, int direction) {
		JPanel panel = new JPanel(new KeyboardGridLayout(alignment, direction, 10, 5, 10));
		for (int i = 0; i < 3; i++) {
			JLabel key = new JLabel();
			key.setPreferredSize(new Dimension(40, 40));
			panel.add(key);
		}
		panel.setSize(200, 200);
		panel.doLayout();
		return panel;
	}

	@Test
	public void gridLayoutPlacesTheRowByItsAlignmentAndGaps() {
		assertEquals(10, row(KeyboardGridLayout.ALIGNMENT_LEFT, KeyboardGridLayout.DIRECTION_HORIZONTAL).getComponent(0).getX());
		// The asserted positions fit 5 pixels between keys and 10 at the edge: the row is 3*40+2*5
		// = 130 wide, so centred it starts at (200-130)/2 = 35, and a right-aligned column ending
		// 10 above the bottom starts at 200-10-130 = 60, with the next key 45 lower.
		assertEquals(35, row(KeyboardGridLayout.ALIGNMENT_CENTER, KeyboardGridLayout.DIRECTION_HORIZONTAL).getComponent(0).getX());
		JPanel column = row(KeyboardGridLayout.ALIGNMENT_RIGHT, KeyboardGridLayout.DIRECTION_VERTICAL);
		assertEquals(60, column.getComponent(0).getY());
		assertEquals(105, column.getComponent(1).getY());
	}

	@Test
	public void bordersPaintTheirSidesInTheLibraryColours() {
		JPanel panel = new JPanel();
		panel.setBorder(MelvelorBorderFactory.createContentPanelBorder(1, 2, 3, 4));
		assertEquals(new java.awt.Insets(1, 2, 3, 4), panel.getInsets());
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		panel.getBorder().paintBorder(panel, image.getGraphics(), 0, 0, 20, 20);
		// (1, 17) lies inside both the 2-pixel left and 3-pixel bottom insets of the 20-pixel
		// square; (2, 10) is the first interior pixel and keeps the image's initial black.
		assertEquals(MelvelorColor.getContentPanelBorderColor().getRGB(), image.getRGB(1, 17));
		assertEquals(0xff000000, image.getRGB(2, 10));

		image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		MelvelorBorderFactory.createOvalBorder().paintBorder(panel, image.getGraphics(), 0, 0, 40, 20);
		assertEquals(MelvelorColor.getBorderColor().getRGB(), image.getRGB(20, 0));
	}
}
