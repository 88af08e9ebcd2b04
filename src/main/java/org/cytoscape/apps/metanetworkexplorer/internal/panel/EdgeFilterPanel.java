/*
 * Provides a panel docked in the east CytoPanel that filters a network's edges by a p-value column
 * and sets per-edge distances for a force-directed layout. The constructor sorts every edge once
 * into intra-module and inter-module SUID sets, using the boolean node columns Module1, Module2
 * and Module3. getComponent builds the sliders and buttons, then calls updateNetworkView and
 * applyLayout right away. updateNetworkView writes MetaDistance from absZscore and writes Visible
 * flags from the cutoff, and applyLayout lays out the nodes weighted by MetaDistance. The fields
 * cutoffVal, alphaVal, betaVal and LinearExpo are shared between the slider and button listeners
 * and these methods, so moving a slider changes nothing on the network until a button runs one of
 * them.
 */
package org.cytoscape.apps.metanetworkexplorer.internal.panel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.cytoscape.app.swing.CySwingAppAdapter;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.application.swing.CytoPanelState;
import org.cytoscape.apps.metanetworkexplorer.internal.dialog.NetworkItem;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyRow;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.subnetwork.CySubNetwork;
import org.cytoscape.view.layout.CyLayoutAlgorithm;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.presentation.property.BasicVisualLexicon;
import org.cytoscape.work.SynchronousTaskManager;
import org.cytoscape.work.TaskIterator;

public class EdgeFilterPanel extends JPanel implements CytoPanelComponent {
	private static final long serialVersionUID = 1L;
	private CySwingAppAdapter adapter;
	private CyTable nodeT, edgeT;
	private NetworkItem network;
	private String weight;
	/**
	 * Edge SUIDs fixed at construction; an edge added to the network later is in neither set, so
	 * updateNetworkView never writes its MetaDistance.
	 */
	private HashSet<Long> interEdges, intraEdges;
	
	// GUI Objects.
	private JPanel mainPanel;
	private JLabel nodeNum, edgeNum;
	
	// GUI object for P-value Filter
	private double cutoffVal;
	private JSlider cutoffSlider;
	private JLabel cutoffLabel;
	
	// GUI object for inter-module repelling factor
	private double alphaVal;
	private JSlider alphaSlider;
	private JLabel alphaLabel;
	
	// GUI object for intra-module attracting factor
	private double betaVal;
	private JSlider betaSlider;
	private JLabel betaLabel;
	
	// Determine Linear or Exponential
	// Right now just consider 0: Exponential and 1: Linear.
	private int LinearExpo;
	
	public EdgeFilterPanel(CySwingAppAdapter adapter,
			               final NetworkItem network,
			               final String weight) {
		this.adapter = adapter;
		this.network = network;
		this.weight = weight;
		
		// Create necessary columns
		nodeT = network.getNetwork().getDefaultNodeTable();
		edgeT = network.getNetwork().getDefaultEdgeTable();		
		// Only Module3 is created if absent; Module1 and Module2 are read below without such a
		// check.
		if (nodeT.getColumn("Module3")==null)
			nodeT.createColumn("Module3", Boolean.class, true, false);
		
		// Create GUI objects
		nodeNum = new JLabel("#Nodes: " + network.getNetwork().getNodeCount(), SwingConstants.CENTER);
		edgeNum = new JLabel("#Edges: " + network.getNetwork().getEdgeCount(), SwingConstants.CENTER);
		
		// Show CytoPanel
		adapter.getCySwingApplication().getCytoPanel(CytoPanelName.EAST).setState(CytoPanelState.DOCK);
		
		// Pre-process the edges
		// Categorize the nodes by module.
		HashSet<Long> m1 = new HashSet<Long>();
		// Collects the SUIDs of nodes whose Module1 value is true; the same is done for Module2
		// and Module3.
		for (CyRow row : nodeT.getMatchingRows("Module1", true))
			m1.add(row.get(CyNetwork.SUID, Long.class));
		
		HashSet<Long> m2 = new HashSet<Long>();
		for (CyRow row : nodeT.getMatchingRows("Module2", true))
			m2.add(row.get(CyNetwork.SUID, Long.class));
		
		HashSet<Long> m3 = new HashSet<Long>();
		for (CyRow row : nodeT.getMatchingRows("Module3", true))
			m3.add(row.get(CyNetwork.SUID, Long.class));
		
		System.out.println("m1: " + m1.size());
		System.out.println("m2: " + m2.size());
		System.out.println("m3: " + m3.size());
		
		// Categorize the edges
		intraEdges = new HashSet<Long>();
		interEdges = new HashSet<Long>();		
		for (CyEdge edge : network.getNetwork().getEdgeList()) {
			long src = edge.getSource().getSUID();
			long tar = edge.getTarget().getSUID();
			// An edge is intra-module only if both ends share one set. For example, source in m1
			// and target only in m2 gives inter, and an edge whose ends are in no set is also
			// inter. A node in both m1 and m2 joins an intra edge with a node in either set.
			if (m1.contains(src) && m1.contains(tar) ||
					m2.contains(src) && m2.contains(tar) ||
					m3.contains(src) && m3.contains(tar))
				intraEdges.add(edge.getSUID());
			else
				interEdges.add(edge.getSUID());
		}
		System.out.println("intra-edges: " + intraEdges.size());
		System.out.println("inter-edges: " + interEdges.size());
	}

