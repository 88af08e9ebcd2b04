/* Stand-in for the Cytoscape API: the values below, at and above one point of a continuous mapping. */
package org.cytoscape.view.vizmap.mappings;

public class BoundaryRangeValues<V> {
	public final V lesserValue, equalValue, greaterValue;

	public BoundaryRangeValues(V lesserValue, V equalValue, V greaterValue) {
		this.lesserValue = lesserValue;
		this.equalValue = equalValue;
		this.greaterValue = greaterValue;
	}
}
