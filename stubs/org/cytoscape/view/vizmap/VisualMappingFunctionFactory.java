/* Stand-in for the Cytoscape API: makes one kind of mapping (continuous, discrete or passthrough). */
package org.cytoscape.view.vizmap;

import org.cytoscape.view.model.VisualProperty;

public interface VisualMappingFunctionFactory {
	VisualMappingFunction<?, ?> createVisualMappingFunction(String columnName, Class<?> columnType, VisualProperty<?> property);
}
