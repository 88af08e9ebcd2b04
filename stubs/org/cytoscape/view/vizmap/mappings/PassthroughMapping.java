/* Stand-in for the Cytoscape API: the column's value is the visual value. */
package org.cytoscape.view.vizmap.mappings;

import org.cytoscape.model.CyRow;
import org.cytoscape.view.model.VisualProperty;
import org.cytoscape.view.vizmap.VisualMappingFunction;

public class PassthroughMapping<K, V> extends VisualMappingFunction<K, V> {
	public PassthroughMapping(String columnName, Class<K> columnType, VisualProperty<V> property) {
		super(columnName, columnType, property);
	}

	@Override
	@SuppressWarnings("unchecked")
	public V getMappedValue(CyRow row) {
		return (V) row.get(columnName, columnType);
	}
}
