/* Stand-in for the Cytoscape API: a task manager that returns when the tasks are done. */
package org.cytoscape.work;

public class SynchronousTaskManager<T> extends TaskManager<T, Object> {
}
