/* Stand-in for the Cytoscape API: a visual property, with its name and its default value. */
package org.cytoscape.view.model;

public class VisualProperty<T> {
	private final String name;
	private final T defaultValue;

	public VisualProperty(String name, T defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}

	public T getDefault() {
		return defaultValue;
	}

	@Override
	public String toString() {
		return name;
	}
}
