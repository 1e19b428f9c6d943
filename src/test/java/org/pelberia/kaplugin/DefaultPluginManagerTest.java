/*
 * Checks the manager and the in-memory repository together. One test scans this package, so that
 * the Greeter extension point and the Hello plugin are found. It then adds a second plugin after
 * the proxy exists and checks that both run in order. The other test uses a reversing sorter on
 * Comparable to check sorting, that re-adding an extension point keeps its plugins, and that
 * removal rejects later typed registration.
 */
package org.pelberia.kaplugin;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.pelberia.kaplugin.repository.*;

public class DefaultPluginManagerTest {
	@ExtensionPoint public interface Greeter { String greet(StringBuilder calls); }

	@Plugin public static class Hello implements Greeter {
		public String greet(StringBuilder calls) { return calls.append("hello").toString(); }
	}

	@Test
	public void callsAllPluginsInOrder() throws Exception {
		PluginManager manager = new DefaultPluginManager(new DefaultPluginRepository(new PluginSorter()), "org.pelberia.kaplugin");
		Greeter greeter = manager.getExtensionPointFor(Greeter.class);
		// Registered after the proxy was created, yet still called, because the proxy looks the
		// plugins up on each call.
		manager.getPluginRepository().registerPlugin(Greeter.class, calls -> calls.append(" bye").toString());
		// Both plugins share one builder. Hello returns "hello", and the lambda then appends "
		// bye" and returns "hello bye", which the proxy passes back as the last result.
		assertEquals("hello bye", greeter.greet(new StringBuilder()));
		// Hello's append on null throws, and the proxy rethrows the unwrapped
		// NullPointerException.
		assertThrows(NullPointerException.class, () -> greeter.greet(null));
	}

	@Test
	public void repositorySortsKeepsAndRemovesPlugins() {
		PluginRepository repository = new DefaultPluginRepository(new PluginSorter() {
			public Collection<Object> sort(Collection<Object> plugins) {
				List<Object> reversed = new ArrayList<>(plugins);
				Collections.reverse(reversed);
				return reversed;
			}
		});
		repository.addExtensionPoint(Comparable.class);
		// Strings implement Comparable, so both are filed under it.
		repository.registerPlugin("a");
		repository.registerPlugin("b");
		repository.addExtensionPoint(Comparable.class);
		// Stored as [a, b], then reversed by the sorter.
		assertEquals(List.of("b", "a"), repository.getPluginsFor(Comparable.class));
		repository.removeExtensionPoint(Comparable.class);
		assertThrows(IllegalArgumentException.class, () -> repository.registerPlugin(Comparable.class, "c"));
	}
}
