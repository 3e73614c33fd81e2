/*
 * Kicks a named online player with a reason and announces the kick to the server, for senders
 * holding system.kick.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Kick implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!sender.hasPermission("system.kick")) {
			sender.sendMessage(Main.fale);
			return true;
		}
		// Exactly two arguments are required, so the reason is one word: "/kick Sam spam" works,
		// while "/kick Sam too much spam" gets the usage hint.
		if(args.length == 2) {
			Player target = Bukkit.getPlayerExact(args[0]);
			// An unknown or offline name ends silently, with no reply to the sender.
			if(target != null) {
				target.kickPlayer(Main.prefix +  " \n\n§eDu wurdest von §c" + sender.getName() + " §egekickt!\n\n" + "\n\n§cGrund: §e" + args[1] + "\n\n" + Main.prefix);
				Bukkit.broadcastMessage("§7-------------------------");
				Bukkit.broadcastMessage("§c" + target.getName() + " §7wurde gekickt!");
				Bukkit.broadcastMessage("§cGrund: §e" + args[1]);
				Bukkit.broadcastMessage("§7-------------------------");
			}
		}else {
			sender.sendMessage(Main.prefix + "Verwende: /kick (Spieler) (Grund)");
		}
		return true;
	}
	
	
}
