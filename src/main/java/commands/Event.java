/*
 * Starts a giveaway for everyone online when a sender holding system.event runs the command with
 * "10" or "20". Both variants announce the start, build ten item stacks, then walk the online
 * players, adding those stacks to each inventory and broadcasting after every addition. "10" hands
 * out the set twice per player and "20" once. Any other argument or count gets a usage hint, and
 * senders without the permission get Main.fale.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Event implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender s, final Command cmd, final String label, final String[] args) {
		if (s instanceof Player) {
		}
		// Any CommandSender, including the console, can pass this check, and its getName() is what
		// the start broadcast shows.
		if (s.hasPermission("system.event")) {
			if (args.length == 1) {
				// The argument is compared as text, so "10" matches but "010" or "10.0" falls
				// through to the usage hint.
				if (args[0].equalsIgnoreCase("10")) {
					s.sendMessage(Main.prefix + "Du hast ein Event gestartet!");
					Bukkit.broadcastMessage(Main.prefix + "Ein Event wurde von §c" + s.getName() + " §7gestartet!");
					// Stacks without setAmount keep the constructor's amount of one. The amounts
					// set below are potato 23, grass 32, iron block 3, and 32 for item9, the
					// second diamond helmet.
					ItemStack item = new ItemStack(Material.DIAMOND_HELMET);
					ItemStack item2 = new ItemStack(Material.POTATO);
					item2.setAmount(23);
					ItemStack item3 = new ItemStack(Material.IRON_SWORD);
					ItemStack item4 = new ItemStack(Material.GRASS);
					item4.setAmount(32);
					ItemStack item5 = new ItemStack(Material.DIAMOND_AXE);
					ItemStack item6 = new ItemStack(Material.DIAMOND_CHESTPLATE);
					ItemStack item7 = new ItemStack(Material.IRON_LEGGINGS);
					ItemStack item8 = new ItemStack(Material.IRON_BLOCK);
					item8.setAmount(3);
					ItemStack item9 = new ItemStack(Material.DIAMOND_HELMET);
					ItemStack item10 = new ItemStack(Material.BREAD);
					// This sets item9, not item10, so the bread stays at one.
					item9.setAmount(32);
					// The same ten ItemStack objects are passed to every player's inventory;
					// nothing is rebuilt per player.
					for (Player all : Bukkit.getServer().getOnlinePlayers()) {
						// Inventory.addItem returns whatever did not fit, and that result is not
						// kept, so a full inventory simply receives less. Each broadcast goes to
						// all players, so the number of messages grows with the player count.
						all.getInventory().addItem(item);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item2);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item3);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item4);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item5);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item6);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item7);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item8);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item9);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item10);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						// A second pass over the same ten stacks doubles the gift for "10". With 3
						// players online, this loop adds 60 stacks and sends 63 broadcasts, 21 per
						// player.
						all.getInventory().addItem(item);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item2);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item3);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item4);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item5);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item6);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item7);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item8);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item9);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item10);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						// The end announcement sits inside the loop, so it is broadcast once per
						// online player; with nobody online, only the start messages appear.
						Bukkit.broadcastMessage(Main.prefix + "Das Event ist vorbei!");
					}
				} else if (args[0].equalsIgnoreCase("20")) {
					s.sendMessage(Main.prefix + "Du hast ein Event gestartet!");
					Bukkit.broadcastMessage(Main.prefix + "Ein Event wurde von §c" + s.getName() + " §7gestartet!");
					ItemStack item = new ItemStack(Material.DIAMOND_HELMET);
					ItemStack item2 = new ItemStack(Material.POTATO);
					item2.setAmount(23);
					ItemStack item3 = new ItemStack(Material.IRON_SWORD);
					ItemStack item4 = new ItemStack(Material.GRASS);
					item4.setAmount(32);
					ItemStack item5 = new ItemStack(Material.DIAMOND_AXE);
					ItemStack item6 = new ItemStack(Material.DIAMOND_CHESTPLATE);
					ItemStack item7 = new ItemStack(Material.IRON_LEGGINGS);
					ItemStack item8 = new ItemStack(Material.IRON_BLOCK);
					item8.setAmount(3);
					ItemStack item9 = new ItemStack(Material.DIAMOND_HELMET);
					ItemStack item10 = new ItemStack(Material.BREAD);
					item9.setAmount(32);
					for (Player all : Bukkit.getServer().getOnlinePlayers()) {
						all.getInventory().addItem(item);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item2);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item3);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item4);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item5);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item6);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item7);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item8);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item9);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						all.getInventory().addItem(item10);
						Bukkit.broadcastMessage(Main.prefix + "Alle Spieler haben Items erhalten!");
						Bukkit.broadcastMessage(Main.prefix + "Das Event ist vorbei!");
					}
				} else {
					// Reached for a single argument other than "10" or "20"; the wrong-count
					// branch below sends the same text.
					s.sendMessage(Main.prefix + "Verwende: /(auto)event 10/20");
				}
			} else {
				s.sendMessage(Main.prefix + "Verwende: /(auto)event 10/20");
			}
		} else {
			s.sendMessage(Main.fale);
		}

		// Every path ends here with false, which makes Bukkit also print the command's registered
		// usage text.
		return false;
	}

}
