/* Stand-in for the Cytoscape API: one row of a CyTable. */
package org.cytoscape.model;

import java.util.HashMap;
import java.util.Map;

public class CyRow {
	private final CyTable table;
	private final Map<String, Object> values = new HashMap<String, Object>();

	CyRow(CyTable table, Object key) {
		this.table = table;
		values.put(CyIdentifiable.SUID, key);
	}

	/** The value, else the column's default, else null (also for a missing column). */
	public <T> T get(String columnName, Class<? extends T> type) {
		Object value = values.get(columnName);
		CyColumn column = table.getColumn(columnName);
		if (value == null && column != null)
			value = column.getDefaultValue();
		return type.cast(value);
	}

	public <T> void set(String columnName, T value) {
		CyColumn column = table.getColumn(columnName);
		if (column == null)
			throw new IllegalArgumentException("no such column: " + columnName);
		if (value != null && !column.getType().isInstance(value))
			throw new IllegalArgumentException(columnName + " holds " + column.getType().getSimpleName() + ", not " + value);
		values.put(columnName, value);
	}
}
