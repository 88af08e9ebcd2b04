/* Stand-in for the Cytoscape API: runs the tasks at once, in order, in the caller's thread. */
package org.cytoscape.work;

public class TaskManager<T, C> {
	public void execute(TaskIterator iterator) {
		try {
			while (iterator.hasNext())
				iterator.next().run();
		} catch (Exception e) {
			throw new IllegalStateException("task failed", e);
		}
	}
}
