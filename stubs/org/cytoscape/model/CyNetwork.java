/*
 * Stand-in for the Cytoscape API: a network's nodes and edges and its three default tables (the
 * network's own row, nodes, edges), each row keyed by the SUID of what it describes. Every network
 * is a CySubNetwork of a CyRootNetwork.
 */
package org.cytoscape.model;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class CyNetwork extends CyIdentifiable {
	public static final String NAME = "name";

	private final Set<CyNode> nodes = new LinkedHashSet<CyNode>();
	private final Set<CyEdge> edges = new LinkedHashSet<CyEdge>();
	private final CyTable networkTable = new CyTable(), nodeTable = new CyTable(), edgeTable = new CyTable();

	public CyNode addNode() {
		CyNode node = new CyNode();
		addNode(node);
		return node;
	}

	public CyEdge addEdge(CyNode source, CyNode target, boolean isDirected) {
		CyEdge edge = new CyEdge(source, target);
		addEdge(edge);
		return edge;
	}

	/** Adds a node made elsewhere, once. */
	public boolean addNode(CyNode node) {
		nodeTable.getRow(node.getSUID());
		return nodes.add(node);
	}

	/** Adds an edge made elsewhere, once; its end nodes must be here. */
	public boolean addEdge(CyEdge edge) {
		edgeTable.getRow(edge.getSUID());
		return edges.add(edge);
	}

	public List<CyNode> getNodeList() {
		return new ArrayList<CyNode>(nodes);
	}

	public List<CyEdge> getEdgeList() {
		return new ArrayList<CyEdge>(edges);
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public int getEdgeCount() {
		return edges.size();
	}

	public List<CyEdge> getAdjacentEdgeList(CyNode node, CyEdge.Type type) {
		List<CyEdge> adjacent = new ArrayList<CyEdge>();
		for (CyEdge edge : edges)
			if (edge.getSource() == node || edge.getTarget() == node)
				adjacent.add(edge);
		return adjacent;
	}

	/** The row of this network, or of one of its nodes or edges. */
	public CyRow getRow(CyIdentifiable entry) {
		CyTable table = entry instanceof CyNode ? nodeTable : entry instanceof CyEdge ? edgeTable : networkTable;
		return table.getRow(entry.getSUID());
	}

	public CyTable getDefaultNodeTable() {
		return nodeTable;
	}

	public CyTable getDefaultEdgeTable() {
		return edgeTable;
	}
}
