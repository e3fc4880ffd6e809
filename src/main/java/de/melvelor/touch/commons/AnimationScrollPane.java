package de.melvelor.touch.commons;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Extends <tt>JScrollPane</tt> so that the horizontal view
 * position follows the value of a range model
 */
public class AnimationScrollPane extends JScrollPane implements ChangeListener {

    /** Serial id */
    private static final long serialVersionUID = 1L;

    /** The model holding the horizontal scroll position */
    protected DefaultBoundedRangeModel model;

    /** The constructor. */
    public AnimationScrollPane(JPanel panel, DefaultBoundedRangeModel model) {
        
        // Scroll bars are never shown, so the model alone moves the view.
        super (panel, VERTICAL_SCROLLBAR_NEVER, HORIZONTAL_SCROLLBAR_NEVER);
        
        this.model=model;
        
        // The pane stays registered on the model for as long as the model holds it.
        model.addChangeListener(this);
    }
    
    /**
     * @see javax.swing.JScrollPane#updateUI()
     */    
    public void updateUI() {
        super.updateUI();
        // updateUI may install a look-and-feel border, so the border is cleared after every call.
        setBorder(null);
    }

    /**
     * stateChanged is called to update this 
     * JScrollPane after a change on its model
     */
    public void stateChanged(ChangeEvent e) {
        Point p = getViewport().getViewPosition();
        // Only the x position follows the model; the vertical position is kept.
        p.x = model.getValue();
        getViewport().setViewPosition(p);
    }
    
    /**
     * Called to set the bounds of this AnimationScrollPane
     * 
     * @param x is the top-left's x-position
     * @param y is the top-left's y-position
     * @param w the visible width (in pixels)
     * @param h the visible height  (in pixels)
     */    
    public void setBounds(int x, int y, int w, int h) {
        super.setBounds(x, y, w, h);
        
        Component comp = getViewport().getView();
    
        Dimension componentDimension = comp.getPreferredSize();
        if (componentDimension != null) {
            // The maximum is how far the content is wider than the pane. A preferred width of 800
            // in a 500 px pane gives 300. Content narrower than the pane gives 0, so it cannot
            // scroll.
            int scrollX = componentDimension.width - w;
            if (scrollX < 0) scrollX = 0;
            model.setMaximum(scrollX);
        }
    }


}
