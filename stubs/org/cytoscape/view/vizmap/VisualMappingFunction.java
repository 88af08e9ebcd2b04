/* Stand-in for the Cytoscape API: maps the value of a row's column to a visual property's value. */
package org.cytoscape.view.vizmap;

import org.cytoscape.model.CyRow;
import org.cytoscape.view.model.VisualProperty;

public abstract class VisualMappingFunction<K, V> {
	protected final String columnName;
	protected final Class<K> columnType;
	private final VisualProperty<V> property;

	protected VisualMappingFunction(String columnName, Class<K> columnType, VisualProperty<V> property) {
		this.columnName = columnName;
		this.columnType = columnType;
		this.property = property;
	}

	public VisualProperty<V> getVisualProperty() {
		return property;
	}

	/** The mapped value, or null where the row has no value in the column (or no such column). */
	public abstract V getMappedValue(CyRow row);
}
