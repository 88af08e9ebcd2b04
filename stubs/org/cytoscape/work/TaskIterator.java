/* Stand-in for the Cytoscape API: tasks to run in order; each is handed out once. */
package org.cytoscape.work;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class TaskIterator {
	private final Deque<Task> tasks;

	public TaskIterator(Task... tasks) {
		this.tasks = new ArrayDeque<Task>(Arrays.asList(tasks));
	}

	public boolean hasNext() {
		return !tasks.isEmpty();
	}

	public Task next() {
		return tasks.remove();
	}
}
