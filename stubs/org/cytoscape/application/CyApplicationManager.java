/* Stand-in for the Cytoscape API: the current network, or null. */
package org.cytoscape.application;

import org.cytoscape.model.CyNetwork;

public class CyApplicationManager {
	private CyNetwork currentNetwork;

	public CyNetwork getCurrentNetwork() {
		return currentNetwork;
	}

	public void setCurrentNetwork(CyNetwork network) {
		currentNetwork = network;
	}
}
