/*
 * Lets a player with system.build switch their own game mode: "on" sets creative and "off" sets
 * adventure. Any other single argument, or a wrong argument count, gets a prefixed usage hint, and
 * a sender without the permission receives Main.fale.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Build implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender s, final Command cmd, final String label, final String[] args) {
		Player p;
		if (s instanceof Player) {
			
		}
		p =(Player) s;
		if (p.hasPermission("system.build")) {
			if (args.length == 1) {
				if (args[0].equalsIgnoreCase("on")) {
					p.setGameMode(GameMode.CREATIVE);
					p.sendMessage(Main.prefix + "Du bist nun im Baumodus!");
				} else if (args[0].equalsIgnoreCase("off")) {
					p.setGameMode(GameMode.ADVENTURE);
					p.sendMessage(Main.prefix + "Du bist nun nicht mehr im Baumodus!");
				} else {
					s.sendMessage(Main.prefix + "§7Mach /build on/off!");
					return true;
				}
			} else {
				p.sendMessage(Main.prefix + "§7Benutze: /build on/off");
			}
		} else {
			p.sendMessage(Main.fale);
		}

	
		// When false is returned, Bukkit also shows the command's registered usage text; only the
		// unknown-argument branch returns true.
		return false;
	}

}
