package org.cytoscape.apps.metanetworkexplorer.internal;

import static org.cytoscape.view.presentation.property.BasicVisualLexicon.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSlider;

import org.cytoscape.app.swing.CySwingAppAdapter;
import org.cytoscape.application.swing.CyAction;
import org.cytoscape.application.swing.CytoPanel;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.model.CyEdge;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyTable;
import org.cytoscape.view.model.CyNetworkView;
import org.cytoscape.view.model.View;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import desktop.StandInDesktop;

/** Each job as a user runs it from the stand-in desktop, on two networks made here. */
class MetaNetworkExplorerTest {
	@TempDir
	Path dir;
	CySwingAppAdapter adapter;
	CyNetwork network;

	// a and b in Module1, c and d in Module2; b-c and d-e join modules; f has no edge.
	@BeforeEach
	void start() throws Exception {
		// Node ids follow the node file (a to f), since the desktop reads it before the edges, and
		// edge order follows this file; every list assertion below relies on both orders.
		Files.writeString(dir.resolve("net.tsv"), "source\ttarget\tZ-score\tP-value\n"
				+ "a\tb\t-2\t0.01\nc\td\t3\t0.05\nb\tc\t0\t0.2\nd\te\t1\t0\n");
		Files.writeString(dir.resolve("other.tsv"), "source\ttarget\tweight\tzscore\tpval\na\tb\t1\t2\t0.5\n");
		// Empty cells leave no value, so e and f sit in no module, and Hit is true only for a.
		Files.writeString(dir.resolve("nodes.tsv"), "name\tModule1\tModule2\tClass\tHit\na\ttrue\tfalse\tTRUE_FALSE\ttrue\n"
				+ "b\ttrue\tfalse\tTRUE_FALSE\tfalse\nc\tfalse\ttrue\t\t\nd\tfalse\ttrue\t\t\ne\t\t\t\t\nf\t\t\t\t\n");
		// Two pairs of files give two networks, named net and other after their edge files; the
		// first is selected at start and so becomes current.
		adapter = StandInDesktop.start(dir.resolve("net.tsv").toString(), dir.resolve("nodes.tsv").toString(),
				dir.resolve("other.tsv").toString(), dir.resolve("nodes.tsv").toString());
		network = adapter.getCyApplicationManager().getCurrentNetwork();
	}

	@Test
	void startRegistersTheActionInItsMenuEnabledOnlyWithACurrentNetwork() {
		// The first menu is Apps, built from the action's menu path; its first entry is the
		// MetaDCNExplorer submenu.
		JMenu apps = adapter.getCySwingApplication().getJFrame().getJMenuBar().getMenu(0);
		JMenuItem item = (JMenuItem) ((JMenu) apps.getMenuComponent(0)).getMenuComponent(0);
		assertEquals("Apps/MetaDCNExplorer/Visualization", apps.getText() + "/" + apps.getItem(0).getText() + "/" + item.getText());
		adapter.getCyApplicationManager().setCurrentNetwork(null);
		apps.setSelected(true);
		assertFalse(item.isEnabled());
		apps.setSelected(false);
		adapter.getCyApplicationManager().setCurrentNetwork(network);
		apps.setSelected(true);
		assertTrue(item.isEnabled());
	}

	@Test
	void dialogListsNetworksRefillsColumnsAndCancelAddsNothing() {
		Window dialog = openDialog();
		List<JComboBox> boxes = find(dialog, JComboBox.class);
		// One entry per open network: net and other.
		assertEquals(2, boxes.get(0).getItemCount());
		assertEquals("Z-score P-value", boxes.get(1).getSelectedItem() + " " + boxes.get(2).getSelectedItem());
		boxes.get(0).setSelectedIndex(1);
		// Five is the count of other's edge columns: SUID, name, weight, zscore and pval.
		assertEquals(5, boxes.get(1).getItemCount());
		assertEquals("zscore pval", boxes.get(1).getSelectedItem() + " " + boxes.get(2).getSelectedItem());
		click(dialog, "Cancel");
		// A disposed window is no longer displayable.
		assertFalse(dialog.isDisplayable());
		for (CyNetwork net : adapter.getCyNetworkManager().getNetworkSet())
			assertNull(net.getDefaultEdgeTable().getColumn("MetaDistance"));
	}

