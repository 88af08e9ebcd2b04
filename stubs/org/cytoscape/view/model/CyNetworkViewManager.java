/* Stand-in for the Cytoscape API: the registered network views. */
package org.cytoscape.view.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.cytoscape.model.CyNetwork;

public class CyNetworkViewManager {
	private final List<CyNetworkView> views = new ArrayList<CyNetworkView>();

	public Collection<CyNetworkView> getNetworkViews(CyNetwork network) {
		List<CyNetworkView> found = new ArrayList<CyNetworkView>();
		for (CyNetworkView view : views)
			if (view.getModel() == network)
				found.add(view);
		return found;
	}

	public void addNetworkView(CyNetworkView view) {
		// Fires no view-added event here, unlike Cytoscape's manager.
		views.add(view);
	}
}
