/* Stand-in for the Cytoscape API: an app's activator, with services got from and registered in its BundleContext. */
package org.cytoscape.service.util;

import java.util.Dictionary;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public abstract class AbstractCyActivator implements BundleActivator {
	protected <S> S getService(BundleContext context, Class<S> serviceClass) {
		return context.getService(context.getServiceReference(serviceClass));
	}

	/** Registers the object under every interface that its class and superclasses implement. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected void registerAllServices(BundleContext context, Object service, Properties props) {
		Set<String> names = new LinkedHashSet<String>();
		for (Class<?> type = service.getClass(); type != null; type = type.getSuperclass())
			for (Class<?> serviceInterface : type.getInterfaces())
				names.add(serviceInterface.getName());
		context.registerService(names.toArray(new String[0]), service, (Dictionary) props);
	}

	@Override
	public void stop(BundleContext context) {
	}
}
