package org.cytoscape.apps.metanetworkexplorer.internal.dialog;

import org.cytoscape.model.CyNetwork;

/**
 * A network and its name, as listed in the dialog's network box, which shows the name.
 */
public class NetworkItem {
	private String name;
	private CyNetwork network;

	public NetworkItem(String name, CyNetwork network) {
		this.name = name;
		this.network = network;
	}

	public String getName() {
		return name;
	}

	public CyNetwork getNetwork() {
		return network;
	}

	@Override
	public String toString() {
		return name;
	}
}
