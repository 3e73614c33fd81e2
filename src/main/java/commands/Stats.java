/*
 * Prints a player's kills, deaths and animal kills as read from StatsManager, either their own or
 * those of another online player.
 */
package commands;

import de.evlavio.system.main.Main;
import de.evlavio.system.main.StatsManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if (p.hasPermission("serversys.stats")) {
			// No argument shows the sender's own stats and one argument shows the named player's;
			// two or more arguments, or a missing permission, send nothing.
			if (args.length == 0) {
				p.sendMessage("§7========[§6Stats§c " + p.getName() + "§6 Stats§7]========");
				p.sendMessage("§bKills: §e" + StatsManager.getKills(p));
				p.sendMessage("§3Tode: §e" + StatsManager.getDeath(p));
				p.sendMessage("§7Tier Kills: §e" + StatsManager.getMobKills(p));
				p.sendMessage("§7========[§6Stats§c " + p.getName() + "§6 Stats§7]========");
			} else if (args.length == 1) {
				// getPlayerExact only finds online players with that exact name, so an offline
				// player is reported as offline even if stats exist for them.
				Player target = Bukkit.getPlayerExact(args[0]);
				if (target != null) {

					p.sendMessage("§7========[§6Stats§c " + target.getName() + " §6Stats§7]========");
					p.sendMessage("§bKills: §e" + StatsManager.getKills(target));
					p.sendMessage("§3Tode: §e" + StatsManager.getDeath(target));
					p.sendMessage("§7Tier Kills: §e" + StatsManager.getMobKills(target));
					p.sendMessage("§7========[§6Stats§c " + target.getName() + " §6Stats§7]========");
				} else {
					p.sendMessage(Main.prefix + "Dieser Spieler ist offline!");
				}
			}
		}
		return true;
	}

}
