/*
 * Stands in for the Cytoscape desktop, which no registry serves: it starts the Apache Felix framework,
 * hands the app the desktop's services in its BundleContext, opens the networks named on the command
 * line (pairs EDGES.tsv NODES.tsv; none: the sample meta-network in stubs/data) and starts the app's
 * CyActivator. The window holds a menu for each registered CyAction, the list of networks in the west
 * (choosing one makes it current) and the east side panel with a tab for each CytoPanelComponent.
 */
package desktop;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

import org.apache.felix.framework.Felix;
import org.cytoscape.app.swing.CySwingAppAdapter;
import org.cytoscape.application.swing.CyAction;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.application.swing.CytoPanelComponent;
import org.cytoscape.application.swing.CytoPanelName;
import org.cytoscape.apps.metanetworkexplorer.internal.CyActivator;
import org.cytoscape.model.CyIdentifiable;
import org.cytoscape.model.CyNetwork;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.model.CyNode;
import org.cytoscape.model.CyTable;
import org.cytoscape.model.subnetwork.CyRootNetwork;
import org.cytoscape.service.util.CyServiceRegistrar;
import org.cytoscape.work.SynchronousTaskManager;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceEvent;

public class StandInDesktop {
	private static final String NUMBER = "[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?";

	public static void main(String[] args) throws Exception {
		start(args);
	}

	/** Opens the window with the networks and starts the app; returns the services that the app gets. */
	public static CySwingAppAdapter start(String... args) throws Exception {
		Felix felix = new Felix(Map.of(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString(),
				Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT));
		felix.start();
		BundleContext context = felix.getBundleContext();

		JFrame frame = new JFrame("Cytoscape (stand-in desktop)");
		DefaultListModel<CyNetwork> networks = new DefaultListModel<CyNetwork>();
		CySwingApplication application = new CySwingApplication(frame);
		CySwingAppAdapter adapter = new CySwingAppAdapter(application, new CyNetworkManager() {
			@Override
			public void addNetwork(CyNetwork network) {
				super.addNetwork(network);
				networks.addElement(network);
			}
		}, new CyServiceRegistrar(context));

		JList<CyNetwork> networkList = new JList<CyNetwork>(networks);
		DefaultListCellRenderer renderer = new DefaultListCellRenderer();
		networkList.setCellRenderer((list, network, index, selected, focused) -> renderer.getListCellRendererComponent(list,
				String.format("%s (%d nodes, %d edges)", network.getRow(network).get(CyNetwork.NAME, String.class),
						network.getNodeCount(), network.getEdgeCount()), index, selected, focused));
		networkList.addListSelectionListener(
				e -> adapter.getCyApplicationManager().setCurrentNetwork(networkList.getSelectedValue()));
		frame.setJMenuBar(new JMenuBar());
		frame.add(new JScrollPane(networkList), BorderLayout.WEST);
		frame.add(application.getCytoPanel(CytoPanelName.EAST), BorderLayout.EAST);

		List<CyAction> actions = new ArrayList<CyAction>();
		context.addServiceListener(event -> {
			if (event.getType() != ServiceEvent.REGISTERED)
				return;
			Object service = context.getService(event.getServiceReference());
			if (service instanceof CyAction) {
				actions.add((CyAction) service);
				addMenuItem(frame.getJMenuBar(), (CyAction) service, actions);
			} else {
				CytoPanelComponent panel = (CytoPanelComponent) service;
				application.getCytoPanel(panel.getCytoPanelName()).addTab(panel.getTitle(), panel.getIcon(), panel.getComponent());
			}
		}, "(|(objectClass=" + CyAction.class.getName() + ")(objectClass=" + CytoPanelComponent.class.getName() + "))");
		context.registerService(CySwingAppAdapter.class, adapter, null);
		context.registerService(SynchronousTaskManager.class, new SynchronousTaskManager<Object>(), null);

		if (args.length == 0)
			args = new String[] { "stubs/data/MetaNetwork.tsv", "stubs/data/MetaNetwork.nodes.tsv" };
		for (int i = 0; i + 1 < args.length; i += 2)
			adapter.getCyNetworkManager().addNetwork(open(Path.of(args[i]), Path.of(args[i + 1])));
		networkList.setSelectedIndex(0);

		new CyActivator().start(context);

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(1000, 700);
		frame.setVisible(true);
		return adapter;
	}