	@Override
	public Component getComponent() {
		// Each call rebuilds the whole panel, resets cutoff, alpha and beta to their starting
		// values, and reruns the view update and the layout.
		mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());
		
		// Create the Head
		JPanel head = new JPanel();
		head.setLayout(new GridLayout(5,1));
		head.setBorder(BorderFactory.createEmptyBorder(2, 10, 0, 10));
		head.add(new JLabel("<html><b>" + network.getName() + "</b></html>", SwingConstants.CENTER));
		head.add(new JLabel());
		head.add(nodeNum);
		head.add(edgeNum);
		head.add(new JSeparator());
		
		// Create the Top
		JPanel top = new JPanel();
		top.setLayout(new GridLayout(0,1));
		top.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		
		// - Edge weight cutoff filter
		top.add(new JLabel("<html><b>Meta-Edge P-value Cutoff</b></html>", SwingConstants.CENTER));
		// Collections.max and min throw on an empty list. A zero extreme is replaced by 1e-16 so
		// that the log10 calls below stay finite.
		List<Double> list = network.getNetwork().getDefaultEdgeTable().getColumn(weight).getValues(Double.class);
		final double max = Collections.max(list) != 0.0 ? Collections.max(list) : 1e-16;
		final double min = Collections.min(list) != 0.0 ? Collections.min(list) : 1e-16;
		System.out.println("Pvalue: " + min + " - " + max);
		// Starting at the maximum keeps every edge with weight up to max visible at first.
		cutoffVal = max;
		cutoffLabel = new JLabel(String.format("%.2e", cutoffVal), SwingConstants.CENTER);
		top.add(cutoffLabel);
		
