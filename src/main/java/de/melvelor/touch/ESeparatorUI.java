package de.melvelor.touch;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSeparatorUI;

/**
 * UI of {@link ESeparator}: two one-pixel lines in the library's separator colours, as
 * AbstractDialog draws them by hand. Across the line the size is fixed, so the separator takes no
 * spare room in a box layout.
 */
public class ESeparatorUI extends BasicSeparatorUI {

	/** The size across the line. */
	private static final int THICKNESS = 2;

	public static ComponentUI createUI(JComponent c) {
		return new ESeparatorUI();
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		boolean vertical = ((JSeparator) c).getOrientation() == SwingConstants.VERTICAL;
		int length = vertical ? c.getHeight() : c.getWidth();
		g.setColor(MelvelorColor.getTabbedPaneSeparatorColor1());
		drawLine(g, vertical, 0, length);
		g.setColor(MelvelorColor.getTabbedPaneSeparatorColor2());
		drawLine(g, vertical, 1, length);
	}

	private static void drawLine(Graphics g, boolean vertical, int across, int length) {
		if (vertical) {
			g.drawLine(across, 0, across, length - 1);
		} else {
			g.drawLine(0, across, length - 1, across);
		}
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		return ((JSeparator) c).getOrientation() == SwingConstants.VERTICAL
				? new Dimension(THICKNESS, 0) : new Dimension(0, THICKNESS);
	}

	@Override
	public Dimension getMaximumSize(JComponent c) {
		return ((JSeparator) c).getOrientation() == SwingConstants.VERTICAL
				? new Dimension(THICKNESS, Short.MAX_VALUE) : new Dimension(Short.MAX_VALUE, THICKNESS);
	}
}
