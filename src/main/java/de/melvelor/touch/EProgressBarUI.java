/*
 * Paints progress bars from images. A three-part frame is stretched over the bar's inner area. For
 * determinate progress, a fill image is stretched to the filled width. For indeterminate progress,
 * an image is drawn at the top-left inset. paint picks the mode from isIndeterminate, and
 * getAmountFull turns percent complete into pixels. The change listener repaints on model changes,
 * and the property listener repaints when "indeterminate" flips.
 */
package de.melvelor.touch;

import de.melvelor.commons.i18n.IconCache;
import de.melvelor.touch.commons.TripleIconHorizontal;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BoundedRangeModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicProgressBarUI;

public class EProgressBarUI extends BasicProgressBarUI
{
    /**
     * Must hold an ImageIcon, because paintDeterminate casts it to reach the Image.
     */
    Icon cellIcon;
    Icon indeterminateIcon;
    private PropertyChangeHandler propertyListener;
    
    public EProgressBarUI() {
        super();
        // Each call to createUI builds a new delegate, and each delegate fetches both images
        // through IconCache.
        cellIcon = IconCache.getIcon("/de/melvelor/touch/progressBarIcon_proportional.png");
        indeterminateIcon = IconCache.getIcon("/de/melvelor/touch/progressBarIcon_indeterminate.gif");
        
    }
    
    public static ComponentUI createUI(final JComponent b)
    {
        return new EProgressBarUI();
    }

    /**
     * Registers nothing. EProgressBar calls it from its static initializer and from updateUI.
     */
    public static void initProgressBarDefaults(UIDefaults table)
    {
    }
    
    public String getPropertyPrefix()
    {
        return PROPERTY_PREFIX;
    }

    protected void installListeners()
    {
        // super is not called, so only these two listeners are registered and none of the base
        // class's own listeners are installed.
        changeListener = new ChangeHandler();
        progressBar.addChangeListener(changeListener);
        propertyListener = new PropertyChangeHandler();
        progressBar.addPropertyChangeListener(propertyListener);
    }
    
    protected void uninstallListeners()
    {
        // Removes exactly the two objects added in installListeners.
        progressBar.removeChangeListener(changeListener);
        progressBar.removePropertyChangeListener(propertyListener);
    }

    /**
     * Builds a new icon on every call; paintDeterminate calls it on every paint.
     */
    public TripleIconHorizontal createProgressBarIcon()
    {
        return new TripleIconHorizontal("progressBarShape_L.png", 
                "progressBarShape_M.png", "progressBarShape_R.png", "/de/melvelor/touch/");
    }
    
    /**
     * Paint the progress bar for determinate progress
     */
    protected void paintDeterminate(final Graphics g, final JComponent c)
    {
        // A Graphics that is not a Graphics2D gets nothing painted, not even the frame.
        if (!(g instanceof Graphics2D))
        {
            return;
        }
        
        TripleIconHorizontal tripleIcon = createProgressBarIcon();
        
        //Garantees the background for the progressbar (Strichlinie)
        Insets b = progressBar.getInsets(); // area for border
        // Inner width is the bar width minus the side insets; for example, 210 wide with 5-pixel
        // insets gives 200.
        int barRectWidth = progressBar.getWidth() - (b.right + b.left);
        int barRectHeight = progressBar.getHeight() - (b.top + b.bottom);
        Rectangle r = new Rectangle(b.left, b.top, barRectWidth, barRectHeight);
        tripleIcon.paintIconInRectangle(g, r);
        tripleIcon.paintIcon(progressBar, g);
            
        // Draw the cell for the specified amount of progress
        int amountFull = getAmountFull(b, barRectWidth, barRectHeight);
    
        Graphics2D g2 = (Graphics2D) g;       
        g2.setColor(progressBar.getForeground());
        
        // Only horizontal bars get a fill image; a vertical bar shows just the frame.
        if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) {
            if (c.getComponentOrientation().isLeftToRight())
            {
                ImageIcon ic = (ImageIcon) cellIcon;
                Image im = ic.getImage();
                // Left to right, with left inset 5 and amountFull 100: the fill starts at x = 6
                // and gets width 104, and its height is the inner height plus top inset minus 1.
                g2.drawImage(im, b.left+1, b.top -1, (amountFull + b.left) - 1, barRectHeight + b.top -1, ic.getImageObserver());
            }
            else
            {
                // For example, width 210, right inset 5 and amountFull 100 give x = 105, so the
                // fill covers 105 to 205.
                ImageIcon ic = (ImageIcon) cellIcon;
                Image im = ic.getImage();
                // Right to left: amountFull wide, ending at the right inset.
                g2.drawImage(im, c.getWidth() - b.right - amountFull, b.top -1, amountFull, barRectHeight + b.top -1, ic.getImageObserver());
            }
        } 
    }
    
    /**
     * Paint the progress bar for indeterminate progress
     */
    protected void paintIndeterminate(final Graphics g, final JComponent c)
    {
        if (!(g instanceof Graphics2D))
        {
            return;
        }

        Insets b = progressBar.getInsets(); // area for border        
    
        Graphics2D g2 = (Graphics2D) g;
        // getBox hands back the existing rectangle or a new empty one. The image is drawn at the
        // top-left inset and does not follow that rectangle.
        boxRect = getBox(boxRect);
        if (boxRect != null) {
            indeterminateIcon.paintIcon(progressBar, g2, b.left, b.top);
           }
    }


    /**
     * Replaces the base class's box calculation: returns r as given, or a new empty Rectangle when
     * r is null.
     */
    protected Rectangle getBox(Rectangle r) 
    {
        return r == null ? new Rectangle() : r;
    }
    
    /**
     * Does not call super, so the base class's painting and string drawing never run.
     */
    public void paint(Graphics g, JComponent c)
    {
        if (progressBar.isIndeterminate())
        {
            paintIndeterminate(g,c);
        }
        else
        {
            paintDeterminate(g,c);
        }
    }

    /**
     * Returns the amount of progress to draw. This assumes that 
     * the the state of the progress bar is <b>not</b> indeterminate.
     */
    protected int getAmountFull(Insets b, int width, int height) 
    {
        int amountFull = 0;
        BoundedRangeModel model = progressBar.getModel(); 
    
        // Returns 0 when there is no model or when maximum equals minimum, which keeps the
        // zero-width range out of the percentage.
        if (model != null && model.getMaximum() - model.getMinimum() != 0) 
        {
            if (progressBar.getOrientation() == SwingConstants.HORIZONTAL) 
            {
                // For example, width 200 at 37.5 percent complete gives round(75.0) = 75 pixels.
                amountFull = (int)Math.round(width * progressBar.getPercentComplete());
            }
            else 
            { // VERTICAL
                amountFull = (int)Math.round(height * progressBar.getPercentComplete());
            }
        }
        return amountFull;
    }

    //
    // PropertyChangeListener
    //
    private class PropertyChangeHandler implements PropertyChangeListener 
    {
        public void propertyChange(final PropertyChangeEvent e) 
        {
            String prop = e.getPropertyName();
            
            // A repaint is enough here, because paint re-checks isIndeterminate on every call.
            if ("indeterminate".equals(prop)) 
            {
                progressBar.repaint();
            }
        }
    }
    public static final String PROPERTY_PREFIX = "EProgressBar.";
}
