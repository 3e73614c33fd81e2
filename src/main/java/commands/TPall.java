/*
 * Teleports every online player to the sender's current location and tells each of them, for
 * players holding the tpall permission.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TPall implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;

			if (p.hasPermission("system.tpall")) {
				
				String fs = Main.prefix + "Alle Spieler wurden zu dir teleportiert!";
				p.sendMessage(Main.prefix + fs);
				// The online list includes the sender, who is teleported to their own spot and
				// also gets the "teleported to" message.
				for (Player all : Bukkit.getOnlinePlayers()) {
					all.teleport(p.getLocation());
					
					
					String fs2 = Main.prefix + "Du wurdest zu §c" + p.getName() + " §7teleportiert!";
					all.sendMessage(Main.prefix + fs2);
				}
				return true;
			} else {
				p.sendMessage(Main.fale);
			}

		}
		// A console or other non-player sender reaches this point without any reply.
		return true;
	}

}
