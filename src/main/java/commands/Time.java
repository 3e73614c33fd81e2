/*
 * Sets the player's world to day or night from the single argument "day" or "night", in any case.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Time implements CommandExecutor {


	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if ( s instanceof Player) {
			
		}
		Player p = (Player) s;
		if ( p.hasPermission("system.time")) {
		if ( args.length == 1 ) {
			if ( args[0].equalsIgnoreCase("day")) {
				p.sendMessage(Main.prefix + "§7Du hast die Zeit auf §eTag §7gestellt!");
				// setFullTime sets the absolute world time, so the day counter is reset as well as
				// the time of day; 0 is the start of the day.
				p.getWorld().setFullTime(0);
			} else if ( args[0].equalsIgnoreCase("night")) {
			p.sendMessage(Main.prefix + "§7Du hast die Zeit auf §1Nacht §7gestellt!");
			p.getWorld().setFullTime(16000);
			}
			else {
				s.sendMessage(Main.prefix + "§7Mach /day oder /night!");
				return true;
			}
		} else {
			p.sendMessage(Main.prefix + "§7Benutze: /time day/night");
		}
		
		} else {
			p.sendMessage(Main.fale);
		}
		// Every path except an unknown argument returns false here, so Bukkit also sends the
		// command's usage text.
		return false;
	}

}
