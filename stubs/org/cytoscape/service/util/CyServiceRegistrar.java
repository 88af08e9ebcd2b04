/* Stand-in for the Cytoscape API: registers and gets services in the desktop's BundleContext. */
package org.cytoscape.service.util;

import java.util.Dictionary;
import java.util.Properties;

import org.osgi.framework.BundleContext;

/**
 * A class over a given BundleContext here, where in Cytoscape it is an interface.
 */
public class CyServiceRegistrar {
	private final BundleContext context;

	public CyServiceRegistrar(BundleContext context) {
		this.context = context;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void registerService(Object service, Class<?> serviceClass, Properties props) {
		context.registerService(serviceClass.getName(), service, (Dictionary) props);
	}

	public <S> S getService(Class<S> serviceClass) {
		return context.getService(context.getServiceReference(serviceClass));
	}
}
