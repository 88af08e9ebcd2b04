/* Stand-in for the Cytoscape API: a titled set of mappings and default values for views. */
package org.cytoscape.view.vizmap;

import java.util.HashMap;
import java.util.Map;

import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.VisualProperty;

public class VisualStyle {
	private String title;
	private final Map<VisualProperty<?>, VisualMappingFunction<?, ?>> mappings = new HashMap<VisualProperty<?>, VisualMappingFunction<?, ?>>();
	private final Map<VisualProperty<?>, Object> defaults = new HashMap<VisualProperty<?>, Object>();

	VisualStyle(String title) {
		this.title = title;
	}

	VisualStyle(VisualStyle original) {
		this(original.title);
		mappings.putAll(original.mappings);
		defaults.putAll(original.defaults);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Replaces the mapping of the same visual property, if any. */
	public void addVisualMappingFunction(VisualMappingFunction<?, ?> mapping) {
		mappings.put(mapping.getVisualProperty(), mapping);
	}

	@SuppressWarnings("unchecked")
	public <V> VisualMappingFunction<?, V> getVisualMappingFunction(VisualProperty<V> property) {
		return (VisualMappingFunction<?, V>) mappings.get(property);
	}

	public <V, S extends V> void setDefaultValue(VisualProperty<V> property, S value) {
		defaults.put(property, value);
	}

	@SuppressWarnings("unchecked")
	public <V> V getDefaultValue(VisualProperty<V> property) {
		return (V) defaults.get(property);
	}

	/** The view shows this style from now on. */
	public void apply(CyNetworkView view) {
		view.setVisualStyle(this);
	}
}
