/* Stand-in for the Cytoscape API: the view of a network, a View for each node and edge it had when made. */
package org.cytoscape.view.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.view.vizmap.VisualStyle;

public class CyNetworkView {
	private final CyNetwork model;
	private final Map<CyNode, View<CyNode>> nodeViews = new LinkedHashMap<CyNode, View<CyNode>>();
	private final Map<CyEdge, View<CyEdge>> edgeViews = new LinkedHashMap<CyEdge, View<CyEdge>>();
	private VisualStyle visualStyle;

	CyNetworkView(CyNetwork model) {
		this.model = model;
		for (CyNode node : model.getNodeList())
			nodeViews.put(node, new View<CyNode>(node, this));
		for (CyEdge edge : model.getEdgeList())
			edgeViews.put(edge, new View<CyEdge>(edge, this));
	}

	public CyNetwork getModel() {
		return model;
	}

	public View<CyNode> getNodeView(CyNode node) {
		return nodeViews.get(node);
	}

	public Collection<View<CyNode>> getNodeViews() {
		return new ArrayList<View<CyNode>>(nodeViews.values());
	}

	public View<CyEdge> getEdgeView(CyEdge edge) {
		return edgeViews.get(edge);
	}

	/** Nothing is drawn, and the views read their values when asked, so there is nothing to do. */
	public void updateView() {
	}

	/** The style last applied to this view, or null. */
	public VisualStyle getVisualStyle() {
		return visualStyle;
	}

	public void setVisualStyle(VisualStyle visualStyle) {
		this.visualStyle = visualStyle;
	}
}
