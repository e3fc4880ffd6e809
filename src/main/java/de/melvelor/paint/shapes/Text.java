/*
 * Draws one string into a Graphics2D at a position computed from the current font metrics and clip
 * bounds, and returns the baseline point used. Each public method sets the colour and a derived
 * font only when they are non-null, picks x and y through the private helpers, calls drawString,
 * then restores colour and font. The font is switched before positions are computed because the
 * helpers measure with the graphics' current font; right, middled and centered read the clip
 * bounds, so the graphics needs a clip.
 */
package de.melvelor.paint.shapes;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

public class Text {

    /**
     * Puts the baseline about half a line below y: y=20 with font height 16 gives 20+8-1=27; a
     * result less than one line height becomes 16, one past the clip height becomes the clip
     * height.
     */
    private static int centered(Graphics2D graphics2D, int y) {
        FontMetrics fontMetrics = graphics2D.getFontMetrics();
        int y2 = y + (fontMetrics.getHeight() / 2) - 1;
        // keep the baseline inside the clip area
        if (y2 - fontMetrics.getHeight() < 0) {
            y2 = fontMetrics.getHeight();
        }
        else if (y2 > graphics2D.getClipBounds().height) {
            y2 = graphics2D.getClipBounds().height;
        }
        return y2;
    }

    /**
     * One line height from the top, so the ascent of the first line sits below y=0.
     */
    private static int top(Graphics2D graphics2D) {
        return graphics2D.getFontMetrics().getHeight();
    }

    /**
     * x where the text ends at the clip's right edge: clip width 200, text width 50 gives 150; the
     * clip's own x is not added.
     */
    private static int right(Graphics2D graphics2D, String s) {
        FontMetrics fontMetrics = graphics2D.getFontMetrics();
        Rectangle2D textBounds = fontMetrics.getStringBounds(s, graphics2D);
        Rectangle graphics2DBounds = graphics2D.getClipBounds();
        return (int) (graphics2DBounds.width - textBounds.getWidth());
    }

    /**
     * Centres the string on x. For example, x=50 with width 30 gives 35. If the right end of the
     * centred string reaches the clip width, the text is right-aligned instead: x=90, width 30,
     * clip 100 gives 70. A negative result falls back to the clip's x.
     */
    private static int middled(Graphics2D graphics2D, String s, int x) {
        FontMetrics fontMetrics = graphics2D.getFontMetrics();
        Rectangle2D textBounds = fontMetrics.getStringBounds(s, graphics2D);
        int x2 = (int) Math.round(x - textBounds.getWidth() / 2);
        if (Math.round(x + textBounds.getWidth() / 2) >= graphics2D.getClipBounds().width) {
            x2 = (int) (graphics2D.getClipBounds().width - textBounds.getWidth());
        }
        else if (x2 < 0) {
            x2 = graphics2D.getClipBounds().x;
        }
        return x2;
    }

    /**
     * x where the text ends exactly at the given x: x=120 with width 40 gives 80.
     */
    private static int east(Graphics2D graphics2D, String s, int x) {
        FontMetrics fontMetrics = graphics2D.getFontMetrics();
        Rectangle2D textBounds = fontMetrics.getStringBounds(s, graphics2D);
        return (int) (x - textBounds.getWidth());
    }

    /**
     * Baseline one line height plus descent below y: y=10, height 16, descent 4 gives 30; callers
     * then lift it by southInset.
     */
    private static int south(Graphics2D graphics2D, int y) {
        FontMetrics fontMetrics = graphics2D.getFontMetrics();
        return y + fontMetrics.getDescent() + fontMetrics.getHeight();
    }

    /**
     * Returns the previous colour for setColorBack; a null colour leaves the current one in place.
     */
    private static Color setColor(Graphics2D graphics2D, Color color) {
        Color oldColor = graphics2D.getColor();
        if (color != null) {
            graphics2D.setColor(color);
        }
        return oldColor;
    }

    /**
     * Restores only when setColor changed something, so both calls must get the same color
     * argument.
     */
    private static void setColorBack(Graphics2D graphics2D, Color oldColor, Color color) {
        if (color != null) {
            graphics2D.setColor(oldColor);
        }
    }

    /**
     * Derives from the current font so the family stays; a null resource leaves the font
     * unchanged.
     */
    private static Font setFontResource(Graphics2D graphics2D, FontResource fontResource) {
        Font oldFont = graphics2D.getFont();
        if (fontResource != null) {
            Font font = oldFont.deriveFont(fontResource.style, fontResource.size);
            graphics2D.setFont(font);
        }
        return oldFont;
    }

    /**
     * Restores only when a font was derived, mirroring setFontResource's null check.
     */
    private static void setFontResourceBack(Graphics2D graphics2D, Font oldFont, FontResource fontResource) {
        if (fontResource != null) {
            graphics2D.setFont(oldFont);
        }
    }

    /**
     * Right-aligned rightInset pixels in from the clip's right edge, baseline centred on y.
     */
    public static Point paintCenteredRight(Graphics2D graphics2D, String s, int y, int rightInset, FontResource fontResource,
            Color color) {

        // paint
        Color oldColor = setColor(graphics2D, color);
        Font oldFont = setFontResource(graphics2D, fontResource);

        // Computed after the font switch so the metrics match the drawn text.
        int myY = centered(graphics2D, y);
        int myX = right(graphics2D, s) - rightInset;

        // draw
        graphics2D.drawString(s, myX, myY);

        setColorBack(graphics2D, oldColor, color);

        // restore old font
        setFontResourceBack(graphics2D, oldFont, fontResource);
        return new Point(myX, myY);
    }

