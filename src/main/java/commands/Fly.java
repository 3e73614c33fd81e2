/*
 * Lets a player with system.fly turn their own flight on or off with "on" or "off", replying with
 * a prefixed message. Other input gets a usage hint, and a missing permission gets Main.fale.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender s, final Command cmd, final String label, final String[] args) {
		Player p;
		if (s instanceof Player) {
		}
		p = (Player) s;
		if (p.hasPermission("system.fly")) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("on")) {
					// Flight must be allowed before setFlying(true), since Bukkit rejects flying
					// for a player who may not fly.
					p.setAllowFlight(true);
					p.setFlying(true);
					p.sendMessage(Main.prefix + "Du kannst nun fliegen!");
				} else if (args[0].equalsIgnoreCase("off")) {
					p.setAllowFlight(false);
					p.setFlying(false);
					p.sendMessage(Main.prefix + "Du kannst nun nicht mehr fliegen!");
				} else {
					s.sendMessage(Main.prefix + "§7Verwende: /fly on/off!");
					return true;
				}
			} else {
				p.sendMessage(Main.prefix + "§7Verwende: /fly on/off!");
			}
		} else {
			p.sendMessage(Main.fale);
		}
		// Returning false here makes Bukkit add the command's registered usage text.
		return false;
	}

}
