/* Stand-in for the Cytoscape API: the desktop's services that it hands to an app, in one place. */
package org.cytoscape.app.swing;

import org.cytoscape.application.CyApplicationManager;
import org.cytoscape.application.swing.CySwingApplication;
import org.cytoscape.model.CyNetworkManager;
import org.cytoscape.service.util.CyServiceRegistrar;
import org.cytoscape.view.layout.CyLayoutAlgorithmManager;
import org.cytoscape.view.model.CyNetworkViewFactory;
import org.cytoscape.view.model.CyNetworkViewManager;
import org.cytoscape.view.vizmap.VisualMappingFunctionFactory;
import org.cytoscape.view.vizmap.VisualMappingManager;
import org.cytoscape.view.vizmap.VisualStyleFactory;
import org.cytoscape.view.vizmap.mappings.ContinuousMapping;
import org.cytoscape.view.vizmap.mappings.DiscreteMapping;
import org.cytoscape.view.vizmap.mappings.PassthroughMapping;
import org.cytoscape.work.TaskManager;

/**
 * A class built from three given services, whereas the Cytoscape API declares CySwingAppAdapter as
 * an interface that the desktop implements; every other manager and factory here is made fresh for
 * each adapter.
 */
public class CySwingAppAdapter {
	private final CySwingApplication swingApplication;
	private final CyNetworkManager networkManager;
	private final CyServiceRegistrar serviceRegistrar;
	private final CyApplicationManager applicationManager = new CyApplicationManager();
	private final CyNetworkViewManager networkViewManager = new CyNetworkViewManager();
	private final CyNetworkViewFactory networkViewFactory = new CyNetworkViewFactory();
	private final VisualMappingManager visualMappingManager = new VisualMappingManager();
	private final VisualStyleFactory visualStyleFactory = new VisualStyleFactory();
	private final CyLayoutAlgorithmManager layoutAlgorithmManager = new CyLayoutAlgorithmManager();
	private final TaskManager<?, ?> taskManager = new TaskManager<Object, Object>();

	public CySwingAppAdapter(CySwingApplication swingApplication, CyNetworkManager networkManager, CyServiceRegistrar serviceRegistrar) {
		this.swingApplication = swingApplication;
		this.networkManager = networkManager;
		this.serviceRegistrar = serviceRegistrar;
	}

	public CySwingApplication getCySwingApplication() {
		return swingApplication;
	}

	public CyNetworkManager getCyNetworkManager() {
		return networkManager;
	}

	public CyServiceRegistrar getCyServiceRegistrar() {
		return serviceRegistrar;
	}

	public CyApplicationManager getCyApplicationManager() {
		return applicationManager;
	}

	public CyNetworkViewManager getCyNetworkViewManager() {
		return networkViewManager;
	}

	public CyNetworkViewFactory getCyNetworkViewFactory() {
		return networkViewFactory;
	}

	public VisualMappingManager getVisualMappingManager() {
		return visualMappingManager;
	}

	public VisualStyleFactory getVisualStyleFactory() {
		return visualStyleFactory;
	}

	public VisualMappingFunctionFactory getVisualMappingFunctionContinuousFactory() {
		return ContinuousMapping::new;
	}

	public VisualMappingFunctionFactory getVisualMappingFunctionDiscreteFactory() {
		return DiscreteMapping::new;
	}

	public VisualMappingFunctionFactory getVisualMappingFunctionPassthroughFactory() {
		return PassthroughMapping::new;
	}

	public CyLayoutAlgorithmManager getCyLayoutAlgorithmManager() {
		return layoutAlgorithmManager;
	}

	public TaskManager<?, ?> getTaskManager() {
		return taskManager;
	}
}
