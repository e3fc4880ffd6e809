package de.melvelor.touch.utils;

import de.melvelor.commons.task.Task;
import de.melvelor.commons.task.TaskQueue;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Executes tasks in a background thread while an hour glass cursor is shown.
 */
public class HourGlassExecutor {

	private static final Logger log = Logger.getLogger(HourGlassExecutor.class);

	/**
	 * One worker thread, started when this class loads, runs the scheduled tasks one at a time in
	 * order.
	 */
	private static final Executor executor = new Executor();
	private static JPanel hourGlassPanel;

	/**
	 * Sets the panel whose window shows the hour glass while tasks are executed;
	 * meanwhile no mouse event will pass through the glass pane.
	 * @param panel The JPanel covered by the hour glass
	 */
	public static void setSandClockPanel(JPanel panel){
		hourGlassPanel = panel;
	}

	/**
	 * Schedules the given task for execution in {@link #executor}. Tasks are executed
	 * in the order in which they are scheduled.
	 */
	public static void scheduleTask(Task task){
		executor.taskQueue.addTask(task);
	}

	/**
	 * An extension of {@link Task} that requires a postExec method
	 */
	public static interface TaskWithPostAction extends Task {

		/**
		 * Is explicitly called on SWING event thread
		 */
		public void postExec();
		
	}

	private static class Executor
	extends Thread {

		private final TaskQueue taskQueue; 

		Executor() {
			super("HourGlassExecutor");
			taskQueue = new TaskQueue();
			start();
		}


		public void run() {
			try {
				// Each task shows the wait cursor, runs exec on this thread, runs postExec on the
				// Swing thread and hides the cursor. invokeAndWait keeps these steps in order.
				while (!Thread.interrupted()) {
					Task task = taskQueue.nextTask();
					execInSwingThread(new Runnable(){
						public void run() {
							if(hourGlassPanel != null)
								startWaitCursor(hourGlassPanel);
						}
					});
					try {
						task.exec();
					}
					catch (Exception e) {
						log.error("Caught exception when executing task", e); //$NON-NLS-1$
					}
					if (task instanceof TaskWithPostAction) {
						final TaskWithPostAction taskWithPostAction = (TaskWithPostAction)task;
						execInSwingThread(new Runnable() {
							public void run() {
								taskWithPostAction.postExec();
							}
						});
					}
					execInSwingThread(new Runnable(){
						public void run() {
							if(hourGlassPanel != null)
								stopWaitCursor(hourGlassPanel);
						}
					});
				}
			}
			catch (InterruptedException e) {
				// The interrupt flag is restored and the loop ends, so no further tasks run.
				currentThread().interrupt();
			}
		}

	}

	/**
	 * invokeAndWait may not be called on the Swing thread; here it is only called from the
	 * executor thread.
	 */
	private static void execInSwingThread(Runnable r)
	throws InterruptedException {
		try {
			SwingUtilities.invokeAndWait(r);
		}
		catch (InvocationTargetException e) {
			log.error("Caught exception while executing in Swing thread", e); //$NON-NLS-1$
		}
	}


	/** Displays the hour glass and consumes(dead) all mouse events	 */
	private static void startWaitCursor(JComponent component)throws IllegalArgumentException {
		if(component == null)
			throw new IllegalArgumentException("Given component must not be null!");

		// The panel must sit in a top-level RootPaneContainer, such as a JFrame or JDialog, or the
		// cast fails.
		RootPaneContainer root = (RootPaneContainer) component.getTopLevelAncestor();

		// A visible glass pane with a mouse listener receives the mouse events, so components
		// below get none while a task runs.
		root.getGlassPane().addMouseListener(mouseAdapter);
		root.getGlassPane().setCursor(WAIT_CURSOR);
		root.getGlassPane().setVisible(true);
	}

	/** Restores the default cursor and release the glassPanel to process mouse events  */
	private static void stopWaitCursor(JComponent component) throws IllegalArgumentException{
		if(component == null)
			throw new IllegalArgumentException("Given component must not be null!");

		RootPaneContainer root = (RootPaneContainer) component.getTopLevelAncestor();
		root.getGlassPane().setCursor(DEFAULT_CURSOR);
		root.getGlassPane().removeMouseListener(mouseAdapter);
		root.getGlassPane().setVisible(false);
	}


	private static final Cursor WAIT_CURSOR =
		Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	private static final Cursor DEFAULT_CURSOR =
		Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);


	private static final MouseAdapter mouseAdapter = new MouseAdapter() {
		public void mouseClicked(MouseEvent e){e.consume();}
		public void mouseEntered(MouseEvent e){e.consume();}
		public void mouseExited(MouseEvent e){e.consume();}
		public void mousePressed(MouseEvent e){e.consume();}
		public void mouseReleased(MouseEvent e){e.consume();}
	};

}
