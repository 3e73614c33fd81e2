/*
 * Handles a command that, for a sender with system.chatclear, floods every player's chat with
 * blank lines and then announces who cleared it.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ChatClear implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("system.chatclear")) {
			sender.sendMessage(Main.fale);
			return true;
		}
		// A hundred empty broadcasts push older messages up and out of the visible chat before the
		// notice is sent.
		for (int i = 0; i < 100; i++) {
			Bukkit.broadcastMessage("");
		}
		Bukkit.broadcastMessage(Main.prefix + "Der Chat wurde von §c" + sender.getName() + " §7geleert!");
		return true;
	}

}
