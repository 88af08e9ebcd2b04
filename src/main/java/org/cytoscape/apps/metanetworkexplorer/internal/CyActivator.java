/*
 * Bundle activator that, on start, looks up the Swing app adapter service, builds the edge-filter
 * menu around it and registers that menu under every service interface it implements, with empty
 * properties.
 */
package org.cytoscape.apps.metanetworkexplorer.internal;

import java.util.Properties;

import org.cytoscape.app.swing.CySwingAppAdapter;
import org.cytoscape.apps.metanetworkexplorer.internal.menu.EdgeFilterMenu;
import org.cytoscape.service.util.AbstractCyActivator;
import org.osgi.framework.BundleContext;

public class CyActivator extends AbstractCyActivator {
	public CyActivator() {
		super();
	}

	public void start(BundleContext context) throws Exception {
		// Get Adapter
		CySwingAppAdapter adapter = getService(context, CySwingAppAdapter.class);

		// Create menu
		EdgeFilterMenu edgeMenu = new EdgeFilterMenu(adapter);

		// Register the menu as a service
		registerAllServices(context, edgeMenu, new Properties());
	}
}
