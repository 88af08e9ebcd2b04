/* Stand-in for the Cytoscape API: the open networks. */
package org.cytoscape.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class CyNetworkManager {
	private final Set<CyNetwork> networks = new LinkedHashSet<CyNetwork>();

	public Set<CyNetwork> getNetworkSet() {
		return new LinkedHashSet<CyNetwork>(networks);
	}

	public void addNetwork(CyNetwork network) {
		networks.add(network);
	}
}
