/* Stand-in for the Cytoscape API: an edge between two nodes, made by CyNetwork.addEdge. */
package org.cytoscape.model;

public class CyEdge extends CyIdentifiable {
	public enum Type { ANY }

	private final CyNode source, target;

	CyEdge(CyNode source, CyNode target) {
		this.source = source;
		this.target = target;
	}

	public CyNode getSource() {
		return source;
	}

	public CyNode getTarget() {
		return target;
	}
}
