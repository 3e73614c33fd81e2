/*
 * Sets the sending player's game mode from a numeric argument when they hold system.gm. Anyone
 * without the permission gets Main.fale, and a wrong argument count gets a usage hint.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GM implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender s, final Command command, final String label, final String[] args) {
		Player p;
		if (s instanceof Player) {}
		p = (Player) s;
		if (p.hasPermission("system.gm")) {
		if (args.length == 1) {
			// The digits map as 0 survival, 1 creative, 2 adventure and 3 spectator; the
			// confirmation is sent before the mode changes.
			if (args[0].equalsIgnoreCase("0")) {
				p.sendMessage(Main.prefix + "§7Du bist nun in Gamemode 0!");
				p.setGameMode(GameMode.SURVIVAL);
			} else if (args[0].equalsIgnoreCase("1")) {
				p.sendMessage(Main.prefix + "§7Du bist nun in Gamemode 1!");
				p.setGameMode(GameMode.CREATIVE);

			} else if (args[0].equalsIgnoreCase("2")) {
				p.sendMessage(Main.prefix + "§7Du bist nun in Gamemode 2!");
				p.setGameMode(GameMode.ADVENTURE);

			} else if (args[0].equalsIgnoreCase("3")) {
				p.sendMessage(Main.prefix + "§7Du bist nun in Gamemode 3!");
				p.setGameMode(GameMode.SPECTATOR);
			} else {
				// Any other text, such as "4" or "creative", lands here, and the mode is left
				// unchanged.
				p.sendMessage(Main.prefix + "§cDiesen SpielModus gibt es nicht!");
			}
		} else {
			p.sendMessage(Main.prefix + "Verwende: /gm 0/1/2/3");
		}
		}else {
			p.sendMessage(Main.fale);
		}
		return false;
	}

}
