/* Stand-in for the Cytoscape API: the desktop's layouts by name; here only "force-directed". */
package org.cytoscape.view.layout;

import java.util.Map;

public class CyLayoutAlgorithmManager {
	private final Map<String, CyLayoutAlgorithm> layouts = Map.of("force-directed", new CyLayoutAlgorithm());

	public CyLayoutAlgorithm getLayout(String name) {
		return layouts.get(name);
	}
}
