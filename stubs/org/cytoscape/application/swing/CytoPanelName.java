/* Stand-in for the Cytoscape API: where a side panel stands. */
package org.cytoscape.application.swing;

public enum CytoPanelName { EAST }
