/*
 * Creates, deletes and teleports to named warps stored by WarpManager, behind the base warp
 * permission. Two arguments select set/create or remove/delete, and other argument counts treat
 * the first argument as a warp name or show usage. A final check prints help whenever the first
 * argument is not one of the four keywords.
 */
package commands;

import de.evlavio.system.main.Main;
import de.evlavio.system.main.WarpManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Warp implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		Player p = (Player) sender;
		if (!p.hasPermission("system.warp")) {
			p.sendMessage(Main.fale);
			return true;
		}

		// With two arguments and a first word that is not a keyword, as in "/warp foo bar",
		// neither branch runs and only the help at the end is shown.
		if (args.length == 2) {
			if (args[0].equalsIgnoreCase("set") || args[0].equalsIgnoreCase("create")) {
				// This branch checks serversys.createwarp, while the one-argument set branch
				// checks system.createwarp, so the two need separate grants.
				if (!p.hasPermission("serversys.createwarp")) {
					p.sendMessage(Main.fale);
					return true;
				}

				if (WarpManager.isWarpExist(args[1])) {
					p.sendMessage(Main.prefix + "Dieser Warp existiert bereits!");
				} else {
					try {
						String fs = Main.prefix + "Der Warp wurde erfolgreich gesetzt!";
						// The success message is sent before setWarpPoint runs, and an exception
						// from it is only printed to the console.
						p.sendMessage(Main.prefix + fs);

						WarpManager.setWarpPoint(p, args[1]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			if (args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("delete")) {
				if (!p.hasPermission("serversys.deletewarp")) {
					p.sendMessage(Main.fale);
					return true;
				}
				if (WarpManager.isWarpExist(args[1])) {
					try {
						WarpManager.deleteWarp(p, args[1]);

					} catch (Exception e) {
						e.printStackTrace();
					}
					// The deletion message follows the try block, so it is sent even when
					// deleteWarp threw.
					String fs = Main.prefix + "Warp wurde gelöscht";
					p.sendMessage(Main.prefix + fs);
				} else {
					p.sendMessage(Main.prefix + "Dieser Warp existiert nicht!");
				}

				return true;
			}

		} else if (args.length > 0) {
			if (args[0].equalsIgnoreCase("set")) {

				if (!p.hasPermission("system.createwarp")) {
					p.sendMessage(Main.fale);
					return true;
				}
				p.sendMessage(Main.prefix + "Verwende: /warp set (Name)");
			} else {
				// A lone "remove" is first looked up as a warp called remove: if none exists the
				// player sees "does not exist" and then the usage below.
				if (WarpManager.isWarpExist(args[0])) {
					WarpManager.teleportToWarp(p, args[0]);

					String fs = Main.prefix + "Du wurdest teleportiert!";
					p.sendMessage(Main.prefix + fs);
					return true;
				} else {
					p.sendMessage(Main.prefix + "Dieser Warp existiert nicht!");
				}
			}

			if (args[0].equalsIgnoreCase("remove") || args[0].equalsIgnoreCase("delete")) {
				if (!p.hasPermission("serversys.deletewarp")) {
					p.sendMessage(Main.fale);
					return true;
				}

				p.sendMessage(Main.prefix + "Verwende: /warp remove (Name)!");
				return true;
			}
		}
		// The && parts bind tighter than ||, so help is shown when there are no arguments or the
		// first one is no keyword; "/warp foo" with no such warp gets "does not exist" and then
		// both help lines.
		if (args.length == 0 || !args[0].equalsIgnoreCase("remove") && !args[0].equalsIgnoreCase("delete")
				&& !args[0].equalsIgnoreCase("set") && !args[0].equalsIgnoreCase("create")) {

			p.sendMessage("Benutze /warp remove um einen Warp zu löschen!");
			p.sendMessage("Benutze /warp create um einen Warp zu erstellen!");
		}
		return true;
	}

}
