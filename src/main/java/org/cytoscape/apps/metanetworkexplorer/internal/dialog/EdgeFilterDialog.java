/*
 * Lets the user pick an open network plus two of its edge columns, one for z-scores and one for
 * p-values, then on Ok prepares that network and hands it to a new EdgeFilterPanel. Combo box
 * listeners keep the three selection fields current, and the Ok handler reads them. Ok writes
 * absolute z-scores into two edge columns, makes sure Visible columns exist, builds and applies a
 * style mapping these columns, and runs a force-directed layout weighted by MetaDistance. Style
 * and layout both get their view through getNetworkView.
 */
package org.cytoscape.apps.metanetworkexplorer.internal.dialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.cytoscape.app.swing.CySwingAppAdapter;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.apps.metanetworkexplorer.internal.panel.EdgeFilterPanel;
import org.cytoscape.model.CyColumn;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.view.layout.CyLayoutAlgorithm;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;
import org.cytoscape.view.presentation.property.NodeShapeVisualProperty;
import org.cytoscape.view.vizmap.VisualMappingFunctionFactory;
import org.cytoscape.view.vizmap.VisualMappingManager;
import org.cytoscape.view.vizmap.VisualStyle;
import org.cytoscape.view.vizmap.mappings.BoundaryRangeValues;
import org.cytoscape.view.vizmap.mappings.ContinuousMapping;
import org.cytoscape.view.vizmap.mappings.DiscreteMapping;
import org.cytoscape.view.vizmap.mappings.PassthroughMapping;
import org.cytoscape.work.TaskIterator;

