/*
 * Sends a private message from one player to another online player and echoes it back to the
 * sender, formatted with arrows and color codes.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSG implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) return true;
		Player p = (Player) sender;
		if(!p.hasPermission("system.msg")) {
			p.sendMessage(Main.fale);
			return true;
		}
		if(args.length < 2) {
			p.sendMessage(Main.prefix + "Verwende: (Spieler) (Nachricht)");
			return true;
		}
		String msg = "";
		// The words after the name are joined with a space after each one, so ["Sam","hi","there"]
		// gives "hi there " with a trailing space.
		for(int i = 1; i < args.length;i++){
		    msg += args[i] + " ";
		}
		Player target = Bukkit.getPlayer(args[0]);
		// Ampersand codes become section-sign color codes, which lets senders color text such as
		// "&aHi".
		msg = ChatColor.translateAlternateColorCodes('&', msg);
		if(target == null) {
			p.sendMessage(Main.prefix + "Dieser Spieler ist offline!");
			return true;
		}
		if(target.getName() == p.getName()){
			p.sendMessage(Main.prefix + "Du kannst nicht mit dir selbst schreiben!");
			return true;
		}
		target.sendMessage("§8[§c" +p.getName() +" §f--> §6Dir§8]§r " + msg );
		p.sendMessage("§8[§6Du --> §c" + target.getName() + "§8]§r " + msg);
		return true;
	}
}