	/** Puts the action under its preferred menu path; opening a menu updates every action's enable state. */
	private static void addMenuItem(JMenuBar menuBar, CyAction action, List<CyAction> actions) {
		Container parent = menuBar;
		for (String name : action.getPreferredMenu().split("\\.")) {
			JMenu menu = null;
			for (Component item : parent.getComponents())
				if (item instanceof JMenu && ((JMenu) item).getText().equals(name))
					menu = (JMenu) item;
			if (menu == null) {
				menu = new JMenu(name);
				menu.addChangeListener(e -> actions.forEach(CyAction::updateEnableState));
				parent.add(menu);
			}
			parent = menu.getPopupMenu();
		}
		parent.add(new JMenuItem(action));
	}

	/**
	 * One network, named after the edge file. Tab-separated files with a header row: edges are source
	 * and target node names, then edge columns; nodes are the node name, then node columns.
	 */
	private static CyNetwork open(Path edgeFile, Path nodeFile) throws IOException {
		CyNetwork network = new CyRootNetwork().addSubNetwork(null, List.of());
		network.getRow(network).set(CyNetwork.NAME, edgeFile.getFileName().toString().replaceFirst("\\.[^.]*$", ""));
		Map<String, CyNode> nodesByName = new HashMap<String, CyNode>();
		List<String[]> nodeRows = read(nodeFile), edgeRows = read(edgeFile);
		List<CyIdentifiable> nodes = new ArrayList<CyIdentifiable>(), edges = new ArrayList<CyIdentifiable>();
		for (String[] row : nodeRows.subList(1, nodeRows.size()))
			nodes.add(node(network, nodesByName, row[0]));
		for (String[] row : edgeRows.subList(1, edgeRows.size()))
			edges.add(network.addEdge(node(network, nodesByName, row[0]), node(network, nodesByName, row[1]), true));
		addColumns(network.getDefaultNodeTable(), nodeRows, 1, nodes);
		addColumns(network.getDefaultEdgeTable(), edgeRows, 2, edges);
		return network;
	}

	private static List<String[]> read(Path file) throws IOException {
		return Files.readAllLines(file).stream().filter(line -> !line.isBlank()).map(line -> line.split("\t", -1))
				.collect(Collectors.toList());
	}

	private static CyNode node(CyNetwork network, Map<String, CyNode> nodesByName, String name) {
		return nodesByName.computeIfAbsent(name, n -> {
			CyNode node = network.addNode();
			network.getRow(node).set(CyNetwork.NAME, n);
			return node;
		});
	}

	/**
	 * A column from each header cell from the first on: Double where every value reads as a number,
	 * Boolean where every value is true or false, else String. An empty cell has no value.
	 */
	private static void addColumns(CyTable table, List<String[]> rows, int first, List<CyIdentifiable> elements) {
		String[] header = rows.get(0);
		for (int c = first; c < header.length; c++) {
			boolean number = true, bool = true;
			for (String[] row : rows.subList(1, rows.size())) {
				String value = cell(row, c);
				number &= value.isEmpty() || value.matches(NUMBER);
				bool &= value.isEmpty() || value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");
			}
			table.createColumn(header[c], number ? Double.class : bool ? Boolean.class : String.class, false);
			for (int r = 1; r < rows.size(); r++) {
				String value = cell(rows.get(r), c);
				if (!value.isEmpty())
					table.getRow(elements.get(r - 1).getSUID()).set(header[c],
							number ? Double.valueOf(value) : bool ? Boolean.valueOf(value) : value);
			}
		}
	}

	private static String cell(String[] row, int column) {
		return column < row.length ? row[column].trim() : "";
	}
}
