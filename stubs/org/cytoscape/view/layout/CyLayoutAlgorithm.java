/*
 * Stand-in for the Cytoscape API and the desktop's force-directed layout. It is no real force-directed
 * algorithm: its task puts every node on a circle, each node further out by the sum of the named edge
 * column over its edges, so that the layout follows the edge distances.
 */
package org.cytoscape.view.layout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;
import org.cytoscape.work.TaskIterator;

public class CyLayoutAlgorithm {
	public static final Set<View<CyNode>> ALL_NODE_VIEWS = Set.of();

	/** The stand-in has no settings. */
	public Object getDefaultLayoutContext() {
		return new Object();
	}

	public TaskIterator createTaskIterator(CyNetworkView view, Object context, Set<View<CyNode>> nodesToLayOut, String layoutAttribute) {
		return new TaskIterator(() -> {
			CyNetwork network = view.getModel();
			Map<CyNode, Double> distances = new HashMap<CyNode, Double>();
			for (CyEdge edge : network.getEdgeList()) {
				Double distance = network.getRow(edge).get(layoutAttribute, Double.class);
				if (distance != null) {
					distances.merge(edge.getSource(), distance, Double::sum);
					distances.merge(edge.getTarget(), distance, Double::sum);
				}
			}
			List<View<CyNode>> nodeViews = new ArrayList<View<CyNode>>(view.getNodeViews());
			for (int i = 0; i < nodeViews.size(); i++) {
				View<CyNode> nodeView = nodeViews.get(i);
				double radius = 100.0 * (1.0 + distances.getOrDefault(nodeView.getModel(), 0.0));
				double angle = 2.0 * Math.PI * i / nodeViews.size();
				nodeView.setVisualProperty(BasicVisualLexicon.NODE_X_LOCATION, radius * Math.cos(angle));
				nodeView.setVisualProperty(BasicVisualLexicon.NODE_Y_LOCATION, radius * Math.sin(angle));
			}
		});
	}
}
