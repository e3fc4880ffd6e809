package de.melvelor.touch;

import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class EAnimationScrollPane extends JScrollPane implements ChangeListener {

	private static final long serialVersionUID = 1L;
	private DefaultBoundedRangeModel model;
	private ViewResizeAdapter resizeAdapter;
	private JPanel panel;
	private boolean updateScrollModel;
	private boolean isScrollToEnd;
	
	public EAnimationScrollPane() {
		this(null, null, false);
	}
	
	public EAnimationScrollPane(JPanel panel, DefaultBoundedRangeModel model, boolean updateScrollModel) {
		// No scrollbars are ever shown; the position moves only through the model.
		super(panel, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// setUpdateScrollModel must run before setPanel, which reads the flag to decide whether to
		// install the resize adapter.
		setModel(model);
		setUpdateScrollModel(updateScrollModel);
		setPanel(panel);
	}
	
	public EAnimationScrollPane(JPanel panel, DefaultBoundedRangeModel model) {
		this(panel, model, true);
	}

	 /**
     * Returns the model that drives the horizontal scroll position.
     */
    public DefaultBoundedRangeModel getModel(){
        return model;
    }
    
    /**
     * Set the model which is used as interface between the scrollArea and the scrollbar
     * instance
     * 
     * @param model the model to set
     */
    public void setModel(DefaultBoundedRangeModel model){
    	// The listener is detached from the old model so that model no longer moves this viewport.
    	if(getModel() != null) {
    		this.model.removeChangeListener(this);
    	}
    	
        this.model = model;
        
        if(model != null) {
        	model.addChangeListener(this);
        }
    }
    
    public void setUpdateScrollModel(boolean updateScrollModel) {
    	this.updateScrollModel = updateScrollModel;
    }
    
    public boolean isUpdateScrollModel() {
    	return this.updateScrollModel;
    }
    
    public void setScrollToEnd (boolean scrollToEnd) {
    	this.isScrollToEnd = scrollToEnd;
    	
    	// This needs a non-null model. With maximum 1000 and extent 400, the end position is 600.
    	if(this.isScrollToEnd) {
    		// set scroll pos to last pane
    		model.setValue(model.getMaximum()-model.getExtent());
    	} else {
    		// set scroll pos to first pane
    		model.setValue(model.getMinimum());
    	}
    }
    
    public boolean isScrollToEnd() {
    	return isScrollToEnd;
    }
    
    public void setPanel(JPanel panel) {
    	if(this.panel != null) {
    		// The adapter exists only if updateScrollModel was true when a panel was set;
    		// otherwise this removes null.
    		this.panel.removeComponentListener(resizeAdapter);
    	}
    	this.panel = panel;
		
		if(this.panel != null) {
    		// install the scroll pane and its listener
			this.setViewportView(this.panel);
			if(isUpdateScrollModel()) {
			    this.resizeAdapter = new ViewResizeAdapter();
			    this.panel.addComponentListener(resizeAdapter);
			}
		}
    }
    
    public JPanel getPanel() {
    	return panel;
    }
	
	public void updateUI() {
        super.updateUI();
        this.setBorder(null);
    }
	
	public void stateChanged(ChangeEvent e) {
	    Point p = getViewport().getViewPosition();
	    // Only x comes from the model; the vertical position is kept.
	    p.x = model.getValue();
	    getViewport().setViewPosition(p);
	    repaint();
	}
	
	private class ViewResizeAdapter  extends ComponentAdapter{
        public void componentResized(ComponentEvent e) {
            super.componentResized(e);
            if(viewport.getView() != null && model != null){
            	int max = viewport.getView().getWidth();
            	int ext = getWidth();
            	// The value is clamped to [0, max - ext]. For a view 1000 wide, a pane 400 wide
            	// and value 700: min(600, 700) = 600. A view narrower than the pane gives 0.
            	int val = Math.max (Math.min (max - ext, model.getValue()), 0);
                // Scroll-to-end pins the value to the last position on every resize, and to 0 for a
                // view narrower than the pane.
                if(isScrollToEnd()) {
                	val = Math.max(max - ext, 0);
                }
                model.setRangeProperties(val, ext, 0, max, true);
            }
        }
    }
}
