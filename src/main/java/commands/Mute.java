/*
 * Blocks chat for muted players and lets staff mute an online player, keeping each mute under
 * "Mute.<uuid>" with the keys Muted, Reason and MutedBy in a YAML file. The file and its loaded
 * configuration are static, so the listener, the command and the helpers share one in-memory copy,
 * and saveMuteFile writes it to disk after each change.
 */
package commands;

import de.evlavio.system.main.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;

public class Mute implements CommandExecutor, Listener {
	@EventHandler
	public void onChat(PlayerChatEvent e) {
		Player p = e.getPlayer();
		if (isMuted(p)) {
			e.setCancelled(true);
			p.sendMessage(Main.prefix + "Du bist gemuted!");
		}

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("serversys.mute")) {
			sender.sendMessage(Main.fale);
			return true;
		}

		// Exactly two arguments are needed, so the reason is one word: "/mute Steve spam" passes,
		// while "/mute Steve bad words" gets the usage text.
		if (args.length != 2) {
			sender.sendMessage(Main.prefix + "Verwende /mute (Spieler) (Grund)");
			return true;
		}

		if (!file.exists()) {
			Bukkit.getConsoleSender().sendMessage("§4The file §emute.yml§4 is not exist! Try to create it!");
			try {
				file.createNewFile();
			} catch (final IOException e) {
				Bukkit.getConsoleSender().sendMessage("§4The file §emute.yml§4 could not be created!");
				e.printStackTrace();
			}

		}

		Player target = Bukkit.getPlayerExact(args[0]);
		if (target != null) {
			// A mute is only written when no Muted value exists yet; an unknown or offline name
			// gets no reply at all.
			if (cfg.get("Mute." + target.getUniqueId() + ".Muted") == null) {
				cfg.set("Mute." + target.getUniqueId() + ".Muted", true);
				cfg.set("Mute." + target.getUniqueId() + ".Reason", args[1]);
				cfg.set("Mute." + target.getUniqueId() + ".MutedBy", sender.getName());
				saveMuteFile();

				String fs = Main.prefix + "Du wurdest gemuted!";
				target.sendMessage(Main.prefix + fs);

				String fs2 = Main.prefix + "Du hast §c" + target.getName() + " §7gemuted!";
				sender.sendMessage(Main.prefix + fs2);
			} else {
				if (isMuted(target)) {
					sender.sendMessage(Main.prefix + "Dieser Spieler ist schon gemuted!");
				}
			}
		}
		return true;
	}

	public static boolean isMuted(Player p) {
		// getBoolean yields false when the path is absent, so players without an entry count as
		// not muted.
		if (cfg.getBoolean("Mute." + p.getUniqueId() + ".Muted")) {
			return true;
		} else {
			return false;
		}
	}

	public static void removeMutedPlayer(Player p) {
		if (isMuted(p)) {
			cfg.set("Mute." + p.getUniqueId() + ".Muted", null);
			cfg.set("Mute." + p.getUniqueId() + ".Reason", null);
			// Clearing the parent path drops the whole entry, including the MutedBy key that is
			// not cleared one by one.
			cfg.set("Mute." + p.getUniqueId(), null);
			saveMuteFile();
		}

	}

	public static void saveMuteFile() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			Bukkit.getConsoleSender()
					.sendMessage("§4An error has occurred please contact the developer Brightfern and share the following error code §e25§4.");
		}

	}

	public static File file = new File("plugins//ServerSystem//mute.yml");
	/**
	 * Loaded once when the class initialises, which is before onCommand can create the file, so a
	 * missing file gives an empty configuration.
	 */
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
}
