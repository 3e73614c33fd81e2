/*
 * Stores named warp points in warps.yml. setWarpPoint records the player's world, coordinates,
 * yaw, pitch and the setter under the warp name; teleportToWarp rebuilds a Location from those
 * entries; deleteWarp clears them and logs to the console; isWarpExist checks for the X entry. All
 * methods share the static config, and each change is saved at once.
 */
package de.evlavio.system.main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class WarpManager
{
  public static void setWarpPoint(Player player, String warpname)
    throws Exception
  {
    // Every method builds the same "<name> . " prefix, so writes, reads and the existence check
    // agree; the '.' acts as the YAML path separator.
    String path = warpname + " . ";
    String welt = player.getWorld().getName();
    double x = player.getLocation().getX();
    double y = player.getLocation().getY();
    double z = player.getLocation().getZ();
    float yaw = player.getLocation().getYaw();
    float pitch = player.getLocation().getPitch();
    
    config.set(path + "Welt", welt);
    config.set(path + "X", x);
    config.set(path + "Y", y);
    config.set(path + "Z", z);
    config.set(path + "Yaw", yaw);
    config.set(path + "Pitch", pitch);
    
    // Records the setter as "uuid : name".
    config.set(path + "SetFrom", player.getUniqueId() + " : " + player.getName());
    
    save();
  }
  
  public static void teleportToWarp(Player player, String warpname)
  {
    String path = warpname + " . ";
    
    String world = config.getString(path + "Welt");
    double x = config.getDouble(path + "X");
    double y = config.getDouble(path + "Y");
    double z = config.getDouble(path + "Z");
    // Yaw and pitch are read back as doubles and narrowed to float; missing coordinates default to
    // 0.0.
    float yaw = (float) config.getDouble(path + "Yaw");
    float pitch = (float) config.getDouble(path + "Pitch");
    
    Location location = new Location(Bukkit.getWorld(world), x, y, z, yaw, pitch);
    
    player.teleport(location);
  }
  
  public static void deleteWarp(Player p, String warpname)
    throws Exception
  {
    String path = warpname + " . ";
    config.set(path + "Welt", null);
    config.set(path + "X", null);
    config.set(path + "Y", null);
    config.set(path + "Z", null);
    config.set(path + "Yaw", null);
    config.set(path + "Pitch", null);
    config.set(path + "SetFrom", null);
    config.set(warpname, null);
    // p may be null, as when a deletion has no player; then the log line names no one.
    if(p != null) {
    	Bukkit.getConsoleSender().sendMessage(Main.prefix + "§4Der Warp §3" + warpname + "§4 wurde von §b" + p.getName() + "§c gelöscht!");
    }else 
    Bukkit.getConsoleSender().sendMessage(Main.prefix + "§4Der Warp §3" + warpname + "§4 wurde gelöscht§c!");
    // Save failures propagate to the caller as the declared Exception.
    save();
  }
  
  public static boolean isWarpExist(String warpname)
  {
    // Only the X entry decides whether a warp exists.
    if (config.get(warpname + " . X") != null) {
      return true;
    }
    return false;
  }
  
  public static void save()
    throws Exception
  {
    config.save(file);
  }
  
  /**
   * Relative path in the same ServerSystem folder as stats.yml; it is declared before config so it
   * is set before config loads.
   */
  public static File file = new File("plugins//ServerSystem//warps.yml");
  public static YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
}
