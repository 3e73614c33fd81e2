/*
 * Tests commands and listeners whose state outlives a single call: warps stored in
 * WarpManager.file, the mute list, and the stats counters. Main is enabled only once for all test
 * classes, so this state carries across tests, and each test works with its own names or counts.
 * Events are delivered through PluginTest.fire to every listener Main registered.
 */
package de.evlavio.system.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.junit.jupiter.api.Test;

import commands.Mute;

class DataTest extends PluginTest {

	@Test
	void warpSetTeleportRemove() {
		World world = mock(World.class);
		when(world.getName()).thenReturn("world");
		when(server.getWorld("world")).thenReturn(world);
		Player p = player("alice");
		when(p.getWorld()).thenReturn(world);
		Location spot = new Location(world, 10.5, 64, -3.5, 90, 15);
		when(p.getLocation()).thenReturn(spot);
		// A random suffix keeps this warp apart from any warp already in the file from an earlier
		// run.
		String name = "w" + UUID.randomUUID().toString().substring(0, 8);

		run(p, "warp", "set", name);
		assertTrue(WarpManager.isWarpExist(name));
		assertTrue(WarpManager.file.exists());
		// Moving the player away first shows that the teleport uses the stored location and not
		// the current one.
		when(p.getLocation()).thenReturn(new Location(world, 0, 70, 0));
		run(p, "warp", name);
		// Location equality also compares yaw and pitch, so the warp must keep 90 and 15 as well
		// as the coordinates.
		verify(p).teleport(spot);
		verify(p, never()).sendMessage(contains("Benutze"));

		run(p, "warp", "remove", name);
		assertFalse(WarpManager.isWarpExist(name));
		run(p, "warp", name);
		verify(p).sendMessage(Main.prefix + "Dieser Warp existiert nicht!");
		run(p, "warp");
		// The count covers every call since the test began, not just the last run.
		verify(p, times(2)).sendMessage("Benutze /warp create um einen Warp zu erstellen!");
	}

	@Test
	void muteCancelsChatUntilRemoved() throws Exception {
		Player alice = player("alice");
		Player bob = player("bob");

		run(alice, "mute", "bob", "spam");
		PlayerChatEvent chat = new PlayerChatEvent(bob, "hallo");
		// Delivered to the Mute listener, the chat event comes back cancelled and the muted player
		// is told why.
		fire(chat);
		assertTrue(chat.isCancelled());
		verify(bob).sendMessage(Main.prefix + "Du bist gemuted!");
		run(alice, "mute", "bob", "spam");
		verify(alice).sendMessage(Main.prefix + "Dieser Spieler ist schon gemuted!");

		// Unmuting is called directly; the test does not go through a command for it.
		Mute.removeMutedPlayer(bob);
		PlayerChatEvent again = new PlayerChatEvent(bob, "hallo");
		fire(again);
		assertFalse(again.isCancelled());
		// The console has every permission, so it can mute bob again.
		run(console, "mute", "bob", "spam");
		assertTrue(Mute.isMuted(bob));
	}

	@Test
	void statsForSelfNamedAndOffline() {
		Player alice = player("alice");
		Player bob = player("bob");
		// Bob's counters are raised directly. Alice gets none, so her own stats show 0 kills.
		StatsManager.addKills(bob, 2);
		StatsManager.addKilledMobs(bob, 5);

		run(alice, "stats");
		verify(alice).sendMessage("§bKills: §e0");
		run(alice, "stats", "bob");
		verify(alice).sendMessage("§bKills: §e2");
		verify(alice).sendMessage("§7Tier Kills: §e5");
		run(alice, "stats", "niemand");
		verify(alice).sendMessage(Main.prefix + "Dieser Spieler ist offline!");
	}

	@Test
	void deathsCountDeathsKillsAndMobKills() throws Exception {
		Player alice = player("alice");
		Player bob = player("bob");
		Player carol = player("carol");
		// Alice's death credits bob with a kill. Carol's mock has no killer stubbed and returns
		// null, so her death counts only as a death.
		when(alice.getKiller()).thenReturn(bob);
		fire(new PlayerDeathEvent(alice, new ArrayList<>(), 0, "alice was slain by bob"));
		fire(new PlayerDeathEvent(carol, new ArrayList<>(), 0, "carol fell"));
		Chicken chicken = mock(Chicken.class);
		when(chicken.getKiller()).thenReturn(bob);
		// fire matches handlers by isInstance, so an EntityDeathEvent handler also receives both
		// player deaths. getMobKills(bob) being 1 and not 2 shows that player deaths stay out of
		// the mob count.
		fire(new EntityDeathEvent(chicken, new ArrayList<>()));

		assertEquals(1, StatsManager.getDeath(alice));
		assertEquals(0, StatsManager.getKills(alice));
		assertEquals(1, StatsManager.getKills(bob));
		assertEquals(0, StatsManager.getDeath(bob));
		assertEquals(1, StatsManager.getMobKills(bob));
		assertEquals(1, StatsManager.getDeath(carol));
	}

	@Test
	void kdRoundsToTwoDecimalsAndIsTheKillsWithoutDeaths() {
		Player alice = player("alice");
		assertEquals(0.0, StatsManager.getKD(alice));
		assertEquals(0.0, StatsManager.getKDMob(alice));
		StatsManager.addKills(alice, 4);
		// With no deaths the ratio is simply the kills: 4 kills give 4.0.
		assertEquals(4.0, StatsManager.getKD(alice));
		StatsManager.addDeath(alice, 3);
		StatsManager.addKilledMobs(alice, 3);
		// 4 kills over 3 deaths is 1.333..., rounded to 1.33.
		assertEquals(1.33, StatsManager.getKD(alice));
		// The mob ratio counts kills plus mob kills over deaths: (4 + 3) / 3 = 2.333... gives
		// 2.33. After 3000 more mob kills, 3007 / 3 = 1002.33.
		assertEquals(2.33, StatsManager.getKDMob(alice));
		StatsManager.addKilledMobs(alice, 3000);
		assertEquals(1002.33, StatsManager.getKDMob(alice));
	}
}
