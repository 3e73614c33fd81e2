/*
 * Drives each command through PluginTest.run with mocked players and checks the calls the command
 * makes on those mocks. Mocks made inside a test keep their recorded calls across every run in
 * that test, so later verify counts include earlier runs. Server calls are counted only from the
 * start of each test.
 */
package de.evlavio.system.main;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.contains;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

	@Test
	void gmSetsEachModeAndRejectsAnUnknownOne() {
		Player p = player("alice");
		GameMode[] modes = { GameMode.SURVIVAL, GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SPECTATOR };
		for (int i = 0; i < modes.length; i++) {
			// "" + i gives "0" to "3", so each number is checked against the mode at the same
			// index.
			run(p, "gm", "" + i);
			verify(p).setGameMode(modes[i]);
		}
		run(p, "gm", "5");
		verify(p).sendMessage(Main.prefix + "§cDiesen SpielModus gibt es nicht!");
	}

	@Test
	void timeSetsDayAndSettimeNight() {
		Player p = player("alice");
		World world = mock(World.class);
		when(p.getWorld()).thenReturn(world);
		run(p, "time", "day");
		// The day command is expected to set the world's full time to 0, and the night command to
		// 16000.
		verify(world).setFullTime(0);
		run(p, "settime", "night");
		verify(world).setFullTime(16000);
	}

	@Test
	void eventAndAutoeventGiveEveryPlayerItems() {
		Player alice = player("alice");
		Player bob = player("bob");
		PlayerInventory inventory = mock(PlayerInventory.class);
		when(alice.getInventory()).thenReturn(inventory);
		// Both players share one inventory mock, so addItem counts add up across the two players.
		when(bob.getInventory()).thenReturn(inventory);
		run(alice, "event", "10");
		// The counts are cumulative. Event 10 makes 40 calls (20 per player), autoevent 20 adds 20
		// more for 60 in all, and the console's event 10 adds another 40 for 100.
		verify(inventory, times(2 * 20)).addItem(any());
		run(alice, "autoevent", "20");
		verify(inventory, times(2 * 30)).addItem(any());
		run(console, "event", "10");
		verify(inventory, times(2 * 50)).addItem(any());
	}

	@Test
	void flyAndBuildSwitchOnAndOff() {
		Player p = player("alice");
		run(p, "fly", "on");
		verify(p).setFlying(true);
		run(p, "fly", "off");
		// Switching flight off is checked through setAllowFlight(false), and switching it on
		// through setFlying(true).
		verify(p).setAllowFlight(false);
		run(p, "build", "on");
		verify(p).setGameMode(GameMode.CREATIVE);
		run(p, "build", "off");
		verify(p).setGameMode(GameMode.ADVENTURE);
	}

	@Test
	void trashOpensAnEmptyInventory() {
		Player p = player("alice");
		Inventory trash = mock(Inventory.class);
		// This stub matches only these exact arguments. Any other size or title makes the mock
		// return null, and the openInventory verify then fails.
		when(server.createInventory(null, 45, "§6Trash")).thenReturn(trash);
		run(p, "trash");
		verify(p).openInventory(trash);
	}

	@Test
	void kickKicksWithTheReasonAndTellsEveryone() {
		Player alice = player("alice");
		Player bob = player("bob");
		run(alice, "kick", "bob", "spam");
		// contains matches part of the kick text, so the rest of the kick screen is free to
		// change.
		verify(bob).kickPlayer(contains("§cGrund: §espam"));
		verify(server).broadcastMessage("§cbob §7wurde gekickt!");
		run(console, "kick", "bob", "spam");
		// The console's name comes from PluginTest's stub, "CONSOLE".
		verify(bob).kickPlayer(contains("§cCONSOLE"));
	}

	@Test
	void vanishHidesAndShowsAgain() {
		Player alice = player("alice");
		Player bob = player("bob");
		run(alice, "vanish");
		verify(bob).hidePlayer(alice);
		// Vanish toggles, so the second run on the same player shows them again.
		run(alice, "vanish");
		verify(bob).showPlayer(alice);
		// "v" is looked up as its own entry in commands. The state left by the two earlier runs
		// makes this third toggle hide again, so hidePlayer is expected twice.
		run(alice, "v");
		verify(bob, times(2)).hidePlayer(alice);
	}

	@Test
	void msgReachesTheTargetButNotOneselfOrAnOfflineName() {
		Player alice = player("alice");
		Player bob = player("bob");
		run(alice, "msg", "bob", "hallo", "&cdu");
		// Each word is followed by a space and &c becomes §c, hence "hallo §cdu " with a trailing
		// space.
		verify(bob).sendMessage("§8[§calice §f--> §6Dir§8]§r hallo §cdu ");
		verify(alice).sendMessage("§8[§6Du --> §cbob§8]§r hallo §cdu ");
		run(alice, "msg", "alice", "hallo");
		verify(alice).sendMessage(Main.prefix + "Du kannst nicht mit dir selbst schreiben!");
		// "niemand" has no stub, so the server mock returns null for that name and the command
		// reports the player as offline.
		run(alice, "msg", "niemand", "hallo");
		verify(alice).sendMessage(Main.prefix + "Dieser Spieler ist offline!");
	}

	@Test
	void tpallBringsEveryoneHere() {
		Player alice = player("alice");
		Player bob = player("bob");
		Location here = new Location(null, 1, 64, 3);
		when(alice.getLocation()).thenReturn(here);
		run(alice, "tpall");
		verify(bob).teleport(here);
	}

	@Test
	void setspawnThenSpawn() {
		Player p = player("alice");
		World world = mock(World.class);
		when(p.getWorld()).thenReturn(world);
		when(world.getName()).thenReturn("world");
		when(p.getLocation()).thenReturn(new Location(world, 10.7, 64, 3.2));
		run(p, "setspawn");
		// The test expects the spawn to be set from the block coordinates: 10.7 and 3.2 go in, 10
		// and 3 come out.
		verify(world).setSpawnLocation(10, 64, 3);
		Location spawn = new Location(world, 10, 64, 3);
		when(world.getSpawnLocation()).thenReturn(spawn);
		run(p, "spawn");
		verify(p).teleport(spawn);
	}

	@Test
	void healHealsOneselfAndOthersButNotFullOrOffline() {
		Player alice = player("alice");
		Player bob = player("bob");
		health(alice, 5.0);
		health(bob, 20.0);
		run(alice, "heal");
		run(bob, "heal", "alice");
		// Alice is at 5.0 of 20.0 health. She is healed once by herself and once by bob, so there
		// are two setHealth calls and two notices.
		verify(alice, times(2)).setHealth(20.0);
		verify(alice, times(2)).sendMessage(Main.prefix + "Du wurdest geheilt!");
		run(bob, "heal");
		// Bob already has 20.0 of 20.0, so healing him is refused, both for himself and when alice
		// targets him.
		verify(bob).sendMessage(Main.prefix + "Du hast schon volle Leben!");
		run(alice, "heal", "bob");
		verify(alice).sendMessage(Main.prefix + "Dieser Spieler hat schon volle Leben!");
		run(alice, "heal", "niemand");
		verify(alice).sendMessage(Main.prefix + "Dieser Spieler ist offline!");
	}

	/**
	 * Player's getHealth and getMaxHealth have int twins, which Mockito takes them for: they are stubbed by answer, and
	 * the stubbing call's own int default fails its cast to double.
	 */
	private static void health(Player p, double health) {
		try {
			doAnswer(i -> health).when(p).getHealth();
		} catch (ClassCastException expected) {
		}
		try {
			doAnswer(i -> 20.0).when(p).getMaxHealth();
		} catch (ClassCastException expected) {
		}
	}

	@Test
	void chatClearPushesTheChatOutAndNamesWhoClearedIt() {
		run(player("alice"), "cc");
		// Bukkit.broadcastMessage goes to the server mock, whose calls were cleared before the
		// test, so exactly 100 blank lines are counted.
		verify(server, times(100)).broadcastMessage("");
		verify(server).broadcastMessage(Main.prefix + "Der Chat wurde von §calice §7geleert!");
		run(console, "cc");
		verify(server).broadcastMessage(Main.prefix + "Der Chat wurde von §cCONSOLE §7geleert!");
	}

	@Test
	void broadcastTranslatesColoursOrShowsUsage() {
		Player p = player("alice");
		run(p, "broadcast", "Hallo", "&cWelt");
		verify(server).broadcastMessage(Main.prefix + "Hallo §cWelt ");
		run(p, "broadcast");
		verify(p).sendMessage(Main.prefix + "Verwende: /broadcast (Nachricht)");
		run(console, "broadcast", "Konsole");
		verify(server).broadcastMessage(Main.prefix + "Konsole ");
	}

	@Test
	void tpaAcceptTeleportsToTheAskerAndNamesTheOther() {
		Player alice = player("alice");
		Player bob = player("bob");
		Location bobs = new Location(null, 5, 64, 5);
		when(bob.getLocation()).thenReturn(bobs);
		// Bob sends the request to alice. When alice accepts, she is moved to bob's location and
		// both players get a message.
		run(bob, "tpa", "alice");
		run(alice, "tpa", "accept");
		verify(alice).teleport(bobs);
		verify(bob).sendMessage(Main.prefix + "§calice §7hat die anfrage angenommen!");
		verify(alice).sendMessage(Main.prefix + "Du hast dich zu §cbob §7teleportiert!");
		// A second accept finds no request left.
		run(alice, "tpa", "accept");
		verify(alice).sendMessage(Main.prefix + "Du hast keine Tpa-Anfrage!");
	}
}
