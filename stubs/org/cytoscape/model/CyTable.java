/*
 * Stand-in for the Cytoscape API: a table of typed columns and of rows keyed by SUID. Every table
 * has SUID (Long, the key) and name (String).
 */
package org.cytoscape.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CyTable {
	private final Map<String, CyColumn> columns = new LinkedHashMap<String, CyColumn>();
	private final Map<Object, CyRow> rows = new LinkedHashMap<Object, CyRow>();

	CyTable() {
		createColumn(CyIdentifiable.SUID, Long.class, true);
		createColumn(CyNetwork.NAME, String.class, true);
	}

	public <T> void createColumn(String name, Class<? extends T> type, boolean isImmutable) {
		createColumn(name, type, isImmutable, null);
	}

	/** Rows that have no value in the column read the default. An existing name is refused. */
	public <T> void createColumn(String name, Class<? extends T> type, boolean isImmutable, T defaultValue) {
		if (columns.containsKey(name))
			throw new IllegalArgumentException("column already exists: " + name);
		columns.put(name, new CyColumn(this, name, type, defaultValue));
	}

	public CyColumn getColumn(String name) {
		return columns.get(name);
	}

	public Collection<CyColumn> getColumns() {
		return new ArrayList<CyColumn>(columns.values());
	}

	/** The row with this key, made when there is none. */
	public CyRow getRow(Object key) {
		return rows.computeIfAbsent(key, k -> new CyRow(this, k));
	}

	public List<CyRow> getAllRows() {
		return new ArrayList<CyRow>(rows.values());
	}

	public Collection<CyRow> getMatchingRows(String columnName, Object value) {
		CyColumn column = getColumn(columnName);
		if (column == null)
			throw new IllegalArgumentException("no such column: " + columnName);
		List<CyRow> matching = new ArrayList<CyRow>();
		for (CyRow row : rows.values())
			if (value.equals(row.get(columnName, column.getType())))
				matching.add(row);
		return matching;
	}
}
