package de.melvelor.touch;

import java.awt.LayoutManager;

import javax.swing.plaf.UIResource;

/**
 * An EPanel that is also marked as a UIResource, meant for use in tabbed panes.
 *
 */
public class EPanelForTabbedPane extends EPanel implements UIResource {

	/**
	 * The UIResource marker lets Swing UI code treat this panel as one supplied by the look and
	 * feel.
	 */
	private static final long serialVersionUID = 3448598651409511509L;

	public EPanelForTabbedPane() {
		super();
	}

	/**
	 * @see EPanel#EPanel(LayoutManager) 
	 * 
	 * @param layoutManager
	 */
	public EPanelForTabbedPane(LayoutManager layoutManager) {
		super(layoutManager);
	}

}
