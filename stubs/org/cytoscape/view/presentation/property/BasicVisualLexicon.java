/* Stand-in for the Cytoscape API: the visual properties that the app and the layout use. */
package org.cytoscape.view.presentation.property;

import java.awt.Color;
import java.awt.Paint;

import org.cytoscape.view.model.VisualProperty;

/**
 * Each constant here is a plain VisualProperty, not one of the typed property classes Cytoscape
 * uses.
 */
public class BasicVisualLexicon {
	public static final VisualProperty<Double> NODE_X_LOCATION = new VisualProperty<Double>("NODE_X_LOCATION", 0.0);
	public static final VisualProperty<Double> NODE_Y_LOCATION = new VisualProperty<Double>("NODE_Y_LOCATION", 0.0);
	public static final VisualProperty<Paint> NODE_FILL_COLOR = new VisualProperty<Paint>("NODE_FILL_COLOR", Color.LIGHT_GRAY);
	public static final VisualProperty<Paint> NODE_BORDER_PAINT = new VisualProperty<Paint>("NODE_BORDER_PAINT", Color.BLACK);
	public static final VisualProperty<Double> NODE_BORDER_WIDTH = new VisualProperty<Double>("NODE_BORDER_WIDTH", 1.0);
	public static final VisualProperty<Paint> NODE_LABEL_COLOR = new VisualProperty<Paint>("NODE_LABEL_COLOR", Color.BLACK);
	/**
	 * Holds a String here, whereas in Cytoscape this property holds NodeShape values.
	 */
	public static final VisualProperty<String> NODE_SHAPE = new VisualProperty<String>("NODE_SHAPE", "ROUND_RECTANGLE");
	public static final VisualProperty<Boolean> NODE_VISIBLE = new VisualProperty<Boolean>("NODE_VISIBLE", true);
	public static final VisualProperty<Paint> EDGE_STROKE_UNSELECTED_PAINT = new VisualProperty<Paint>("EDGE_STROKE_UNSELECTED_PAINT", Color.GRAY);
	public static final VisualProperty<Double> EDGE_WIDTH = new VisualProperty<Double>("EDGE_WIDTH", 2.0);
	public static final VisualProperty<Integer> EDGE_TRANSPARENCY = new VisualProperty<Integer>("EDGE_TRANSPARENCY", 255);
	public static final VisualProperty<Boolean> EDGE_VISIBLE = new VisualProperty<Boolean>("EDGE_VISIBLE", true);
}
