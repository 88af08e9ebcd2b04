/* Stand-in for the Cytoscape API: the desktop's window and its side panels. */
package org.cytoscape.application.swing;

import java.util.EnumMap;
import java.util.Map;

import javax.swing.JFrame;

public class CySwingApplication {
	private final JFrame frame;
	private final Map<CytoPanelName, CytoPanel> cytoPanels = new EnumMap<CytoPanelName, CytoPanel>(CytoPanelName.class);

	public CySwingApplication(JFrame frame) {
		this.frame = frame;
	}

	public JFrame getJFrame() {
		return frame;
	}

	public CytoPanel getCytoPanel(CytoPanelName name) {
		return cytoPanels.computeIfAbsent(name, n -> new CytoPanel());
	}
}
