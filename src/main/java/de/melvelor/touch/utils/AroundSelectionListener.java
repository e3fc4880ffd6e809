package de.melvelor.touch.utils;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A <code>ChangeListener</code> that allows an application to handle a
 * <code>ChangeEvent</code> before a selection in a <code>SingleSelectionModel</code> is changed.
 * <p>
 * Example implementation:
 * 
 * <pre>
 * 
 * public class TabbedPaneQuiesceFilter implements AroundSelectionListener {
 * 	
 * 	private I18NTabbedPane	tabbedPane			= null;
 * 	private IPersistenceFacade persistentFacade = null;
 * 	
 * 	public TabbedPaneQuiesceFilter(I18NTabbedPane tabbedPane) {
 * 		super();
 * 		this. tabbedPane = tabbedPane;
 * 	}
 * 	
 * 	public void setPersistentFacade(IPersistenceFacade persistentFacade) {
 * 		this.persistentFacade = persistentFacade;
 * 	}
 * 	public void beforeSelectionIndexChanges(ChangeEvent ignore,
 * 			int newlySelectedTabIndex) {
 * 		if (persistentFacade == null) {
 * 			return;
 * 		} else if (newlySelectedTabIndex == tabbedPane.getSelectedIndex()) {
 * 			return;
 * 		}
 * 		tabbedPane.setEnabled(false);
 * 		if (!persistentFacade.isNothingPending()) {
 * 			// wait for commit and show message
 * 		}
 * 		tabbedPane.setEnabled(true);
 * 		tabbedPane.setSelectedIndex( newlySelectedTabIndex);
 * 	}
 * 	
 * 	public void stateChanged(ChangeEvent ignore) {
 * 	}
 * 	
 * }
 * </pre>
 * 
 * @see AroundSingleSelectionModel
 */
public interface AroundSelectionListener extends ChangeListener {

	/**
	 * Fired before the selection of the <code>SingleSelectionModel</code> changes to the given index.
	 * 
	 * @param changeEvent
	 * @param nextIndex
	 */
	public void beforeSelectionIndexChanges(ChangeEvent changeEvent, int nextIndex);
}
