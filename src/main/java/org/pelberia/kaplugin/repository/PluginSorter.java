package org.pelberia.kaplugin.repository;

import java.util.Collection;

/**
 * Sorts plugins based on some criteria needed by your application.
 * 
 * By default no sorting is done.
 */
public class PluginSorter {

	/**
	 * Sorts plugins in defined order.
	 * @param plugins unsorted collection of plugins 
	 * @return sorted collection of plugins
	 */
	public Collection<Object> sort(Collection<Object> plugins) {
		// Returns the same collection unchanged, so the plugin order stays as the caller supplied
		// it.
		return plugins;
	}
	
}
