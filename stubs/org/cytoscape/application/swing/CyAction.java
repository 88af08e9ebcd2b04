/* Stand-in for the Cytoscape API: an action that the desktop puts in its menus. */
package org.cytoscape.application.swing;

import javax.swing.Action;

public interface CyAction extends Action {
	/** The menu path, submenus split by dots. */
	String getPreferredMenu();

	/** Enables or disables the action as its condition says; the desktop calls it when a menu opens. */
	void updateEnableState();
}
