/*
 * Discovers and wires up plugins at construction, then hands out proxies that fan each call out to
 * the plugins. The constructor scans the given packages once and fills the repository. It loads
 * extension points first, so that each plugin instance can be matched against them when it is
 * registered. getExtensionPointFor asks the repository for the plugins on every call, so plugins
 * registered later are still reached.
 */
package org.pelberia.kaplugin;

import io.github.classgraph.*;
import java.lang.reflect.*;
import org.pelberia.kaplugin.repository.PluginRepository;

/**
 * Finds the annotated extension points and plugins of some packages.
 */
public class DefaultPluginManager implements PluginManager {
	private final PluginRepository pluginRepository;

	/**
	 * Scans packages, and those below them, for extension points and plugins.
	 */
	public DefaultPluginManager(PluginRepository pluginRepository, String... packages) throws ReflectiveOperationException {
		this.pluginRepository = pluginRepository;
		// The scan result is closed when the block ends, so classes are loaded and instantiated
		// inside it.
		try (ScanResult scan = new ClassGraph().enableAnnotationInfo().acceptPackages(packages).scan()) {
			// Extension points must be in the repository before any plugin is registered, since
			// registerPlugin(Object) files a plugin only under the extension points it already
			// knows.
			scan.getClassesWithAnnotation(ExtensionPoint.class).loadClasses().forEach(pluginRepository::addExtensionPoint);
			for (Class<?> plugin : scan.getClassesWithAnnotation(Plugin.class).loadClasses()) {
				// Requires a public no-argument constructor; otherwise the
				// ReflectiveOperationException aborts the whole constructor.
				pluginRepository.registerPlugin(plugin.getConstructor().newInstance());
			}
		}
	}

	@Override
	public <T> T getExtensionPointFor(Class<T> extensionPoint) {
		// Invokes the called method on each plugin in the order the repository returns them, and
		// yields the last plugin's result, or null when there are none.
		return extensionPoint.cast(Proxy.newProxyInstance(extensionPoint.getClassLoader(), new Class<?>[] { extensionPoint }, (proxy, method, args) -> {
			Object result = null;
			for (Object plugin : pluginRepository.getPluginsFor(extensionPoint)) {
				try {
					result = method.invoke(plugin, args);
				} catch (InvocationTargetException e) {
					// Unwraps the reflection wrapper so the caller sees the plugin's own
					// exception.
					throw e.getCause();
				}
			}
			return result;
		}));
	}

	@Override
	public PluginRepository getPluginRepository() {
		return pluginRepository;
	}
}
