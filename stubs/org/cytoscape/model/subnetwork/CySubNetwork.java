/* Stand-in for the Cytoscape API: a network that is part of a CyRootNetwork. */
package org.cytoscape.model.subnetwork;

import org.cytoscape.model.CyNetwork;

public class CySubNetwork extends CyNetwork {
	private final CyRootNetwork root;

	CySubNetwork(CyRootNetwork root) {
		this.root = root;
	}

	public CyRootNetwork getRootNetwork() {
		return root;
	}
}
