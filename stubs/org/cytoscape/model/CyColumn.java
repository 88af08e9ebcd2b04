/* Stand-in for the Cytoscape API: a typed column of a CyTable, with a default value. */
package org.cytoscape.model;

import java.util.ArrayList;
import java.util.List;

public class CyColumn {
	private final CyTable table;
	private final String name;
	private final Class<?> type;
	private final Object defaultValue;

	CyColumn(CyTable table, String name, Class<?> type, Object defaultValue) {
		this.table = table;
		this.name = name;
		this.type = type;
		this.defaultValue = defaultValue;
	}

	public String getName() {
		return name;
	}

	public Class<?> getType() {
		return type;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	/** The column over all rows, null where a row has neither value nor default. */
	public <T> List<T> getValues(Class<? extends T> type) {
		List<T> values = new ArrayList<T>();
		for (CyRow row : table.getAllRows())
			values.add(row.get(name, type));
		return values;
	}
}
