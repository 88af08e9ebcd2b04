/*
 * Stand-in for the Cytoscape API: maps a number to a colour through points given in ascending order.
 * Below the first point its lesser value, above the last its greater, on a point its equal, and
 * between two points a linear blend from the lower point's greater colour to the upper one's lesser.
 */
package org.cytoscape.view.vizmap.mappings;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import org.cytoscape.model.CyRow;
import org.cytoscape.view.model.VisualProperty;
import org.cytoscape.view.vizmap.VisualMappingFunction;

public class ContinuousMapping<K, V> extends VisualMappingFunction<K, V> {
	private final List<K> points = new ArrayList<K>();
	private final List<BoundaryRangeValues<V>> ranges = new ArrayList<BoundaryRangeValues<V>>();

	public ContinuousMapping(String columnName, Class<K> columnType, VisualProperty<V> property) {
		super(columnName, columnType, property);
	}

	public void addPoint(K value, BoundaryRangeValues<V> range) {
		points.add(value);
		ranges.add(range);
	}

	@Override
	public V getMappedValue(CyRow row) {
		K key = row.get(columnName, columnType);
		if (key == null || points.isEmpty())
			return null;
		double x = ((Number) key).doubleValue();
		for (int i = 0; i < points.size(); i++) {
			double point = ((Number) points.get(i)).doubleValue();
			if (x == point)
				return ranges.get(i).equalValue;
			if (x < point) {
				if (i == 0)
					return ranges.get(0).lesserValue;
				double lower = ((Number) points.get(i - 1)).doubleValue();
				return blend(ranges.get(i - 1).greaterValue, ranges.get(i).lesserValue, (x - lower) / (point - lower));
			}
		}
		return ranges.get(ranges.size() - 1).greaterValue;
	}

	@SuppressWarnings("unchecked")
	private V blend(V from, V to, double t) {
		Color a = (Color) from, b = (Color) to;
		return (V) new Color(mix(a.getRed(), b.getRed(), t), mix(a.getGreen(), b.getGreen(), t), mix(a.getBlue(), b.getBlue(), t));
	}

	private static int mix(int from, int to, double t) {
		return (int) Math.round(from + (to - from) * t);
	}
}
