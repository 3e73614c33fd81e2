package commands;

import de.evlavio.system.main.Main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Toggles whether a player is hidden from the others, tracking vanished players in a list held in
 * memory by this instance.
 */
public class Vanish implements CommandExecutor {

	ArrayList<Player> vanishedPlayer = new ArrayList<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		Player p = (Player) sender;
		if (p.hasPermission("system.vanish")) {
			// Membership in the list decides the direction of the toggle, so running the command
			// twice hides and then shows the player again.
			if (vanishedPlayer.contains(p)) {
				vanishedPlayer.remove(p);
				p.sendMessage(Main.prefix + "Du bist nicht mehr im Vanish!");

				// Entvanishen:
				for (Player all : Bukkit.getOnlinePlayers()) {
					all.showPlayer(p);
				}

				return true;
			} else {
				vanishedPlayer.add(p);
				// Vanishen:
				for (Player all : Bukkit.getOnlinePlayers()) {
					// Hiding only reaches players online right now, and the loop also calls
					// hidePlayer on the sender for themself.
					all.hidePlayer(p);
				}
				p.sendMessage(Main.prefix + "Du bist nun in Vanish!");
				return true;
			}
		}
		p.sendMessage(Main.fale);
		return true;
	}

}