public class EdgeFilterDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	private CySwingAppAdapter adapter;
	private JComboBox<NetworkItem> networkBox;
	private JComboBox<String> zscoreBox;
	private JComboBox<String> pvalueBox;

	// Vectors
	private Vector<NetworkItem> networkList;

	// Selected values
	private NetworkItem selNetwork;
	/**
	 * Kept in step by the combo box listeners below, which fire once as the dialog is built.
	 */
	private String selZscore;
	/**
	 * Edge column chosen as p-value; this class only passes it on to the EdgeFilterPanel and never
	 * reads the column itself.
	 */
	private String selPvalue;

	public EdgeFilterDialog(final CySwingAppAdapter adapter) {
		super(adapter.getCySwingApplication().getJFrame());
		this.adapter = adapter;

		networkList = getNetworkList();
		// Vector.firstElement throws NoSuchElementException when no network is open, so building
		// the dialog needs at least one network; the column boxes are first filled from this item.
		selNetwork = networkList.firstElement();

		setTitle("Meta-Edge Filter Settings");
		setLayout(new BorderLayout());

		JPanel top = new JPanel();
		top.setLayout(new GridLayout(0, 2));
		top.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// Select meta-network
		top.add(new JLabel("Select meta-network: "));
		networkBox = new JComboBox<NetworkItem>(networkList);
		networkBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// This listener reads zscoreBox and pvalueBox, which are assigned later in the
				// constructor. That works because it first runs once both exist.
				selNetwork = (NetworkItem) EdgeFilterDialog.this.networkBox.getSelectedItem();
				System.out.println("Network selected: " + selNetwork.getName());

				// update zscore and pvalue list
				zscoreBox.removeAllItems();
				pvalueBox.removeAllItems();
				for (String item : getEdgeColNames(selNetwork)) {
					zscoreBox.addItem(item);
					pvalueBox.addItem(item);
				}
				
				// auto set some known names
				zscoreBox.setSelectedItem("Z-score");
				zscoreBox.setSelectedItem("Z-Score");
				zscoreBox.setSelectedItem("z-score");
				zscoreBox.setSelectedItem("Zscore");
				zscoreBox.setSelectedItem("ZScore");
				zscoreBox.setSelectedItem("zscore");
				zscoreBox.setSelectedItem("Z");
				zscoreBox.setSelectedItem("z");
				
				// Same rule for p-values: with P-value and pval both present, pval is the final
				// choice.
				pvalueBox.setSelectedItem("P-value");
				pvalueBox.setSelectedItem("P-Value");
				pvalueBox.setSelectedItem("p-value");
				pvalueBox.setSelectedItem("Pvalue");
				pvalueBox.setSelectedItem("PValue");
				pvalueBox.setSelectedItem("pvalue");
				pvalueBox.setSelectedItem("Pval");
				pvalueBox.setSelectedItem("PVal");
				pvalueBox.setSelectedItem("pval");
				pvalueBox.setSelectedItem("P");
				pvalueBox.setSelectedItem("p");
			}
		});
		top.add(networkBox);

		// Select z-score
		top.add(new JLabel("Select meta-edge z-score: "));
		zscoreBox = new JComboBox<String>(getEdgeColNames(selNetwork));
		zscoreBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selZscore = (String) EdgeFilterDialog.this.zscoreBox.getSelectedItem();
			}
		});
		top.add(zscoreBox);

		// Select pvalue
		top.add(new JLabel("Select meta-edge p-value: "));
		pvalueBox = new JComboBox<String>(getEdgeColNames(selNetwork));
		pvalueBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selPvalue = (String) EdgeFilterDialog.this.pvalueBox.getSelectedItem();
			}
		});
		top.add(pvalueBox);
		// Fire the network box's listener once, so the boxes preselect known names and Ok uses them.
		networkBox.setSelectedItem(selNetwork);

		JPanel bottom = new JPanel();
		bottom.setLayout(new GridLayout(1, 2));
		bottom.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		// Columns are written before the style and layout run, because the style maps absZscore
		// and Visible and the layout weights edges by MetaDistance.
		JButton okButton = new JButton("Ok");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Print the selection
				System.out.println("Selected Network: " + selNetwork.getName());
				System.out.println("Selected Z-score: " + selZscore);
				System.out.println("Selected P-value: " + selPvalue);
				
				// Prepare columns, visual style and layout
				generateDistanceVariable(selNetwork);
				createVisibilityColumn(selNetwork);
				applyVisualStyles(selNetwork);
				applyLayout(selNetwork);

				// Initialize EdgeFilterPanel
				EdgeFilterPanel panel = new EdgeFilterPanel(adapter, selNetwork, selPvalue);
				// Each Ok registers a new panel bound to the chosen network and p-value column; as
				// a CytoPanelComponent the application places it in one of its side panels.
				adapter.getCyServiceRegistrar().registerService(panel, CytoPanelComponent.class, new Properties());

				// Close dialog
				EdgeFilterDialog.this.dispose();
			}
		});
		JButton cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Close dialog
				EdgeFilterDialog.this.dispose();
			}
		});
		bottom.add(okButton);
		bottom.add(cancelButton);

		add(top, BorderLayout.NORTH);
		add(bottom, BorderLayout.SOUTH);

		pack();
		setLocationByPlatform(true);
	}

	// get all open networks
	private Vector<NetworkItem> getNetworkList() {
		Vector<NetworkItem> list = new Vector<NetworkItem>();
		// One item per network the manager holds, in the set's iteration order, which decides the
		// preselected network.
		for (CyNetwork network : adapter.getCyNetworkManager().getNetworkSet()) {
			String name = network.getRow(network).get(CyNetwork.NAME, String.class);
			list.add(new NetworkItem(name, network));
		}

		return list;
	}

	// get all edge column names
	private Vector<String> getEdgeColNames(NetworkItem network) {
		Vector<String> list = new Vector<String>();
		// Every edge column is listed whatever its type; generateDistanceVariable later reads the
		// chosen z-score column as Double.
		for (CyColumn col : network.getNetwork().getDefaultEdgeTable().getColumns()) {
			list.add(col.getName());
		}

		return list;
	}

	// generate MetaDistance and absZscore columns
	private void generateDistanceVariable(NetworkItem network) {
		CyTable table = network.getNetwork().getDefaultEdgeTable();
		String name = "MetaDistance";
		// Both columns are created once and filled on every run, from the chosen z-score column.
		if (table.getColumn(name) == null)
			table.createColumn(name, Double.class, true);
		for (CyRow row : table.getAllRows()) {
			// An empty z-score cell comes back null, and unboxing it to double throws
			// NullPointerException. Example: z = -2.5 stores 2.5.
			double val = row.get(selZscore, Double.class);
			row.set(name, Math.abs(val));
		}
		// Same absolute values again; the style sizes edges by absZscore, while the layout weights
		// by MetaDistance.
		name = "absZscore";
		if (table.getColumn(name) == null)
			table.createColumn(name, Double.class, true);
		for (CyRow row : table.getAllRows()) {
			double val = row.get(selZscore, Double.class);
			row.set(name, Math.abs(val));
		}
	}

	// generate Visible (Boolean) columns
	private void createVisibilityColumn(NetworkItem network) {
		if (network.getNetwork().getDefaultNodeTable().getColumn("Visible") == null)
			network.getNetwork().getDefaultNodeTable().createColumn("Visible", Boolean.class, true, true);
		if (network.getNetwork().getDefaultEdgeTable().getColumn("Visible") == null)
			network.getNetwork().getDefaultEdgeTable().createColumn("Visible", Boolean.class, true, true);
	}
	
	// get network view for network
	private CyNetworkView getNetworkView(CyNetwork network) {
		// Returns the first existing view, or creates and registers one; since applyVisualStyles
		// runs first, applyLayout finds that view instead of making another.
		Collection<CyNetworkView> views = adapter.getCyNetworkViewManager().getNetworkViews(network);
		CyNetworkView view;
		if (views.isEmpty()) {
			view = adapter.getCyNetworkViewFactory().createNetworkView(network);
			adapter.getCyNetworkViewManager().addNetworkView(view);
		} else {
			view = views.iterator().next();
		}
		
		return view;
	}

	// generate and apply default visual style
	private void applyVisualStyles(NetworkItem network) {
		// Get network view
		CyNetworkView view = getNetworkView(network.getNetwork());

		// Visual Style Mapping
		VisualMappingManager mgr = adapter.getVisualMappingManager();
		VisualMappingFunctionFactory contMapper = adapter.getVisualMappingFunctionContinuousFactory();
		VisualMappingFunctionFactory discMapper = adapter.getVisualMappingFunctionDiscreteFactory();
		VisualMappingFunctionFactory passMapper = adapter.getVisualMappingFunctionPassthroughFactory();

		// Create a new visual style based on the current
		VisualStyle style = adapter.getVisualStyleFactory().createVisualStyle(mgr.getCurrentVisualStyle());
		style.setTitle("DiffNetwork");

		// Edge Color Gradient
		ContinuousMapping<Double, Paint> edgeColor = (ContinuousMapping<Double, Paint>) contMapper.createVisualMappingFunction(selZscore, Double.class, BasicVisualLexicon.EDGE_STROKE_UNSELECTED_PAINT);
		
		BoundaryRangeValues<Paint> wht = new BoundaryRangeValues<Paint>(Color.WHITE, Color.WHITE, Color.WHITE);
		BoundaryRangeValues<Paint> red = new BoundaryRangeValues<Paint>(Color.RED, Color.RED, Color.RED);
		BoundaryRangeValues<Paint> grn = new BoundaryRangeValues<Paint>(Color.GREEN, Color.GREEN, Color.GREEN);
		
		// green for negative, white at zero, red for positive z-scores
		List<Double> list = network.getNetwork().getDefaultEdgeTable().getColumn(selZscore).getValues(Double.class);
		double max = Collections.max(list);
		double min = Collections.min(list);
		
		// Points go in from low to high; with min -3 and max 4, -3 is green, 0 white, 4 red, and
		// -1.5 blends halfway between green and white. A sign with no values gets no point.
		if (min < 0) edgeColor.addPoint(min, grn);
		edgeColor.addPoint(0.0, wht);
		if (max > 0) edgeColor.addPoint(max, red);
		
		// Edge Width
		PassthroughMapping<Double, Double> edgeWidth = (PassthroughMapping<Double, Double>) passMapper.createVisualMappingFunction("absZscore", Double.class, BasicVisualLexicon.EDGE_WIDTH);

		// Node Fill Color (by class)
		DiscreteMapping<String, Paint> nodeColor = (DiscreteMapping<String, Paint>) discMapper.createVisualMappingFunction("Class", String.class, BasicVisualLexicon.NODE_FILL_COLOR);
		// Keys sharing a color, such as TRUE_FALSE_FALSE and TRUE_FALSE, look alike; Class values
		// not listed keep the style's fill default.
		nodeColor.putMapValue("TRUE_FALSE_FALSE", new Color(201, 0, 173));
		nodeColor.putMapValue("TRUE_TRUE_FALSE",  new Color(132, 97, 220));
		nodeColor.putMapValue("FALSE_TRUE_FALSE", new Color(36, 150, 235));
		nodeColor.putMapValue("FALSE_TRUE_TRUE",  new Color(30, 246, 153));
		nodeColor.putMapValue("FALSE_FALSE_TRUE", new Color(252, 219, 0));
		nodeColor.putMapValue("TRUE_FALSE_TRUE",  new Color(247, 147, 30));
		nodeColor.putMapValue("TRUE_TRUE_TRUE",   new Color(180, 99, 99));
		nodeColor.putMapValue("TRUE_FALSE",       new Color(201, 0, 173));
		nodeColor.putMapValue("FALSE_TRUE",       new Color(36, 150, 235));
		nodeColor.putMapValue("TRUE_TRUE",        new Color(132, 97, 220));

		// Node Border Width
		DiscreteMapping<Boolean, Double> nodeBorderWidth = (DiscreteMapping<Boolean, Double>) discMapper.createVisualMappingFunction("Hit", Boolean.class, BasicVisualLexicon.NODE_BORDER_WIDTH);
		// Nodes whose Hit cell is true get a 10-wide border; others end at 0, matching the default
		// set below.
		nodeBorderWidth.putMapValue(true, 10.);
		nodeBorderWidth.putMapValue(false, 0.);
		
		// Node Visibility
		PassthroughMapping<Boolean, Boolean> nodeVis = (PassthroughMapping<Boolean, Boolean>) passMapper.createVisualMappingFunction("Visible", Boolean.class, BasicVisualLexicon.NODE_VISIBLE);

		// Edge Visibility
		PassthroughMapping<Boolean, Boolean> edgeVis = (PassthroughMapping<Boolean, Boolean>) passMapper.createVisualMappingFunction("Visible", Boolean.class, BasicVisualLexicon.EDGE_VISIBLE);
		
		// Set visual properties
		style.addVisualMappingFunction(edgeColor);
		style.addVisualMappingFunction(edgeWidth);
		style.addVisualMappingFunction(nodeColor);
		style.addVisualMappingFunction(nodeBorderWidth);
		style.addVisualMappingFunction(nodeVis);
		style.addVisualMappingFunction(edgeVis);
		style.setDefaultValue(BasicVisualLexicon.EDGE_TRANSPARENCY, 128);
		style.setDefaultValue(BasicVisualLexicon.NODE_BORDER_PAINT, Color.GRAY);
		style.setDefaultValue(BasicVisualLexicon.NODE_BORDER_WIDTH, 0.0);
		style.setDefaultValue(BasicVisualLexicon.NODE_LABEL_COLOR, Color.BLACK);
		style.setDefaultValue(BasicVisualLexicon.NODE_SHAPE, NodeShapeVisualProperty.ELLIPSE);

		// Add new visual style
		mgr.addVisualStyle(style);
		mgr.setCurrentVisualStyle(style);
		mgr.setVisualStyle(style, view);
	}

	// layout network with the force-directed algorithm, weighted by MetaDistance
	private void applyLayout(NetworkItem network) {
		// Get network view
		CyNetworkView view = getNetworkView(network.getNetwork());
		
		CyLayoutAlgorithm layout = adapter.getCyLayoutAlgorithmManager().getLayout("force-directed");
		// Runs the layout on all node views with MetaDistance as the edge weight column, through
		// the application's task manager.
		TaskIterator itr = layout.createTaskIterator(view, layout.getDefaultLayoutContext(), CyLayoutAlgorithm.ALL_NODE_VIEWS, "MetaDistance");
		adapter.getTaskManager().execute(itr);
	}

}
