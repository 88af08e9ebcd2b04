/* Stand-in for the Cytoscape API: the styles, the current one, and the style of each view. */
package org.cytoscape.view.vizmap;

import java.util.LinkedHashSet;
import java.util.Set;

import org.cytoscape.view.model.CyNetworkView;

public class VisualMappingManager {
	private VisualStyle currentStyle = new VisualStyle("default");
	private final Set<VisualStyle> styles = new LinkedHashSet<VisualStyle>(Set.of(currentStyle));

	public VisualStyle getCurrentVisualStyle() {
		return currentStyle;
	}

	public void setCurrentVisualStyle(VisualStyle style) {
		currentStyle = style;
	}

	public void addVisualStyle(VisualStyle style) {
		styles.add(style);
	}

	public void setVisualStyle(VisualStyle style, CyNetworkView view) {
		style.apply(view);
	}

	public VisualStyle getVisualStyle(CyNetworkView view) {
		return view.getVisualStyle();
	}
}
