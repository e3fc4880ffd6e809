package de.melvelor.touch;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A one pixel line with rounded corners in the library's border colour.
 */
public class OvalBorder extends AbstractBorder {

	private static final long serialVersionUID = 1L;

	/** The diameter of the rounded corners. */
	private static final int ARC = 12;

	/** Room for the line and the corners. */
	private static final int INSET = ARC / 4;

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(MelvelorColor.getBorderColor());
		g2.drawRoundRect(x, y, width - 1, height - 1, ARC, ARC);
		g2.dispose();
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(INSET, INSET, INSET, INSET);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.top = insets.left = insets.bottom = insets.right = INSET;
		return insets;
	}
}
