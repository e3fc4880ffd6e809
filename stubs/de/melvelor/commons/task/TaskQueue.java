// Stand-in for the maker's absent module de.melvelor.commons (tasks); not the original.
package de.melvelor.commons.task;

import java.util.concurrent.LinkedBlockingQueue;

/** A first-in first-out queue of tasks. */
public class TaskQueue {

	private final LinkedBlockingQueue<Task> tasks = new LinkedBlockingQueue<Task>();

	public void addTask(Task task) {
		tasks.add(task);
	}

	/** Waits until a task is there and takes it. */
	public Task nextTask() throws InterruptedException {
		return tasks.take();
	}
}
