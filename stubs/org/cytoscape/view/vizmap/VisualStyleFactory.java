/* Stand-in for the Cytoscape API: makes styles. */
package org.cytoscape.view.vizmap;

public class VisualStyleFactory {
	/** A copy of the given style: its title, mappings and defaults. */
	public VisualStyle createVisualStyle(VisualStyle original) {
		return new VisualStyle(original);
	}
}
