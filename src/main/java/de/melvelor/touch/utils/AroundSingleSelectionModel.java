package de.melvelor.touch.utils;

import javax.swing.DefaultSingleSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <code>AroundSingleSelectionModel</code> can be installed in order to allow an application to be notified just before a selection index changes, as well as when the
 * selected index changes
 */
public class AroundSingleSelectionModel extends DefaultSingleSelectionModel {

	private static final long serialVersionUID = -2967387663277454961L;

	/** Set while {@link #changeAtOnce(Runnable)} runs a change. */
	private boolean atOnce;

	/**
	 * Overriden to provide a handle when the selection is actually changed
	 * 
	 * @see #fireBeforeSelectionChanges(int)
	 */
	@Override
	public void setSelectedIndex(final int index) {
		// Selecting the current index does nothing and notifies no listener.
		if (getSelectedIndex() != index) {
			// On the Swing thread, the before-callbacks run on the HourGlassExecutor thread and
			// the selection changes later in postExec. This method returns before the index
			// changes. On other threads, and within changeAtOnce, both steps run at once on the caller.
			if (SwingUtilities.isEventDispatchThread() && !atOnce) {
				// notify in the background, then change the selection on the Swing thread
				HourGlassExecutor.scheduleTask(new HourGlassExecutor.TaskWithPostAction() {

					public void postExec() {
						AroundSingleSelectionModel.super.setSelectedIndex(index);
					}

					public void exec() {
						fireBeforeSelectionChanges(index);
					}

				});
			} else {
				fireBeforeSelectionChanges(index);
				super.setSelectedIndex(index);
			}

		}
	}

	/**
	 * Runs the change, such as a removal of tabs, with every selection change it makes done at once,
	 * also on the Swing thread, so that the selection never points past the last tab.
	 */
	public void changeAtOnce(Runnable change) {
		boolean outer = atOnce;
		atOnce = true;
		try {
			change.run();
		} finally {
			atOnce = outer;
		}
	}

	/**
	 * Similar to {@link DefaultSingleSelectionModel#fireStateChanged()} except passes the tab index along with the <code>ChangeEvent</code> to the ChangeListeners
	 */
	protected void fireBeforeSelectionChanges(int nextIndex) {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			// The listener list holds pairs of listener class and instance, hence the step of 2.
			if (listeners[i] == ChangeListener.class) {
				// The inherited changeEvent is created lazily and then shared by all notifications
				// of this model.
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				// Only AroundSelectionListener instances get the before-callback. Plain
				// ChangeListeners get just stateChanged.
				if (listeners[i + 1] instanceof AroundSelectionListener) {
					((AroundSelectionListener) listeners[i + 1]).beforeSelectionIndexChanges(changeEvent, nextIndex);
				}
			}
		}
	}
}
