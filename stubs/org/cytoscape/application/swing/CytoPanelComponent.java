/* Stand-in for the Cytoscape API: a tab that the desktop adds to the side panel that it names. */
package org.cytoscape.application.swing;

import java.awt.Component;

import javax.swing.Icon;

public interface CytoPanelComponent {
	Component getComponent();

	CytoPanelName getCytoPanelName();

	String getTitle();

	Icon getIcon();
}
