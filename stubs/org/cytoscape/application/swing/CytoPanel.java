/* Stand-in for the Cytoscape API: a side panel of tabs, hidden until it is docked. */
package org.cytoscape.application.swing;

import javax.swing.JTabbedPane;

public class CytoPanel extends JTabbedPane {
	private static final long serialVersionUID = 1L;

	CytoPanel() {
		setVisible(false);
	}

	public void setState(CytoPanelState state) {
		setVisible(state == CytoPanelState.DOCK);
	}
}
