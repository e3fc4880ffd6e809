package de.melvelor.touch.commons;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;

import javax.swing.ImageIcon;

/**
 * Realize filter criterias to create Color[] at the filter.<p> 
 */
public class CreateColorsFilter extends RGBImageFilter {

    /** The ArrayClorArray of this filterobject */
    private Color[] m_colors = null;

    /** The orientation of this image (1 = vertical, 0 = horizontal). 1 is default. */
    private int orientation;

    /**
     * Draws a small image, one pixel wide or high, into a <tt>Color[]</tt>, where
     * <tt>Color = null</tt> means transparent. For every none-transparent pixel
     * a <tt>Color</tt> value will be added.<p>
     *
     * @param image The Image to create the Color[] from.
     * @return the calculated Color[].  
     */
    public static Color[] createColors(Image image) {

        // create filter object
        CreateColorsFilter filter = new CreateColorsFilter(image);

        // create an image producer for original image
        ImageProducer prod = new FilteredImageSource(image.getSource(), filter);

        // create the new image from producer
        // (filter object will be called!)
        // and convert it to an ImageIcon (should be allowed)
        Image filteredImage = Toolkit.getDefaultToolkit().createImage(prod);
        // Building an ImageIcon waits for the image to load, which drives the producer through
        // filterRGB. Without it, m_colors could still be unfilled when it is read below.
        new ImageIcon(filteredImage); // => important to execute an AWT drawing process.

        // Color Array of filter object
        Color[] colorArray = filter.getColors();

        // free System resources
        filter = null;
        prod = null;
        filteredImage = null;

        return colorArray; // return the new array
    }

    /**
     * Constructor of this class.
     * @param image The Image to create the Color[] from.
     */
    protected CreateColorsFilter(Image image) {

        super(); // call parents constructor -> nothing to do

        // With false, filterRGB is called once per pixel. With true, the filter would be applied
        // to the palette with coordinates of -1, which the index check in filterRGB skips.
        canFilterIndexColorModel = false; // index color model not possible
        
        orientation = 1;
        // The sizes are read with no observer, so the image is expected to be loaded already.
        int height = image.getHeight(null);
        int width = image.getWidth(null);
        int size = height;
        // Any width other than 1 counts as horizontal. A 1x20 image gives 20 entries indexed by y,
        // and a 20x1 image gives 20 entries indexed by x. In a 5x5 image each later row overwrites
        // the entries of the row before.
        if (width != 1) {
            orientation = 0;
            size = width;
        }

        // create the ColorArray. AWT System is not aware of this one.
        m_colors = new Color[size];
    }

    /** 
     * Filter every image point and write it to the color array<p>
     * Methode überschrieben.
     * 
     * @see java.awt.image.RGBImageFilter#filterRGB(int, int, int)
     */
    public int filterRGB(int x, int y, int lRGBa) {

        // make a positive (index) value
        int i = y;
        if (orientation == 0) {
            i = x;
        }

        // only use non-negative indices
        if (i >= 0) {
            // apply filter criteria
            // if point is not transparent
            if ((lRGBa & 0xFF000000) != 0) {
                // save a "real" colorvalue
                m_colors[i] = new Color(lRGBa, true);
            } else {
                // save a transparent color (null)
                m_colors[i] = null;
            }
        }
        // The pixel passes through unchanged; the filter is used only to fill the array.
        return lRGBa; // enough is done
    }

    /** Returns the Color[]. */
    protected Color[] getColors() {
        return m_colors;
    }
}
