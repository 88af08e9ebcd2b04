/* Stand-in for the Cytoscape API: the node shapes that the app names. */
package org.cytoscape.view.presentation.property;

public class NodeShapeVisualProperty {
	public static final String ELLIPSE = "ELLIPSE";
}
