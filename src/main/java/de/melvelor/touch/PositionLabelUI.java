package de.melvelor.touch;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.basic.BasicLabelUI;

/**
 * Paints a label's icon and text a fixed number of pixels from the left edge, vertically
 * centred. A list row that carries icons ({@link EList.TouchListRenderer}) starts its text at the
 * second offset, leaving the room between for the icons that {@link EListUI} paints.
 */
public class PositionLabelUI extends BasicLabelUI {

	private final int pixel;
	private final int iconRowPixel;

	public PositionLabelUI(int pixel) {
		this(pixel, pixel);
	}

	public PositionLabelUI(int pixel, int iconRowPixel) {
		this.pixel = pixel;
		this.iconRowPixel = iconRowPixel;
	}

	/** @return the left margin of the label's content */
	protected int getOffset(JLabel label) {
		if (label instanceof EList.TouchListRenderer) {
			EList.TouchListRenderer renderer = (EList.TouchListRenderer) label;
			Map<Integer, String[]> icons = renderer.getIconsMap();
			if (icons != null && icons.containsKey(renderer.getCurrentIndex())) {
				return iconRowPixel;
			}
		}
		return pixel;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		JLabel label = (JLabel) c;
		int x = getOffset(label);
		Icon icon = label.isEnabled() ? label.getIcon() : label.getDisabledIcon();
		if (icon != null) {
			icon.paintIcon(c, g, x, (c.getHeight() - icon.getIconHeight()) / 2);
			x += icon.getIconWidth() + label.getIconTextGap();
		}
		String text = label.getText();
		if (text != null && text.length() > 0) {
			g.setFont(label.getFont());
			FontMetrics fm = g.getFontMetrics();
			g.setColor(label.isEnabled() ? label.getForeground() : MelvelorColor.getDisabledTextColor());
			g.drawString(text, x, (c.getHeight() - fm.getHeight()) / 2 + fm.getAscent());
		}
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		Dimension size = super.getPreferredSize(c);
		size.width += getOffset((JLabel) c);
		return size;
	}
}
