/*
 * Keeps per-player kill, death and mob-kill counters in stats.yml, keyed "<uuid>.Kills",
 * "<uuid>.Deaths" and "<uuid>.KilledMobs", all held in the static cfg loaded once when the class
 * initializes. Getters return 0 for a player with no entry. The add methods read the current
 * count, add i, write the sum and save the whole file at once. getKD and getKDMob derive ratios
 * from these counters and round them to two decimals.
 */
package de.evlavio.system.main;

import java.io.File;
import java.io.IOException;
import java.text.NumberFormat;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class StatsManager
{
  public static boolean isFileExist()
  {
    // This checks only the file on disk; cfg has been loaded whether or not the file exists.
    return statFile.exists();
  }
  
  public static int getKills(Player p)
  {
    int currentKills = 0;
    if (cfg.get(p.getUniqueId() + ".Kills") != null) {
      currentKills = cfg.getInt(p.getUniqueId() + ".Kills");
    }
    return currentKills;
  }
  
  public static int getDeath(Player p)
  {
    int currentDeaths = 0;
    if (cfg.get(p.getUniqueId() + ".Deaths") != null) {
      currentDeaths = cfg.getInt(p.getUniqueId() + ".Deaths");
    }
    return currentDeaths;
  }
  
    public static double getKD(Player p)
    {
      double kd = 0.0D;
      try
      {
        // The int death count is widened for the comparison. With zero deaths the ratio is the
        // kill count itself, so there is no division by zero: 5 kills and 0 deaths give 5.0.
        if (getDeath(p) == 0.0D) {
          kd = getKills(p);
        }else {
          // The cast forces floating division: 7 kills and 3 deaths give 2.333…, where int
          // division would give 2.
          kd = (double) getKills(p) / getDeath(p);
        }
        // Formats with exactly two decimals and no grouping in the default locale, so 2.333…
        // becomes "2.33", or "2,33" under a locale that uses a decimal comma.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setGroupingUsed(false);
        try
        {
            // round to two decimals, normalising a locale decimal comma
            String s1 = numberFormat.format(kd);
            // parseDouble accepts only '.', so "2,33" is changed to "2.33" before it is parsed
            // back.
            s1 = s1.replace(',', '.');
            
            kd = Double.parseDouble(s1);
        }
        catch (NumberFormatException e)
        {
          kd = 0.0D;
          e.printStackTrace();
        }
      }
      catch (NullPointerException e)
      {
        // A NullPointerException, for example from a null player, yields 0.0 instead of
        // propagating.
        kd = 0.0D;
      }
      return kd;
  }
   

  
  public static double getKDMob(Player p)
  {
    double kd = 0.0D;
    try
    {
      // Player and mob kills are added together: 4 kills, 6 mob kills and 4 deaths give 10 / 4 =
      // 2.5.
      double kills = getKills(p) + getMobKills(p);
      if (getDeath(p) == 0.0D) {
        kd = kills;
      }else {
        kd = kills / getDeath(p);
      }
      NumberFormat numberFormat = NumberFormat.getInstance();
      numberFormat.setMinimumFractionDigits(2);
      numberFormat.setMaximumFractionDigits(2);
      numberFormat.setGroupingUsed(false);
      try
      {
    	  String s1 = numberFormat.format(kd);
          s1 = s1.replace(',', '.');
          kd = Double.parseDouble(s1);
      }
      catch (NumberFormatException e)
      {
        kd = 0.0D;
        e.printStackTrace();
      }
    }
    catch (NullPointerException e)
    {
      kd = 0.0D;
    }
    return kd;
  }
  
  public static int getMobKills(Player p)
  {
    int currentKills = 0;
    if (cfg.get(p.getUniqueId() + ".KilledMobs") != null) {
      currentKills = cfg.getInt(p.getUniqueId() + ".KilledMobs");
    }
    return currentKills;
  }
  
  public static void addKills(Player p, int i)
  {
    int currentKills = 0;
    if (cfg.get(p.getUniqueId() + ".Kills") != null) {
      currentKills = cfg.getInt(p.getUniqueId() + ".Kills");
    }
    // A negative i lowers the count; the int sum wraps on overflow.
    int newKills = currentKills + i;
    cfg.set(p.getUniqueId() + ".Kills", null);
    cfg.set(p.getUniqueId() + ".Kills", newKills);
    // Each increment writes the whole file synchronously.
    saveFile();
  }
  
  public static void addDeath(Player p, int i)
  {
    int currentDeaths = 0;
    if (cfg.get(p.getUniqueId() + ".Deaths") != null) {
      currentDeaths = cfg.getInt(p.getUniqueId() + ".Deaths");
    }
    int newDeaths = currentDeaths + i;
    cfg.set(p.getUniqueId() + ".Deaths", null);
    cfg.set(p.getUniqueId() + ".Deaths", newDeaths);
    saveFile();
  }
  
  public static void addKilledMobs(Player p, int i)
  {
    int currentMobKills = 0;
    if (cfg.get(p.getUniqueId() + ".KilledMobs") != null) {
      currentMobKills = cfg.getInt(p.getUniqueId() + ".KilledMobs");
    }
    int newMobKills = currentMobKills + i;
    cfg.set(p.getUniqueId() + ".KilledMobs", null);
    cfg.set(p.getUniqueId() + ".KilledMobs", newMobKills);
    saveFile();
  }
  
  public static void saveFile()
  {
    try
    {
      // Writes all of cfg; an IOException is printed and swallowed, and the counts stay in memory.
      cfg.save(statFile);
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Relative path, resolved against the server's working directory. It is declared before cfg, so
   * static initialization sets it first, and cfg needs it to load.
   */
  public static File statFile = new File("plugins/ServerSystem/stats.yml");
  public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(statFile);
}
