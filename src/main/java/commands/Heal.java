/*
 * Restores full health either to the sender (no arguments) or to a named online player (one
 * argument), gated by system.heal. Longer argument lists do nothing.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Heal implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if(!p.hasPermission("system.heal")) {
			p.sendMessage(Main.fale);
			return true;
		}
		if(args.length == 0) {
			// Health is a double compared exactly with the maximum, so any fraction below it
			// counts as damaged and gets healed.
			if(p.getHealth() == p.getMaxHealth()) {
				p.sendMessage(Main.prefix + "Du hast schon volle Leben!");
			}else {
				p.setHealth(p.getMaxHealth());
				p.sendMessage(Main.prefix + "Du wurdest geheilt!");
			}
		}else if(args.length == 1) {
			// getPlayerExact needs the whole name, ignoring case, and only finds online players;
			// null leads to the offline message.
			Player t = Bukkit.getPlayerExact(args[0]);
			if(t != null) {
				if(t.getHealth() == t.getMaxHealth()) {
					p.sendMessage(Main.prefix + "Dieser Spieler hat schon volle Leben!");
				}else {
					t.setHealth(t.getMaxHealth());
					String fs = "Du wurdest geheilt!";
					t.sendMessage(Main.prefix + fs);
					p.sendMessage(Main.prefix + "Du hast den Spieler §6" + t.getName() + " §7geheilt!");
				}
			}else {
				String fs = "Dieser Spieler ist offline!";
				p.sendMessage(Main.prefix + fs);
			}
		}
		return true;
	}

}
