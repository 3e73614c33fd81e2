/*
 * Checks what Main.onEnable wires up against the plugin.yml on the test classpath. Also covers the
 * join and quit listeners, including the tab-list header and footer packet sent through the
 * player's network handle. Finally it checks that every permission-checking command refuses a
 * player who has no permissions.
 */
package de.evlavio.system.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.lang.reflect.Field;

import listener.Listeners;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.GameMode;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.Test;
import org.mockito.ArgumentCaptor;

import commands.Mute;

class MainTest extends PluginTest {

	@Test
	void enableSetsEveryDeclaredCommandAndRegistersListeners() throws Exception {
		PluginDescriptionFile yml = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		assertEquals(Main.class.getName(), yml.getMain());
		// commands is filled only through the getCommand stub. Equal key sets therefore mean every
		// declared command was fetched and no other name was.
		assertEquals(yml.getCommands().keySet(), commands.keySet());
		for (String name : yml.getCommands().keySet()) {
			assertNotNull(commands.get(name).getExecutor(), name);
		}
		// Main itself is registered as one of the listeners.
		assertTrue(listeners.contains(main));
		assertTrue(listeners.stream().anyMatch(l -> l instanceof Listeners));
		assertTrue(listeners.stream().anyMatch(l -> l instanceof Mute));
	}

	@Test
	void joinGreetsAndSendsTablistQuitIsSilent() throws Exception {
		// A CraftPlayer mock is used so that code reaching the handle through getHandle() gets the
		// stubbed EntityPlayer.
		CraftPlayer p = player(mock(CraftPlayer.class), "alice");
		EntityPlayer handle = mock(EntityPlayer.class);
		// playerConnection is a public field, not a method, so it is assigned directly instead of
		// stubbed.
		handle.playerConnection = mock(PlayerConnection.class);
		when(p.getHandle()).thenReturn(handle);
		// The health scale shows up in the footer as "Deine Herzen: §a20.0".
		when(p.getHealthScale()).thenReturn(20.0);

		PlayerJoinEvent join = new PlayerJoinEvent(p, "alice joined the game");
		fire(join);

		assertEquals(Main.prefix + "Der Spieler §calice§7 ist dem Server beigetreten!", join.getJoinMessage());
		verify(p).sendMessage(Main.prefix + ">>Wilkommen auf diesem Server!");
		verify(p).setGameMode(GameMode.ADVENTURE);
		ArgumentCaptor<PacketPlayOutPlayerListHeaderFooter> packet = ArgumentCaptor.forClass(PacketPlayOutPlayerListHeaderFooter.class);
		// A plain verify requires exactly one header and footer packet.
		verify(handle.playerConnection).sendPacket(packet.capture());
		assertTrue(text(packet.getValue(), "a").contains("Wilkommen §calice"));
		assertTrue(text(packet.getValue(), "b").contains("Deine Herzen: §a20.0"));

		PlayerQuitEvent quit = new PlayerQuitEvent(p, "alice left the game");
		fire(quit);
		// A null quit message means no leave line is shown to the other players.
		assertNull(quit.getQuitMessage());
	}

	private static String text(PacketPlayOutPlayerListHeaderFooter packet, String field) throws Exception {
		// The packet has no getters, so its private text fields a and b are read by reflection.
		Field f = packet.getClass().getDeclaredField(field);
		f.setAccessible(true);
		return ((IChatBaseComponent) f.get(packet)).c();
	}

	@Test
	void withoutPermissionEveryCheckingCommandAnswersFale() {
		String[] labels = { "gm", "cc", "time", "event", "fly", "build", "trash", "kick", "broadcast", "vanish", "msg",
				"tpall", "setspawn", "spawn", "heal", "warp", "mute" };
		for (String label : labels) {
			Player p = player("nobody");
			// Stubbing again after player() overrides its grant, so this player is refused every
			// permission node.
			when(p.hasPermission(anyString())).thenReturn(false);
			// The two arguments let commands that look at arguments get past any usage check.
			run(p, label, "x", "y");
			verify(p).sendMessage(Main.fale);
			verify(p, never()).setGameMode(any());
			verify(p, never()).teleport(any(org.bukkit.Location.class));
		}
		// No command in the list may broadcast, since server calls were cleared before this test.
		verify(server, never()).broadcastMessage(anyString());
	}
}
