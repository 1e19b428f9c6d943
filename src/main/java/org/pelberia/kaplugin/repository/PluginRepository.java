package org.pelberia.kaplugin.repository;

import java.util.List;

/**
 * A plugin repository.
 */
public interface PluginRepository {
	/**
	 * @param extensionPointclass Class of extension point the plugin.
	 * @param pluginImplementation A plugin implementation.
	 * @param <T> Extension point type. 
	 */
	public <T> void registerPlugin(Class<T> extensionPointclass, T pluginImplementation);
	/**
	 * Registers a plugin implementation.
	 * 
	 * @param pluginImplementation A plugin implementation.
	 */
	public void registerPlugin(Object pluginImplementation);
	/**
	 * @param extensionPointClass An extension point class.
	 * @param <T> Extension point type. 
	 * @return All plugin implementations registered for extensionPointClass.
	 */
	public <T> List<T> getPluginsFor(Class<T> extensionPointClass);
	/**
	 * Adds an extension point.
	 * 
	 * @param extensionPointClass An extension point class.
	 */
	public void addExtensionPoint(Class<?> extensionPointClass); 
	/**
	 * Removes an extension point.
	 * 
	 * @param extensionPointClass An extension point class.
	 */ 
	public void removeExtensionPoint(Class<?> extensionPointClass);
	/**
	 * @param extensionPointInterface A class to check.
	 * @return True if extensionPointInterface is an extension point, otherwise false.
	 */
	public boolean isExtensionPoint(Class<?> extensionPointInterface);
}