    /**
     * Left edge fixed at inset, so no width measurement is needed.
     */
    public static Point paintCenteredLeft(Graphics2D graphics2D, String s, int y, int inset, FontResource fontResource,
            Color color) {
        // paint
        Color oldColor = setColor(graphics2D, color);
        Font oldFont = setFontResource(graphics2D, fontResource);

        int myY = centered(graphics2D, y);
        int myX = inset;

        // draw
        graphics2D.drawString(s, myX, myY);

        setColorBack(graphics2D, oldColor, color);

        // restore old font
        setFontResourceBack(graphics2D, oldFont, fontResource);
        return new Point(myX, myY);
    }

    /**
     * Baseline one line height plus insetY from the top, horizontally centred on x with the
     * clamping of middled.
     */
    public static Point paintTopMiddled(Graphics2D graphics2D, String s, int x, int insetY, FontResource fontResource,
            Color color) {
        // paint
        Color oldColor = setColor(graphics2D, color);

        Font oldFont = setFontResource(graphics2D, fontResource);

        int myY = top(graphics2D) + insetY;
        int myX = middled(graphics2D, s, x);

        // draw
        graphics2D.drawString(s, myX, myY);

        setColorBack(graphics2D, oldColor, color);
        setFontResourceBack(graphics2D, oldFont, fontResource);
        return new Point(myX, myY);
    }

    /**
     * Text ends eastInset pixels left of x, baseline one line height plus topInset from the top.
     */
    public static Point paintTopEast(Graphics2D graphics2D, String s, int x, int topInset, int eastInset, FontResource fontResource,
            Color color) {
        // paint
        Color oldColor = setColor(graphics2D, color);
        Font oldFont = setFontResource(graphics2D, fontResource);

        int myY = top(graphics2D) + topInset;
        int myX = east(graphics2D, s, x) - eastInset;

        // draw
        graphics2D.drawString(s, myX, myY);

        setColorBack(graphics2D, oldColor, color);
        setFontResourceBack(graphics2D, oldFont, fontResource);
        return new Point(myX, myY);
    }

    /**
     * Right-aligned at the clip edge less rightInset, baseline one line height plus topInset from
     * the top.
     */
    public static Point paintTopRight(Graphics2D graphics2D, String s, int topInset, int rightInset, FontResource fontResource,
            Color color) {
        // paint
        Color oldColor = setColor(graphics2D, color);

        Font oldFont = setFontResource(graphics2D, fontResource);

        int myY = top(graphics2D) + topInset;
        int myX = right(graphics2D, s) - rightInset;

        // draw
        graphics2D.drawString(s, myX, myY);

        setColorBack(graphics2D, oldColor, color);
        setFontResourceBack(graphics2D, oldFont, fontResource);
        return new Point(myX, myY);
    }

    /**
     * Baseline from south, raised by southInset, with the text right-aligned rightInset pixels in
     * from the clip edge.
     */
    public static Point paintSouthRight(Graphics2D graphics2D, String s, int y, int rightInset, int southInset,
            FontResource fontResource, Color color) {
        // paint
        Color oldColor = setColor(graphics2D, color);

        Font oldFont = setFontResource(graphics2D, fontResource);

        int myY = south(graphics2D, y) - southInset;
        int myX = right(graphics2D, s) - rightInset;

        // draw
        graphics2D.drawString(s, myX, myY);

        setColorBack(graphics2D, oldColor, color);

        // restore old font
        setFontResourceBack(graphics2D, oldFont, fontResource);
        return new Point(myX, myY);
    }

    /**
     * Baseline from south, raised by southInset, with the left edge at leftInset.
     */
    public static Point paintSouthLeft(Graphics2D graphics2D, String s, int y, int leftInset, int southInset,
            FontResource fontResource, Color color) {
        // paint
        Color oldColor = setColor(graphics2D, color);

        Font oldFont = setFontResource(graphics2D, fontResource);

        int myY = south(graphics2D, y) - southInset;
        int myX = leftInset;

        // draw
        graphics2D.drawString(s, myX, myY);

        setColorBack(graphics2D, oldColor, color);

        // restore old font
        setFontResourceBack(graphics2D, oldFont, fontResource);
        return new Point(myX, myY);
    }

    /**
     * Baseline from south, raised by southInset, with the text centred on x as middled computes
     * it.
     */
    public static Point paintSouthMiddled(Graphics2D graphics2D, String s, int x, int y, int southInset,
            FontResource fontResource, Color color) {
        // paint
        Color oldColor = setColor(graphics2D, color);

        Font oldFont = setFontResource(graphics2D, fontResource);

        int myY = south(graphics2D, y) - southInset;
        int myX = middled(graphics2D, s, x);

        // draw
        graphics2D.drawString(s, myX, myY);

        setColorBack(graphics2D, oldColor, color);

        // restore old font
        setFontResourceBack(graphics2D, oldFont, fontResource);
        return new Point(myX, myY);
    }
}
