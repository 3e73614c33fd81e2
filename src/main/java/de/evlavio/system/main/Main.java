/*
 * Plugin entry point: when the plugin is enabled it registers itself as a listener, broadcasts a
 * message, binds each command name to an executor instance and registers the other listener
 * classes. When a player joins, onJoin builds greeting texts and passes them to
 * sendTablistHeaderAndFooter, which turns each text into a JSON chat component and sends a
 * tab-list header/footer packet directly over the player's connection. The static prefix and fale
 * strings are shared message texts that other classes read, for example WarpManager's console
 * messages.
 */
package de.evlavio.system.main;

import commands.BroadCast;
import commands.Build;
import commands.ChatClear;
import commands.Event;
import commands.Fly;
import commands.GM;
import commands.Heal;
import commands.Kick;
import commands.MSG;
import commands.Mute;
import commands.SetSpawn;
import commands.Spawn;
import commands.Stats;
import commands.TPall;
import commands.Time;
import commands.Tpa;
import commands.Trash;
import commands.Vanish;
import commands.Warp;

import java.lang.reflect.Field;

import listener.Listeners;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main
  extends JavaPlugin
  implements Listener
{
  /**
   * Chat prefix that other classes put in front of their messages.
   */
  public static String prefix = "§cSystem §7§l> §7";
  /**
   * Complete no-permission message, with the prefix text already included.
   */
  public static String fale = "§cSystem §7§l> §cDazu hast du keine Rechte!";
  
  public void onEnable()
  {
    // Registering this instance is what makes onJoin below receive join events.
    Bukkit.getPluginManager().registerEvents(this, this);
    
    Bukkit.broadcastMessage("Hier immer die neuste Version https://www.spigotmc.org/resources/serversystem.56254/");
    
    // getCommand returns null for a name not declared in plugin.yml, so every name here must be
    // declared there or setExecutor throws during enable.
    getCommand("gm").setExecutor(new GM());
    getCommand("cc").setExecutor(new ChatClear());
    getCommand("chatclear").setExecutor(new ChatClear());
    getCommand("time").setExecutor(new Time());
    getCommand("settime").setExecutor(new Time());
    getCommand("autoevent").setExecutor(new Time());
    getCommand("event").setExecutor(new Event());
    // "autoevent" was bound to a Time instance above; setExecutor replaces the executor, so Event
    // is the one that handles it.
    getCommand("autoevent").setExecutor(new Event());
    getCommand("fly").setExecutor(new Fly());
    getCommand("build").setExecutor(new Build());
    getCommand("trash").setExecutor(new Trash());
    getCommand("kick").setExecutor(new Kick());
    getCommand("broadcast").setExecutor(new BroadCast());
    getCommand("vanish").setExecutor(new Vanish());
    getCommand("v").setExecutor(new Vanish());
    getCommand("msg").setExecutor(new MSG());
    getCommand("tpall").setExecutor(new TPall());
    getCommand("tpa").setExecutor(new Tpa());
    getCommand("setspawn").setExecutor(new SetSpawn());
    getCommand("spawn").setExecutor(new Spawn());
    getCommand("heal").setExecutor(new Heal());
    getCommand("stats").setExecutor(new Stats());
    getCommand("warp").setExecutor(new Warp());
    getCommand("mute").setExecutor(new Mute());
    
    PluginManager pm = Bukkit.getPluginManager();
    pm.registerEvents(new Listeners(), this);
    // This Mute is a separate object from the executor bound to "mute" above, so instance fields
    // are not shared between the listener and the command.
    pm.registerEvents(new Mute(), this);
    
  }
  
  @EventHandler
  public void onJoin(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    
    // The footer adds the player's health scale from getHealthScale, for example 20.0 by default.
    sendTablistHeaderAndFooter(e.getPlayer(), 
      "§7-------------------------------\n§7Wilkommen §c" + p.getName(), 
      " §7Wilkommen §c" + p.getName() + "\n§7Deine Herzen: §a" + p.getHealthScale() + "p.g" + "\n§7-------------------------------");
  }
  
  public void sendTablistHeaderAndFooter(Player p, String header, String footer)
  {
    // Null texts become empty strings so the JSON built below is still {"text":""}.
    if (header == null) {
      header = "";
    }
    if (footer == null) {
      footer = "";
    }
    // ChatSerializer.a parses the hand-built JSON into a chat component, and the text is inserted
    // as is.
    IChatBaseComponent tabHeader = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + header + "\"}");
    IChatBaseComponent tabFooter = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + footer + "\"}");
    // The constructor fills only the header, so the footer has to be written into the packet's
    // field "b".
    PacketPlayOutPlayerListHeaderFooter headerPacket = new PacketPlayOutPlayerListHeaderFooter(tabHeader);
    try
    {
      // the footer has no constructor parameter, so it is set via reflection
      Field field = headerPacket.getClass().getDeclaredField("b");
      // The field is not public, so access must be forced before set works.
      field.setAccessible(true);
      field.set(headerPacket, tabFooter);
    }
    catch (Exception e)
    {
      // If reflection fails, the finally block still sends the packet, with the header and no
      // footer.
      e.printStackTrace();
    }
    finally
    {
      ((CraftPlayer)p).getHandle().playerConnection.sendPacket(headerPacket);
    }
  }
}
