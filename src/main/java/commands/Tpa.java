/*
 * Handles teleport requests: "/tpa <name>" records a request for an online player, and "/tpa
 * accept" answers the pending one. The map is keyed by the player receiving the request and holds
 * the requester, lives only in memory in this instance, and keeps one request per receiver.
 */
package commands;

import de.evlavio.system.main.Main;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tpa implements CommandExecutor {

	/**
	 * Receiver to requester; a new request to the same receiver replaces the older one.
	 */
	public HashMap<Player, Player> players = new HashMap<>();

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		Player p = (Player) sender;

		if (p.hasPermission("system.tpa")) {

			if (args.length == 1) {

				// The word accept is matched first, in any case, so it is never read as a player
				// name.
				if (args[0].equalsIgnoreCase("accept")) {
					if (players.get(p) == null) {
						p.sendMessage(Main.prefix + "Du hast keine Tpa-Anfrage!");
						return true;
					}
					Player target = players.get(p);
					// Accepting moves the receiver to the requester's location, not the requester
					// to the receiver.
					p.teleport(target.getLocation());

					String fs = "§c" + p.getName() + " §7hat die anfrage angenommen!";
					target.sendMessage(Main.prefix + fs);

					String fs2 = "Du hast dich zu §c" + target.getName() + " §7teleportiert!";
					p.sendMessage(Main.prefix + fs2);
					// The entry is removed only after a successful accept, so a second accept
					// finds nothing.
					players.remove(p);
				} else {
					Player target = Bukkit.getPlayerExact(args[0]);
					if (target == null) {
						String fs = "Dieser Spieler ist nich online!";
						p.sendMessage(Main.prefix + fs);
						return true;
					}

					players.put(target, p);

					String fs = "Du hast eine Tpa-Anfrage von §c" + p.getName() + " §7erhalten!"
							+ " §6(/tpa accept)!";
					target.sendMessage(Main.prefix + fs);

					String fs2 = "Du hast eine Tpa-Anfrage an §c" + target.getName() + " §7gesendet!";
					p.sendMessage(Main.prefix + fs2);
				}
			} else {
				// Without the permission nothing is sent; with it, any argument count other than
				// one gets this usage hint.
				p.sendMessage(Main.prefix + "Verwende: /tpa (Spieler)");
			}
		}

		return true;
	}

}
