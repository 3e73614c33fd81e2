/*
 * Sets up a mocked server in a static block, installs it with Bukkit.setServer and calls
 * Main.onEnable a single time per JVM. Answers on getCommand and registerEvents collect what Main
 * registers into commands and listeners. run and fire then call those registrations directly. The
 * online list backs getOnlinePlayers and is emptied before each test, along with the server's
 * recorded calls. Everything else, including Main's own state, carries over between tests.
 */
package de.evlavio.system.main;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.BeforeEach;

/** Enables Main once against a mocked server, as the server enables it, and keeps what it registers. */
public abstract class PluginTest {
	static final Server server = mock(Server.class);
	static final PluginManager pm = mock(PluginManager.class);
	/**
	 * Real methods run, so onEnable executes Main's own code while getCommand can still be
	 * stubbed.
	 */
	static final Main main = mock(Main.class, CALLS_REAL_METHODS);
	static final Map<String, PluginCommand> commands = new HashMap<>();
	static final List<Listener> listeners = new ArrayList<>();
	static final List<Player> online = new ArrayList<>();
	/** The server console, which may run every command. */
	static final ConsoleCommandSender console = mock(ConsoleCommandSender.class);

	static {
		when(server.getLogger()).thenReturn(Logger.getLogger("server"));
		when(server.getPluginManager()).thenReturn(pm);
		when(server.getConsoleSender()).thenReturn(console);
		when(console.getName()).thenReturn("CONSOLE");
		when(console.hasPermission(anyString())).thenReturn(true);
		// The answer returns the live list, so players added after this stub are seen by the
		// server.
		doAnswer(i -> online).when(server).getOnlinePlayers();
		// Only registrations made for main are captured.
		doAnswer(i -> listeners.add(i.getArgument(0))).when(pm).registerEvents(any(), eq(main));
		// computeIfAbsent hands back the same PluginCommand for a repeated name, so an executor
		// set on it is kept.
		doAnswer(i -> commands.computeIfAbsent(i.getArgument(0), PluginTest::command)).when(main).getCommand(anyString());
		// Bukkit accepts a server only once per JVM, which is why this happens in a static block
		// shared by all test classes.
		Bukkit.setServer(server);
		main.onEnable();
	}

	static PluginCommand command(String name) {
		try {
			// PluginCommand's constructor is not public, so it is opened by reflection.
			Constructor<PluginCommand> c = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
			c.setAccessible(true);
			return c.newInstance(name, main);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	@BeforeEach
	void reset() {
		online.clear();
		// Only recorded calls are cleared; the stubs stay in place.
		clearInvocations(server);
	}

	/** An online player with every permission. */
	static <T extends Player> T player(T p, String name) {
		when(p.getName()).thenReturn(name);
		when(p.getUniqueId()).thenReturn(UUID.randomUUID());
		when(p.getServer()).thenReturn(server);
		when(p.hasPermission(anyString())).thenReturn(true);
		// Both name lookups find this mock. A later player() call with the same name replaces it
		// in these stubs.
		when(server.getPlayerExact(name)).thenReturn(p);
		when(server.getPlayer(name)).thenReturn(p);
		online.add(p);
		return p;
	}

	static Player player(String name) {
		return player(mock(Player.class), name);
	}

	static void run(CommandSender p, String label, String... args) {
		PluginCommand cmd = commands.get(label);
		// The executor is called directly, so Bukkit's own dispatch, aliases and usage printing
		// are skipped, and the return value is ignored.
		cmd.getExecutor().onCommand(p, cmd, label, args);
	}

	/** Hands the event to each registered handler that takes it, as the server's event bus does. */
	static void fire(Event e) throws Exception {
		for (Listener l : listeners) {
			for (Method m : l.getClass().getMethods()) {
				// getMethods lists only public methods. Priority and ignoreCancelled are not
				// applied, and isInstance lets a handler for a supertype receive subclass events
				// too.
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e)) {
					m.invoke(l, e);
				}
			}
		}
	}
}
