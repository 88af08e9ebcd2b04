/* Stand-in for the Cytoscape API: anything that has a SUID, unique in the session. */
package org.cytoscape.model;

import java.util.concurrent.atomic.AtomicLong;

public abstract class CyIdentifiable {
	public static final String SUID = "SUID";
	private static final AtomicLong lastSUID = new AtomicLong();
	private final Long suid = lastSUID.incrementAndGet();

	public Long getSUID() {
		return suid;
	}
}
