package de.melvelor.touch;

import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.commons.TripleIconHorizontal;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/**
 * A <tt>TripleIconHorizontal</tt> whose edge icons depend on the
 * placement: depending on it, the leading and the last icon are
 * replaced by the middle leading and the middle last icon.
 */
public class ViewTabTripleIconHorizontal extends TripleIconHorizontal {

    /** The Icon drawn at the left edge for some placements. Nothing is drawn there if this is null. */
    private ImageIcon middleLeadingIcon;

    /** The Icon drawn at the right edge for some placements. Nothing is drawn there if this is null. */
    private ImageIcon middleLastIcon;
    
    /** The placementform */
    private int placement;
    
    /** Constructor.
     * @param fileNameLeadingIcon The left icon file name.
     * @param fileNameMiddleLeadingIcon The filename of the middle leading Icon.
     * @param fileNameMiddleIcon The filename of the middle Icon.
     * @param fileNameMiddleLastIcon The filename of the middle last Icon.
     * @param fileNameLastIcon The right icon file name.
     * @param packageName The package name.
     */
    public ViewTabTripleIconHorizontal(final String fileNameLeadingIcon, 
                                       final String fileNameMiddleLeadingIcon,
                                       final String fileNameMiddleIcon,
                                       final String fileNameMiddleLastIcon,
                                       final String fileNameLastIcon,
                                       final String packageName) {
        
        // The leading, middle and last icons are left to the superclass; only the two middle-edge
        // icons are loaded here.
        super (fileNameLeadingIcon, fileNameMiddleIcon, fileNameLastIcon, packageName); 
        if (fileNameMiddleLeadingIcon != null) {
            // The path is plain concatenation, so packageName must end with the separator. A null
            // file name leaves the field null, and that edge is then not drawn.
            middleLeadingIcon = IconCache.getIcon(packageName + fileNameMiddleLeadingIcon);
        }
        if (fileNameMiddleLastIcon != null) {
            middleLastIcon = IconCache.getIcon(packageName + fileNameMiddleLastIcon);
        }
    }

    /**
     * Stores the placement and paints the icon into the given rectangle.
     */
    public void paintIconInRectangle(final Graphics g, final Rectangle rectDraw, final int placement) {
        // paintEdgeIcons has no placement parameter and reads this field, so the field is set
        // before painting starts.
        this.placement = placement;
        super.paintIconInRectangle(g, rectDraw);
    }

    /**
     * Handles the element-wise paintings of the left and the 
     * right delegate Icon. The other Icons are 
     * handled by the superclass.
     * @see de.melvelor.touch.commons.TripleIconHorizontal#paintEdgeIcons(java.awt.Graphics, int, int, int, int)
     */
    protected void paintEdgeIcons (final Graphics g,
                                   final int leftImageX,
                                   final int leftImageY,
                                   final int rightImageX,
                                   final int rightImageY) {
        // CENTER (a middle tab) draws both middle-edge icons. LEFT (the first tab) draws the leading
        // icon and the middle last icon. RIGHT (the last tab) draws the middle leading icon and the
        // last icon. Any other value draws the plain leading and last icons. A null icon leaves its
        // edge unpainted.
        switch (this.placement) {
            case SwingConstants.CENTER:
                if (middleLeadingIcon != null)
                    g.drawImage(middleLeadingIcon.getImage(), leftImageX, leftImageY, null);
                if (middleLastIcon != null)
                    g.drawImage(middleLastIcon.getImage(), rightImageX, rightImageY, null);
                break;
            case SwingConstants.LEFT:
                if (leadingIcon != null) {
                    g.drawImage(leadingIcon.getImage(), leftImageX, leftImageY, null);
                }
                if (middleLastIcon != null)
                    g.drawImage(middleLastIcon.getImage(), rightImageX, rightImageY, null);
                break;
            case SwingConstants.RIGHT:
                if (middleLeadingIcon != null) {
                    g.drawImage(middleLeadingIcon.getImage(), leftImageX, leftImageY, null);
                }
                if (lastIcon != null) {
                    g.drawImage(lastIcon.getImage(), rightImageX, rightImageY, null);
                }
                break;                
            default:
                if (leadingIcon != null) {
                    g.drawImage(leadingIcon.getImage(), leftImageX, leftImageY, null);
                }
                if (lastIcon != null) {
                    g.drawImage(lastIcon.getImage(), rightImageX, rightImageY, null);
                }
                break;
        }
    }
}
