// Stand-in for the maker's absent module de.melvelor.loosecoupling (plug-in registry); not the original.
package de.melvelor.loosecoupling.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The host program registers implementations by interface name; the library asks for them. */
public class InterfaceManager {

	private static final InterfaceManager instance = new InterfaceManager();

	private final Map<String, Object> implementations = new ConcurrentHashMap<String, Object>();

	public static InterfaceManager getInstance() {
		return instance;
	}

	public void registerInterface(String interfaceName, Object implementation) {
		implementations.put(interfaceName, implementation);
	}

	/** @return the registered implementation, or null */
	public Object queryInterface(String interfaceName) {
		return implementations.get(interfaceName);
	}
}
