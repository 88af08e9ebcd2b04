/* Stand-in for the Cytoscape API: a node, made by CyNetwork.addNode. */
package org.cytoscape.model;

public class CyNode extends CyIdentifiable {
	CyNode() {
	}
}