	@Test
	void okAddsColumnsAppliesStyleAndLayoutAndDocksThePanel() {
		CytoPanel east = adapter.getCySwingApplication().getCytoPanel(CytoPanelName.EAST);
		assertFalse(east.isVisible());
		ok();
		assertTrue(east.isVisible());
		assertEquals("Meta-Edge Filter", east.getTitleAt(0));
		// The |z| of each edge in file order, from the z-scores -2, 3, 0 and 1.
		assertEquals(List.of(2.0, 3.0, 0.0, 1.0), values("absZscore"));
		assertNotNull(network.getDefaultNodeTable().getColumn("Visible"));
		// Module3 exists after Ok although the node file has only Module1 and Module2, and its
		// default is false.
		assertEquals(false, network.getDefaultNodeTable().getColumn("Module3").getDefaultValue());
		assertEquals("DiffNetwork", adapter.getVisualMappingManager().getCurrentVisualStyle().getTitle());
		CyNetworkView view = view(network);
		List<Object> colours = new ArrayList<Object>();
		for (CyEdge edge : network.getEdgeList())
			colours.add(view.getEdgeView(edge).getVisualProperty(EDGE_STROKE_UNSELECTED_PAINT));
		// z = -2 (the lowest) green, 3 (the highest) red, 0 white, 1 a third of the way from white to red
		assertEquals(List.of(Color.GREEN, Color.RED, Color.WHITE, new Color(255, 170, 170)), colours);
		// The second edge, c-d, has the largest |z|, 3.
		assertEquals(3.0, view.getEdgeView(network.getEdgeList().get(1)).getVisualProperty(EDGE_WIDTH));
		View<CyNode> a = view.getNodeView(network.getEdgeList().get(0).getSource());
		View<CyNode> b = view.getNodeView(network.getEdgeList().get(0).getTarget());
		assertEquals(new Color(201, 0, 173), a.getVisualProperty(NODE_FILL_COLOR));
		// In the node file a has Hit true and b has Hit false.
		assertEquals(List.of(10.0, 0.0), List.of(a.getVisualProperty(NODE_BORDER_WIDTH), b.getVisualProperty(NODE_BORDER_WIDTH)));
		// A positive x shows that a layout has placed the nodes.
		assertTrue(a.getVisualProperty(NODE_X_LOCATION) > 0);
	}

	@Test
	void panelSplitsEdgesByModulesOneToThreeAndShowsNameAndCounts() {
		CyTable nodes = network.getDefaultNodeTable();
		// Module3 is added by hand before Ok and set on d and e, the fourth and fifth nodes.
		nodes.createColumn("Module3", Boolean.class, false);
		nodes.getRow(network.getNodeList().get(3).getSUID()).set("Module3", true);
		nodes.getRow(network.getNodeList().get(4).getSUID()).set("Module3", true);
		Container panel = ok();
		// The labels start with the bold network name, an empty label and the visible counts; f,
		// which has no edge, is the node left out of 5/6.
		assertEquals(List.of("<html><b>net</b></html>", "", "#Nodes: 5/6", "#Edges: 4/4"), texts(panel).subList(0, 4));
		// a-b (Module1), c-d (Module2) and d-e (Module3) get e^|z| * beta (1.0); b-c gets alpha (0.0).
		assertEquals(List.of(Math.exp(2), Math.exp(3), 0.0, Math.exp(1)), values("MetaDistance"));
	}

	@Test
	void updateViewSetsDistancesAndHidesEdgesAboveTheCutoffAndIsolatedNodes() {
		Container panel = ok();
		assertEquals(List.of(true, true, true, true), values("Visible")); // the cutoff starts at the largest p-value
		List<JSlider> sliders = find(panel, JSlider.class);
		sliders.get(0).setValue(93); // 10^(-16 + 0.93 * (log10(0.2) + 16)): the p-value 0 counts as 1e-16
		sliders.get(1).setValue(50);
		sliders.get(2).setValue(20);
		List<String> texts = texts(panel);
		double cutoff = Double.parseDouble(texts.get(texts.indexOf("<html><b>Meta-Edge P-value Cutoff</b></html>") + 1));
		// With log10(0.2) about -0.699, the exponent is 0.93 * 15.301 - 16, about -1.77, so the
		// cutoff is about 0.017.
		assertTrue(cutoff > 0.01 && cutoff < 0.05, "cutoff " + cutoff);
		click(panel, "Update View");
		// Against that cutoff a-b (0.01) and d-e (0) pass, while c-d (0.05) and b-c (0.2) are
		// hidden.
		assertEquals(List.of(true, false, false, true), values("Visible"));
		// c's edges are both hidden and f has none
		assertEquals(List.of(true, true, false, true, true, false), network.getDefaultNodeTable().getColumn("Visible").getValues(Boolean.class));
		assertEquals(List.of("#Nodes: 4/6", "#Edges: 2/4"), texts(panel).subList(2, 4));
		// With these slider settings e^|z| is multiplied by 2 within a module (a-b, c-d) and by
		// 0.5 across modules (b-c, d-e); b-c gives e^0 * 0.5 = 0.5.
		assertEquals(List.of(Math.exp(2) * 2, Math.exp(3) * 2, 0.5, Math.exp(1) * 0.5), values("MetaDistance"));
		click(panel, "Linear");
		click(panel, "Update View");
		// Linear uses |z| in place of e^|z|: 2 * 2, 3 * 2, 0 * 0.5 and 1 * 0.5.
		assertEquals(List.of(4.0, 6.0, 0.0, 0.5), values("MetaDistance"));
	}

