/*
 * Opens an empty 45-slot inventory titled Trash for a player with the trash permission; nothing
 * placed in it is saved by this code.
 */
package commands;

import de.evlavio.system.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Trash implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		if ( s instanceof Player) {
			
		}
		Player p = (Player) s;
		
		if ( p.hasPermission("system.trash")) {
			// A null holder means the inventory belongs to no block or entity; 45 slots make five
			// rows of nine.
			Inventory inv = Bukkit.createInventory(null, 45, "§6Trash");
			p.openInventory(inv);
		} else {
			p.sendMessage(Main.fale);
		}
		// Returning false makes Bukkit also send the command's usage text.
		return false;
	}

}
