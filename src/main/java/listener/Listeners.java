/*
 * Handles player join, quit and entity death events: joins get a broadcast, a greeting and
 * adventure mode, quit broadcasts are suppressed, and deaths update StatsManager counters.
 */
package listener;

import de.evlavio.system.main.Main;
import de.evlavio.system.main.StatsManager;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class Listeners implements Listener{

    

    @EventHandler
    public void onJoin (PlayerJoinEvent e) {
        Player p = e.getPlayer();
        e.setJoinMessage(Main.prefix + "Der Spieler §c"+p.getName()+"§7 ist dem Server beigetreten!");
        p.sendMessage(Main.prefix+ ">>Wilkommen auf diesem Server!");
        p.setGameMode(GameMode.ADVENTURE);

        
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e){
        // Null removes the quit broadcast.
        e.setQuitMessage(null);
    }

    @EventHandler
    public void onDeath(EntityDeathEvent e){
        // Null unless a player killed the entity.
        Player killer = e.getEntity().getKiller();
        if (e.getEntity() instanceof Player) {
            // A player's death always counts for the victim, and counts as a kill when another
            // player caused it.
            StatsManager.addDeath((Player) e.getEntity(), 1);
            if (killer != null) {
                StatsManager.addKills(killer, 1);
            }
        } else if (killer != null) {
            // Non-player deaths count only when a player killed them.
            StatsManager.addKilledMobs(killer, 1);
        }
    }
}
