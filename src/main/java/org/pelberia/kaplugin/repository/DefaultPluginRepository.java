/*
 * Keeps plugins in memory, keyed by the extension point class they were filed under. An extension
 * point must be added before plugins can be stored for it. The untyped registerPlugin files one
 * instance under every known extension point it implements, and silently drops it when none match.
 * Lookups pass the stored list through the sorter and return a fresh copy.
 */
package org.pelberia.kaplugin.repository;

import java.util.*;

/**
 * A plugin repository holding its plugins in memory.
 */
public class DefaultPluginRepository implements PluginRepository {
	/**
	 * Only extension points that have been added appear as keys, and each one maps to a mutable
	 * list.
	 */
	private final Map<Class<?>, List<Object>> plugins = new HashMap<>();
	private final PluginSorter pluginSorter;

	/**
	 * @param pluginSorter Sorts the plugins returned.
	 */
	public DefaultPluginRepository(PluginSorter pluginSorter) {
		this.pluginSorter = pluginSorter;
	}

	@Override
	public <T> void registerPlugin(Class<T> extensionPointclass, T pluginImplementation) {
		if (!isExtensionPoint(extensionPointclass)) {
			throw new IllegalArgumentException(extensionPointclass + " is not an extension point");
		}
		// The earlier check guarantees that the list exists.
		plugins.get(extensionPointclass).add(pluginImplementation);
	}

	@Override
	public void registerPlugin(Object pluginImplementation) {
		plugins.forEach((extensionPointClass, implementations) -> {
			if (extensionPointClass.isInstance(pluginImplementation)) implementations.add(pluginImplementation);
		});
	}

	@Override
	public <T> List<T> getPluginsFor(Class<T> extensionPointClass) {
		// An unknown extension point yields an empty list. Because the result is copied, callers
		// can change it without touching the stored plugins.
		return new ArrayList<>((Collection<T>) pluginSorter.sort(plugins.getOrDefault(extensionPointClass, List.of())));
	}

	@Override
	public void addExtensionPoint(Class<?> extensionPointClass) {
		// Adding an extension point again keeps the plugins it already has.
		plugins.putIfAbsent(extensionPointClass, new ArrayList<>());
	}

	@Override
	public void removeExtensionPoint(Class<?> extensionPointClass) {
		// Its plugins are dropped with it. The typed registerPlugin rejects it after this.
		plugins.remove(extensionPointClass);
	}

	@Override
	public boolean isExtensionPoint(Class<?> extensionPointInterface) {
		return plugins.containsKey(extensionPointInterface);
	}
}
