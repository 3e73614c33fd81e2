/*
 * Teleports a player with the spawn permission to the spawn point of the world they are in.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Spawn implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if ( s instanceof Player) {
			
		}
		Player p = (Player) s;
		
		if ( p.hasPermission("system.spawn")) {
			p.teleport(p.getWorld().getSpawnLocation());
			p.sendMessage(Main.prefix + "Du wurdest zum Spawn teleportiert!");
		} else {
			p.sendMessage(Main.fale);
		}
			
		// Returning false makes Bukkit also send the command's usage text from the plugin
		// description.
		return false;
	}

}
