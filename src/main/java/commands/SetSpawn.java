/*
 * Moves the current world's spawn point to the block the player stands on, if they hold the
 * setspawn permission.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSpawn implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		Player p = (Player) sender;

		if (!p.hasPermission("system.setspawn")) {
			p.sendMessage(Main.fale);
			return true;
		}

		// X is floored by getBlockX, but Y and Z are cast to int, which truncates toward zero: Z
		// -3.7 becomes -3, while X -3.7 becomes -4.
		p.getWorld().setSpawnLocation(p.getLocation().getBlockX(), (int) p.getLocation().getY(),
				(int) p.getLocation().getZ());
		String fs = "Du hast dem spawn gesetzt!";
		p.sendMessage(Main.prefix + fs);
		return true;
	}
}
