/* Stand-in for the Cytoscape API: one unit of work. */
package org.cytoscape.work;

public interface Task {
	void run() throws Exception;
}
