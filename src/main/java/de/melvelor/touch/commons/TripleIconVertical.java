package de.melvelor.touch.commons;

import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A {@link TripleIconBase} laid out from top to bottom: as wide as its widest image and as high as
 * its images together.
 */
public class TripleIconVertical extends TripleIconBase {

	public TripleIconVertical(String top, String middle, String bottom, String path) {
		super(top, middle, bottom, path);
	}

	@Override
	public int getIconWidth() {
		return Math.max(width(leadingIcon), Math.max(width(middleIcon), width(lastIcon)));
	}

	@Override
	public int getIconHeight() {
		return height(leadingIcon) + height(middleIcon) + height(lastIcon);
	}

	@Override
	public void paintIconInRectangle(Graphics g, Rectangle rect) {
		int top = rect.y + height(leadingIcon);
		int bottom = rect.y + rect.height - height(lastIcon);
		if (middleIcon != null && bottom > top) {
			g.drawImage(middleIcon.getImage(), rect.x, top, middleIcon.getIconWidth(), bottom - top, null);
		}
		if (leadingIcon != null) {
			g.drawImage(leadingIcon.getImage(), rect.x, rect.y, null);
		}
		if (lastIcon != null) {
			g.drawImage(lastIcon.getImage(), rect.x, bottom, null);
		}
	}
}
