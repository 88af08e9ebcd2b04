/* Stand-in for the Cytoscape API: an action whose condition "network" enables it only while there is a current network. */
package org.cytoscape.application.swing;

import javax.swing.AbstractAction;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.view.model.CyNetworkViewManager;

public abstract class AbstractCyAction extends AbstractAction implements CyAction {
	private static final long serialVersionUID = 1L;
	private final CyApplicationManager applicationManager;
	private final String enableFor;
	private String preferredMenu;

	/**
	 * The view manager is ignored, and only "network" is checked; the Cytoscape API also honours
	 * other enableFor values.
	 */
	public AbstractCyAction(String name, CyApplicationManager applicationManager, String enableFor, CyNetworkViewManager networkViewManager) {
		super(name);
		this.applicationManager = applicationManager;
		this.enableFor = enableFor;
	}

	public void setPreferredMenu(String preferredMenu) {
		this.preferredMenu = preferredMenu;
	}

	@Override
	public String getPreferredMenu() {
		return preferredMenu;
	}

	@Override
	public void updateEnableState() {
		setEnabled(!"network".equals(enableFor) || applicationManager.getCurrentNetwork() != null);
	}
}
