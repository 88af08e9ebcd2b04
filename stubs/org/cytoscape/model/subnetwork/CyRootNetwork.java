/* Stand-in for the Cytoscape API: the root that the networks made from one another share. */
package org.cytoscape.model.subnetwork;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;

public class CyRootNetwork {
	private final List<CySubNetwork> subNetworks = new ArrayList<CySubNetwork>();

	/**
	 * A new network of these nodes (may be null), these edges and their end nodes, whose rows take
	 * the columns and values that the root's other networks hold for them.
	 */
	public CySubNetwork addSubNetwork(Iterable<CyNode> nodes, Iterable<CyEdge> edges) {
		CySubNetwork sub = new CySubNetwork(this);
		if (nodes != null)
			for (CyNode node : nodes)
				sub.addNode(node);
		for (CyEdge edge : edges) {
			sub.addNode(edge.getSource());
			sub.addNode(edge.getTarget());
			sub.addEdge(edge);
		}
		for (CySubNetwork from : subNetworks) {
			copyRows(from.getDefaultNodeTable(), sub.getDefaultNodeTable());
			copyRows(from.getDefaultEdgeTable(), sub.getDefaultEdgeTable());
		}
		subNetworks.add(sub);
		return sub;
	}

	private static void copyRows(CyTable from, CyTable to) {
		for (CyColumn column : from.getColumns())
			if (to.getColumn(column.getName()) == null)
				to.createColumn(column.getName(), column.getType(), true, column.getDefaultValue());
		Set<Long> keys = new HashSet<Long>(to.getColumn(CyIdentifiable.SUID).getValues(Long.class));
		for (CyRow row : from.getAllRows()) {
			Long key = row.get(CyIdentifiable.SUID, Long.class);
			if (keys.contains(key))
				for (CyColumn column : from.getColumns())
					to.getRow(key).set(column.getName(), row.get(column.getName(), column.getType()));
		}
	}
}
