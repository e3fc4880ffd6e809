/*
 * Gives scroll bars the touch look. The arrow buttons are library EButtons picked by direction,
 * the track is filled in the scroll pane colour, and the thumb is a rounded bar inset from the
 * sides. installDefaults sizes the bar from a freshly built decrease button, so the bar width
 * always follows the button image.
 */
package de.melvelor.touch.scroll;

import de.melvelor.touch.EButton;
import de.melvelor.touch.IconNames;
import de.melvelor.touch.MelvelorColor;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicScrollBarUI;

/**
 * The scroll bar of the touch library: round, touch-sized arrow buttons and a thumb in the
 * library's colours. The bar is as wide as its buttons.
 */
public class EScrollBarUI extends BasicScrollBarUI {

	@Override
	protected void installDefaults() {
		super.installDefaults();
		// A decrease button is created only to be measured and is then dropped. Its preferred
		// width becomes the bar width, so a vertical bar is exactly as wide as its arrow buttons.
		scrollBarWidth = createDecreaseButton(SwingConstants.NORTH).getPreferredSize().width;
	}

	@Override
	protected JButton createDecreaseButton(int orientation) {
		// WEST yields the left arrow; any other orientation, such as NORTH on a vertical bar,
		// yields the up arrow.
		return new EButton(orientation == SwingConstants.WEST ? IconNames.BASE_BUT_ICON_LEFT : IconNames.BASE_BUT_ICON_UP,
				IconNames.BASE_BUT_ROUND_SHAPE);
	}

	@Override
	protected JButton createIncreaseButton(int orientation) {
		// EAST yields the right arrow; any other orientation yields the down arrow.
		return new EButton(orientation == SwingConstants.EAST ? IconNames.BASE_BUT_ICON_RIGHT : IconNames.BASE_BUT_ICON_DOWN,
				IconNames.BASE_BUT_ROUND_SHAPE);
	}

	@Override
	protected void paintTrack(Graphics g, JComponent c, Rectangle trackBounds) {
		g.setColor(MelvelorColor.getScrollPaneBgColor());
		g.fillRect(trackBounds.x, trackBounds.y, trackBounds.width, trackBounds.height);
	}

	@Override
	protected void paintThumb(Graphics g, JComponent c, Rectangle thumbBounds) {
		// An empty thumb or a disabled bar paints nothing, so only the track shows.
		if (thumbBounds.isEmpty() || !scrollbar.isEnabled()) {
			return;
		}
		g.setColor(MelvelorColor.getListBgColor());
		// The thumb is inset 4 pixels on each side: a 40 pixel wide thumb is drawn 32 pixels wide
		// from x + 4, with corner arcs of 8.
		g.fillRoundRect(thumbBounds.x + 4, thumbBounds.y, thumbBounds.width - 8, thumbBounds.height, 8, 8);
	}
}
