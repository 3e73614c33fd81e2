/*
 * Handles a command that lets a sender with system.broadcast send all its arguments to the whole
 * server as one message. The arguments are joined, &-colour codes are turned into § codes, and
 * Main.prefix is put in front.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class BroadCast implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("system.broadcast")) {
			sender.sendMessage(Main.fale);
			// Returning true marks the command as handled, so Bukkit does not also print the
			// plugin.yml usage text.
			return true;
		}
		if (args.length == 0) {
			sender.sendMessage(Main.prefix + "Verwende: /broadcast (Nachricht)");
			return true;
		}
		String msg = "";
		// Each argument is followed by a space, so "Hallo &cWelt" becomes "Hallo §cWelt " with a
		// trailing space.
		for (int i = 0; i < args.length; i++) {
			msg += args[i] + " ";
		}
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		Bukkit.broadcastMessage(Main.prefix + msg);
		return true;
	}

}