	@Test
	void updateLayoutPlacesTheNodesByTheNewDistances() {
		Container panel = ok();
		View<CyNode> a = view(network).getNodeView(network.getNodeList().get(0));
		double x = a.getVisualProperty(NODE_X_LOCATION);
		find(panel, JSlider.class).get(2).setValue(100);
		click(panel, "Update View");
		// Update View changes the distances but leaves node positions alone.
		assertEquals(x, a.getVisualProperty(NODE_X_LOCATION));
		click(panel, "Update Layout");
		// Update Layout reruns the layout on the new distances, which here is expected to move a
		// to the right.
		assertTrue(a.getVisualProperty(NODE_X_LOCATION) > x);
	}

	@Test
	void createSubnetworkMakesANamedStyledNetworkOfTheVisibleEdges() {
		Container panel = ok();
		// The same cutoff of about 0.017 leaves only a-b and d-e visible.
		find(panel, JSlider.class).get(0).setValue(93);
		click(panel, "Update View");
		List<String> texts = texts(panel);
		String cutoff = texts.get(texts.indexOf("<html><b>Meta-Edge P-value Cutoff</b></html>") + 1);
		click(panel, "Create Subnetwork");
		List<CyNetwork> networks = new ArrayList<CyNetwork>(adapter.getCyNetworkManager().getNetworkSet());
		// The third network, after net and other opened at start.
		CyNetwork sub = networks.get(2);
		// The name joins the source network's name and the cutoff exactly as the panel label shows
		// it.
		assertEquals("net_" + cutoff, sub.getRow(sub).get(CyNetwork.NAME, String.class));
		assertEquals(List.of(network.getEdgeList().get(0), network.getEdgeList().get(3)), sub.getEdgeList());
		// Four nodes: a, b, d and e, the ends of the two kept edges.
		assertEquals(4, sub.getNodeCount());
		assertEquals("DiffNetwork", adapter.getVisualMappingManager().getVisualStyle(view(sub)).getTitle());
	}

	private Window openDialog() {
		// The dialog opens from the CyAction service, as the menu item would open it.
		adapter.getCyServiceRegistrar().getService(CyAction.class).actionPerformed(null);
		// The dialog is the visible window owned by the desktop frame.
		for (Window window : adapter.getCySwingApplication().getJFrame().getOwnedWindows())
			if (window.isVisible())
				return window;
		throw new AssertionError("no dialog");
	}

	private Container ok() {
		click(openDialog(), "Ok");
		// The panel is the first tab of the east side panel.
		return (Container) adapter.getCySwingApplication().getCytoPanel(CytoPanelName.EAST).getComponentAt(0);
	}

	private CyNetworkView view(CyNetwork net) {
		return adapter.getCyNetworkViewManager().getNetworkViews(net).iterator().next();
	}

	/** The edge column, edges in the order of the file. */
	private List<Object> values(String column) {
		// Rows follow edge creation order, so the values line up with the edge file.
		return network.getDefaultEdgeTable().getColumn(column).getValues(Object.class);
	}

	private static List<String> texts(Container container) {
		List<String> texts = new ArrayList<String>();
		// Labels come in the depth-first order that find returns.
		for (JLabel label : find(container, JLabel.class))
			texts.add(label.getText());
		return texts;
	}

	private static void click(Container container, String text) {
		// Takes the first button, in depth-first order, whose text contains the given text, so a
		// longer label that contains it also matches.
		for (AbstractButton button : find(container, AbstractButton.class))
			if (button.getText().contains(text)) {
				button.doClick();
				return;
			}
		throw new AssertionError(text);
	}

	/**
	 * Depth-first pre-order: each child is added before its own descendants, and the container
	 * itself is never included.
	 */
	private static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : container.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}
}
