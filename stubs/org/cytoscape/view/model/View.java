/*
 * Stand-in for the Cytoscape API: the view of one node or edge. Nothing is drawn; a visual property
 * reads, at the time of the call, the value set on this view, else the value that the style applied
 * to its network view maps from the element's row, else that style's default, else the property's.
 */
package org.cytoscape.view.model;

import java.util.HashMap;
import java.util.Map;

import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.view.vizmap.VisualMappingFunction;
import org.cytoscape.view.vizmap.VisualStyle;

public class View<S extends CyIdentifiable> {
	private final S model;
	private final CyNetworkView networkView;
	private final Map<VisualProperty<?>, Object> values = new HashMap<VisualProperty<?>, Object>();

	View(S model, CyNetworkView networkView) {
		this.model = model;
		this.networkView = networkView;
	}

	public S getModel() {
		return model;
	}

	public <T> void setVisualProperty(VisualProperty<T> property, T value) {
		values.put(property, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T getVisualProperty(VisualProperty<T> property) {
		if (values.containsKey(property))
			return (T) values.get(property);
		T value = null;
		VisualStyle style = networkView.getVisualStyle();
		if (style != null) {
			VisualMappingFunction<?, T> mapping = style.getVisualMappingFunction(property);
			if (mapping != null)
				value = mapping.getMappedValue(networkView.getModel().getRow(model));
			if (value == null)
				value = style.getDefaultValue(property);
		}
		return value != null ? value : property.getDefault();
	}
}
