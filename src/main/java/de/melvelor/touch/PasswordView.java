package de.melvelor.touch;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.FieldView;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

/**
 * The view of a password field: one echo character for each character of the text. Positions are
 * measured with the width of the echo character, so the caret lines up with it.
 */
public class PasswordView extends FieldView {

	/** The character shown for each character of the text. */
	private static final String ECHO = "*";

	public PasswordView(Element elem) {
		super(elem);
	}

	private int echoWidth() {
		return getFontMetrics().stringWidth(ECHO);
	}

	private float drawEcho(Graphics2D g, float x, float y, int count) {
		int width = echoWidth();
		for (int i = 0; i < count; i++) {
			g.drawString(ECHO, x, y);
			x += width;
		}
		return x;
	}

	@Override
	protected float drawUnselectedText(Graphics2D g, float x, float y, int p0, int p1) {
		JTextComponent c = (JTextComponent) getContainer();
		g.setColor(c.isEnabled() ? c.getForeground() : c.getDisabledTextColor());
		return drawEcho(g, x, y, p1 - p0);
	}

	@Override
	protected float drawSelectedText(Graphics2D g, float x, float y, int p0, int p1) {
		g.setColor(((JTextComponent) getContainer()).getSelectedTextColor());
		return drawEcho(g, x, y, p1 - p0);
	}

	@Override
	public Shape modelToView(int pos, Shape a, Position.Bias b) throws BadLocationException {
		Rectangle alloc = adjustAllocation(a).getBounds();
		alloc.x += (pos - getStartOffset()) * echoWidth();
		alloc.width = 1;
		return alloc;
	}

	@Override
	public int viewToModel(float fx, float fy, Shape a, Position.Bias[] bias) {
		bias[0] = Position.Bias.Forward;
		Rectangle alloc = adjustAllocation(a).getBounds();
		int width = echoWidth();
		int n = ((int) fx - alloc.x + width / 2) / width;
		return getStartOffset() + Math.max(0, Math.min(n, getDocument().getLength()));
	}

	@Override
	public float getPreferredSpan(int axis) {
		if (axis == X_AXIS) {
			return getDocument().getLength() * echoWidth();
		}
		return super.getPreferredSpan(axis);
	}
}
