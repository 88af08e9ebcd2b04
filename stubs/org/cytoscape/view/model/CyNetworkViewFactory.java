/* Stand-in for the Cytoscape API: makes network views. */
package org.cytoscape.view.model;

import org.cytoscape.model.CyNetwork;

public class CyNetworkViewFactory {
	public CyNetworkView createNetworkView(CyNetwork network) {
		return new CyNetworkView(network);
	}
}
