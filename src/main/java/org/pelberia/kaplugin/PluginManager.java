package org.pelberia.kaplugin;

import org.pelberia.kaplugin.repository.PluginRepository;

/**
 * Interface for accessing all plugins from a class implementing an extension point.
 */
public interface PluginManager {
	
	/**
	 * @param extensionPoint Class of the extension point.
	 * @return An object of the extension point type for extensionPoint.
	 * @param <T> ExtensionPoint type.
	 */
	public <T> T getExtensionPointFor(Class<T> extensionPoint);
	/**
	 * @return the underlying {@link PluginRepository}
	 */
	public PluginRepository getPluginRepository();
}
