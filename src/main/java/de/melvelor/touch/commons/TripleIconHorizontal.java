package de.melvelor.touch.commons;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;

/**
 * A {@link TripleIconBase} laid out from left to right: as high as its highest image and as wide
 * as its images together.
 */
public class TripleIconHorizontal extends TripleIconBase {

	public TripleIconHorizontal(String leading, String middle, String last, String path) {
		super(leading, middle, last, path);
	}

	@Override
	public int getIconWidth() {
		return width(leadingIcon) + width(middleIcon) + width(lastIcon);
	}

	@Override
	public int getIconHeight() {
		return Math.max(height(leadingIcon), Math.max(height(middleIcon), height(lastIcon)));
	}

	/** Paints the icon over the whole size of the component. */
	public void paintIcon(Component c, Graphics g) {
		paintIconInRectangle(g, new Rectangle(0, 0, c.getWidth(), c.getHeight()));
	}

	@Override
	public void paintIconInRectangle(Graphics g, Rectangle rect) {
		int left = rect.x + width(leadingIcon);
		int right = rect.x + rect.width - width(lastIcon);
		if (middleIcon != null && right > left) {
			g.drawImage(middleIcon.getImage(), left, rect.y, right - left, middleIcon.getIconHeight(), null);
		}
		paintEdgeIcons(g, rect.x, rect.y, right, rect.y);
	}

	/** Draws the leading image at the left and the last image at the right position. */
	protected void paintEdgeIcons(Graphics g, int leftX, int leftY, int rightX, int rightY) {
		if (leadingIcon != null) {
			g.drawImage(leadingIcon.getImage(), leftX, leftY, null);
		}
		if (lastIcon != null) {
			g.drawImage(lastIcon.getImage(), rightX, rightY, null);
		}
	}

	/** @return an Icon of the natural size that paints this triple icon */
	public Icon getIconInstance() {
		return new Icon() {
			public void paintIcon(Component c, Graphics g, int x, int y) {
				paintIconInRectangle(g, new Rectangle(x, y, getIconWidth(), getIconHeight()));
			}

			public int getIconWidth() {
				return TripleIconHorizontal.this.getIconWidth();
			}

			public int getIconHeight() {
				return TripleIconHorizontal.this.getIconHeight();
			}
		};
	}
}
