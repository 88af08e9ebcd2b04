/* Stand-in for the Cytoscape API: how a side panel is shown. */
package org.cytoscape.application.swing;

public enum CytoPanelState { DOCK }
