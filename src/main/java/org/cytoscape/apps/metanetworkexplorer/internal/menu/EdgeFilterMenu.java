/*
 * Adds a "Visualization" action under the Apps.MetaDCNExplorer menu that opens a new
 * EdgeFilterDialog each time it is chosen. The adapter is kept only so it can be handed to each
 * dialog.
 */
package org.cytoscape.apps.metanetworkexplorer.internal.menu;

import java.awt.event.ActionEvent;

import org.cytoscape.app.swing.CySwingAppAdapter;
import org.cytoscape.application.swing.AbstractCyAction;
import org.cytoscape.apps.metanetworkexplorer.internal.dialog.EdgeFilterDialog;

public class EdgeFilterMenu extends AbstractCyAction {
	
	private static final long serialVersionUID = 1L;
	private CySwingAppAdapter adapter;
	
	
	public EdgeFilterMenu(CySwingAppAdapter adapter) {
		// The "network" enable string, together with the application and view managers, lets the
		// base action decide when this menu item is enabled.
		super("Visualization", adapter.getCyApplicationManager(),
				                         "network", adapter.getCyNetworkViewManager());
        setPreferredMenu("Apps.MetaDCNExplorer");
        this.adapter = adapter;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Show the Filter Dialog
		EdgeFilterDialog dialog = new EdgeFilterDialog(adapter);
		dialog.setVisible(true);
	}

}
