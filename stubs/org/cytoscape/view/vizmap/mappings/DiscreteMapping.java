/* Stand-in for the Cytoscape API: maps given column values to given visual values. */
package org.cytoscape.view.vizmap.mappings;

import java.util.HashMap;
import java.util.Map;

import org.cytoscape.model.CyRow;
import org.cytoscape.view.model.VisualProperty;
import org.cytoscape.view.vizmap.VisualMappingFunction;

/**
 * A class with a public constructor here, whereas in Cytoscape it is an interface made through a
 * mapping factory.
 */
public class DiscreteMapping<K, V> extends VisualMappingFunction<K, V> {
	private final Map<K, V> map = new HashMap<K, V>();

	public DiscreteMapping(String columnName, Class<K> columnType, VisualProperty<V> property) {
		super(columnName, columnType, property);
	}

	public void putMapValue(K key, V value) {
		map.put(key, value);
	}

	@Override
	public V getMappedValue(CyRow row) {
		return map.get(row.get(columnName, columnType));
	}
}
