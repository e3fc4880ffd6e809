package de.melvelor.touch;

import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/** Paints a component at its preferred size (unless it has a size) into an image. */
public final class Painted {

	private Painted() {
	}

	public static BufferedImage of(JComponent c) {
		if (c.getWidth() == 0) {
			c.setSize(c.getPreferredSize());
		}
		c.doLayout();
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(image.getGraphics());
		return image;
	}

	/** The blue value of a pixel: the grey of the placeholder images. */
	public static int grey(BufferedImage image, int x, int y) {
		return image.getRGB(x, y) & 0xff;
	}
}
