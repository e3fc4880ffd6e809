/*
 * Checks the background task queue: tasks run in submission order, the wait cursor shows on the
 * glass pane while they run, and a post action runs on the Swing thread. It also checks that the
 * single-selection model tells an around listener the next index before the change. Latches wait
 * for the work on other threads to finish before the recorded steps are compared.
 */
package de.melvelor.touch.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.melvelor.commons.task.Task;

import java.awt.Cursor;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;

import org.junit.Test;

public class HourGlassExecutorTest {

	@Test
	public void tasksRunInOrderWithTheWaitCursorAndPostExecOnTheSwingThread() throws Exception {
		final JFrame frame = new JFrame();
		JPanel panel = new JPanel();
		frame.getContentPane().add(panel);
		// The sand-clock panel is static state, so it is reset to null after the run.
		HourGlassExecutor.setSandClockPanel(panel);
		final List<String> steps = new CopyOnWriteArrayList<String>();
		final CountDownLatch done = new CountDownLatch(1);
		HourGlassExecutor.scheduleTask(new Task() {
			public void exec() {
				// Reads the cursor during exec, when it is WAIT_CURSOR.
				steps.add("first " + frame.getGlassPane().getCursor().getType());
			}
		});
		HourGlassExecutor.scheduleTask(new HourGlassExecutor.TaskWithPostAction() {
			public void exec() {
				steps.add("second");
			}

			public void postExec() {
				steps.add("post on Swing thread " + SwingUtilities.isEventDispatchThread());
				done.countDown();
			}
		});
		// postExec counts the latch down, so the wait covers both tasks.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		HourGlassExecutor.setSandClockPanel(null);
		assertEquals("[first " + Cursor.WAIT_CURSOR + ", second, post on Swing thread true]", steps.toString());
	}

	@Test
	public void listenerHearsOfTheNextIndexBeforeTheSelectionChanges() throws Exception {
		final AroundSingleSelectionModel model = new AroundSingleSelectionModel();
		final List<String> heard = new CopyOnWriteArrayList<String>();
		final CountDownLatch changed = new CountDownLatch(1);
		model.addChangeListener(new AroundSelectionListener() {
			public void beforeSelectionIndexChanges(ChangeEvent event, int nextIndex) {
				heard.add("before " + nextIndex + " at " + model.getSelectedIndex());
			}

			public void stateChanged(ChangeEvent event) {
				heard.add("changed to " + model.getSelectedIndex());
				changed.countDown();
			}
		});
		// Going from no selection (-1) to 2 reports "before 2 at -1", then the change.
		SwingUtilities.invokeAndWait(() -> model.setSelectedIndex(2));
		assertTrue(changed.await(5, TimeUnit.SECONDS));
		assertEquals("[before 2 at -1, changed to 2]", heard.toString());
	}
}
