/*
 * Style and size pair that Text applies to the current font with Font.deriveFont.
 */
package de.melvelor.paint.shapes;

public final class FontResource {
    public final int style;
    public final float size;

    public FontResource(int style, float size) {
        this.style = style;
        this.size = size;
    }

}