		// [0 to 100] corresponding to [min to max] on a log scale
		cutoffSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 100);		
		cutoffSlider.setMajorTickSpacing(50);
		cutoffSlider.setMinorTickSpacing(5);
		Hashtable<Integer, JLabel> labelTable = new Hashtable<Integer, JLabel>();
		labelTable.put(0, new JLabel(String.format("%.2e", min)));
		labelTable.put(50, 
				new JLabel(String.format("%.2e", Math.pow(10.0, (Math.log10(min) + Math.log10(max)) / 2.0))));		
		labelTable.put(100, 
				new JLabel(String.format("%.2e", max)));
		cutoffSlider.setLabelTable(labelTable);
		cutoffSlider.setPaintTicks(true);
		cutoffSlider.setPaintLabels(true);
		cutoffSlider.addChangeListener(new ChangeListener(){
			@Override
			public void stateChanged(ChangeEvent e) {
				int val = cutoffSlider.getValue();
				// Maps the slider position linearly onto log10 between min and max. For val 50,
				// min 1e-6 and max 1e-2, this gives 0.5*(-2-(-6)) + (-6) = -4, so the cutoff is
				// 1e-4. Position 0 gives min and position 100 gives max.
				cutoffVal = Math.pow(10.0, val/100.0 * (Math.log10(max) - Math.log10(min)) + Math.log10(min));
				cutoffLabel.setText(String.format("%.2e", cutoffVal));
			}		
		});
		top.add(cutoffSlider);
		
		// -Inter-module repelling factor
		top.add(new JLabel("<html><b>Inter-Module Repelling Factor</b></html>", SwingConstants.CENTER));
		alphaVal = 0.0;
		alphaLabel = new JLabel(String.format("%.1f", alphaVal), SwingConstants.CENTER);
		top.add(alphaLabel);
		
		// [0 to 100] corresponding to [0.0 to 1.0]
		alphaSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 0);
		alphaSlider.setMajorTickSpacing(50);
		alphaSlider.setMinorTickSpacing(10);
		Hashtable<Integer, JLabel> alphaLabelTable = new Hashtable<Integer, JLabel>();
		alphaLabelTable.put(0, new JLabel("0"));
		alphaLabelTable.put(50, new JLabel("0.5"));
		alphaLabelTable.put(100, new JLabel("1"));
		alphaSlider.setLabelTable(alphaLabelTable);
		alphaSlider.setPaintTicks(true);
		alphaSlider.setPaintLabels(true);
		alphaSlider.addChangeListener(new ChangeListener(){
			@Override
			public void stateChanged(ChangeEvent e) {
				int val = alphaSlider.getValue();
				// Positions 0 to 100 become 0.0 to 1.0; for example, 25 gives 0.25.
				alphaVal = val/100.0;
				alphaLabel.setText(String.format("%.2f", alphaVal));
			}		
		});
		top.add(alphaSlider);
		
		// -Intra-module attracting factor
		top.add(new JLabel("<html><b>Intra-Module Attracting Factor</b></html>", SwingConstants.CENTER));
		betaVal = 1.0;
		betaLabel = new JLabel(String.format("%.1f", betaVal), SwingConstants.CENTER);
		top.add(betaLabel);
		
		// [0 to 100] corresponding to [0.0 to 10.0]
		betaSlider = new JSlider(JSlider.HORIZONTAL, 0, 100, 10);
		betaSlider.setMajorTickSpacing(50);
		betaSlider.setMinorTickSpacing(10);
		Hashtable<Integer, JLabel> betaLabelTable = new Hashtable<Integer, JLabel>();
		betaLabelTable.put(0, new JLabel("0"));
		betaLabelTable.put(50, new JLabel("5"));
		betaLabelTable.put(100, new JLabel("10"));
		betaSlider.setLabelTable(betaLabelTable);
		betaSlider.setPaintTicks(true);
		betaSlider.setPaintLabels(true);
		betaSlider.addChangeListener(new ChangeListener(){
			@Override
			public void stateChanged(ChangeEvent e) {
				int val = betaSlider.getValue();
				betaVal = val/10.0;
				betaLabel.setText(String.format("%.1f", betaVal));
			}		
		});
		top.add(betaSlider);
		// The first view and layout use the starting cutoff, alpha and beta set above.
		updateNetworkView();
		applyLayout();
		
		top.add(new JLabel());
		JButton subnetworkButton = new JButton("Create Subnetwork");
		subnetworkButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("Subnetwork generating for cutoff: " + cutoffVal);
				// The cutoff only goes into the new network's name; createSubnetwork picks edges
				// by the view's visibility.
				createSubnetwork(network, cutoffVal);
			}
		});
		subnetworkButton.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
		top.add(subnetworkButton);
		
		// Create the Bottom
		JPanel bottom = new JPanel();
		bottom.setLayout(new GridLayout(2,2));
		bottom.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
		
		final JButton buttonL = new JButton("Linear");
		final JButton buttonE = new JButton("Exponential");
		buttonL.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The mode takes effect only on the next updateNetworkView, which the Update View
				// button triggers.
				LinearExpo = 1;
				buttonL.setText("<html><b>Linear</b></html>");
				buttonE.setText("Exponential");
			}
		});
		bottom.add(buttonL);
		buttonE.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				LinearExpo = 0;
				buttonL.setText("Linear");
				buttonE.setText("<html><b>Exponential</b></html>");
			}
		});
		bottom.add(buttonE);
		
		JButton updateViewButton = new JButton("Update View");
		updateViewButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("Edge-weight filter activated:" + cutoffVal);
				System.out.println("Module compelling factor activated:" + alphaVal);
				// Positions are not recomputed here, so new MetaDistance values move nodes only
				// after Update Layout.
				updateNetworkView();
			}
		});
		updateViewButton.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
		bottom.add(updateViewButton);
		
		JButton updateLayoutButton = new JButton("Update Layout");
		updateLayoutButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				System.out.println("Re-run layout...");
				applyLayout();
			}
		});
		updateLayoutButton.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
		bottom.add(updateLayoutButton);
				
		// Finalize the main panel
		mainPanel.add(head, BorderLayout.NORTH);
		mainPanel.add(top, BorderLayout.CENTER);
		mainPanel.add(bottom, BorderLayout.SOUTH);
		return mainPanel;
	}

	@Override
	public CytoPanelName getCytoPanelName() {
		return CytoPanelName.EAST;
	}

	@Override
	public String getTitle() {
		return "Meta-Edge Filter";
	}

	@Override
	public Icon getIcon() {
		return null;
	}
	
	/**
	 * Returns the first view that the manager lists for the network, or creates and registers one
	 * if none exists.
	 */
	private CyNetworkView getNetworkView(CyNetwork network) {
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
	
	private void updateNetworkView() {
		// Inter-module distance is |z|*alpha (linear) or exp(|z|)*alpha (exponential). For z 2 and
		// alpha 0.5 these give 1.0 and about 3.69. With the default alpha 0, every inter edge gets
		// distance 0. absZscore is unboxed to double, so each of these edges needs a non-null
		// value.
		for (long edgeID : interEdges) {
			CyRow row = edgeT.getRow(edgeID);
			double z = row.get("absZscore", Double.class);
			double newDistance;
			if (LinearExpo == 1)
				newDistance = Math.abs(z) * alphaVal;
			else
				newDistance = Math.exp(Math.abs(z)) * alphaVal;
			// MetaDistance is not created in this class; the edge table must already hold it as a
			// Double column.
			row.set("MetaDistance", newDistance);
		}
		
		// Intra-module edges use the same formula with betaVal in place of alphaVal.
		for (long edgeID : intraEdges) {
			CyRow row = edgeT.getRow(edgeID);
			double z = row.get("absZscore", Double.class);
			double newDistance;
			if (LinearExpo == 1)
				newDistance = Math.abs(z) * betaVal;
			else
				newDistance = Math.exp(Math.abs(z)) * betaVal;
			row.set("MetaDistance", newDistance);
		}
		
		CyNetwork net = network.getNetwork();
		for (CyRow row : edgeT.getAllRows()){
			// Only a weight strictly above the cutoff hides an edge. With cutoff 1e-4, an edge of
			// 1e-4 stays visible and one of 2e-4 is hidden.
			if (row.get(weight, Double.class) > cutoffVal) {
				row.set("Visible", false);
			} else {
				row.set("Visible", true);
			}
		}
		
		// Deal with isolated nodes: a node with no visible edge is hidden
		for (CyNode node : net.getNodeList()) {
			boolean isolated = true;
			for (CyEdge edge : net.getAdjacentEdgeList(node, CyEdge.Type.ANY))
				isolated &= !edgeT.getRow(edge.getSUID()).get("Visible", Boolean.class);
			if (isolated) {
				nodeT.getRow(node.getSUID()).set("Visible", false);
			} else {
				nodeT.getRow(node.getSUID()).set("Visible", true);
			}
		}
		
		// Update number for nodes and edges
		nodeNum.setText("#Nodes: " + nodeT.getMatchingRows("Visible", true).size() + "/" + net.getNodeCount());
		edgeNum.setText("#Edges: " + edgeT.getMatchingRows("Visible", true).size() + "/" + net.getEdgeCount());
	}
	
	/**
	 * The task manager runs the layout without waiting, so this returns before the nodes have
	 * moved. The MetaDistance edge column is passed to the layout as its edge attribute.
	 */
	private void applyLayout() {
		// Get the view
		CyNetworkView view = getNetworkView(network.getNetwork());
		// Re-run Force-Directed Layout
		CyLayoutAlgorithm layout = adapter.getCyLayoutAlgorithmManager().getLayout("force-directed");		
		TaskIterator itr = layout.createTaskIterator(view, layout.getDefaultLayoutContext(),
		                                               CyLayoutAlgorithm.ALL_NODE_VIEWS, "MetaDistance");
		adapter.getTaskManager().execute(itr);
	}
	
	private void createSubnetwork(NetworkItem network, double cutoff) {
		// Get the original name and main network
		String name = network.getName();
		CyNetwork net = network.getNetwork();
		CyNetworkView view = getNetworkView(net);
		
		// Choose the visible edges:
		Vector<CyEdge> edges = new Vector<CyEdge>();
		// Reads the EDGE_VISIBLE visual property of the view, not the Visible column written by
		// updateNetworkView.
		for (CyEdge edge : net.getEdgeList())
			if (view.getEdgeView(edge).getVisualProperty(BasicVisualLexicon.EDGE_VISIBLE))
				edges.add(edge);
		
		// Create a subnetwork on the basis of the visible edges
		CyNetwork sub = ((CySubNetwork)net).getRootNetwork().addSubNetwork(null, edges);
		
		// Names the result from the source name and cutoff; for example, "net" with 1e-4 gives
		// "net_1.00e-04".
		sub.getRow(sub).set(CyNetwork.NAME, String.format("%s_%.2e", name, cutoff));
		adapter.getCyNetworkManager().addNetwork(sub);
		
		// Get the view
		CyNetworkView subView = getNetworkView(sub);
		
		// Re-run Force-Directed Layout
		CyLayoutAlgorithm layout = adapter.getCyLayoutAlgorithmManager().getLayout("force-directed");		
		TaskIterator itr = layout.createTaskIterator(subView, layout.getDefaultLayoutContext(),
		                                               CyLayoutAlgorithm.ALL_NODE_VIEWS, "MetaDistance");
		// Runs the layout synchronously, so the positions are in place before the style is applied
		// below.
		SynchronousTaskManager<?> synTaskMan = adapter.getCyServiceRegistrar().getService(SynchronousTaskManager.class);	
	    synTaskMan.execute(itr);
		
		// Update the style
		adapter.getVisualMappingManager().getVisualStyle(view).apply(subView);
		subView.updateView();
	}

}
