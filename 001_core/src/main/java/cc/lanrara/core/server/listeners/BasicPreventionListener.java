/*
 * Each handler decides one Bukkit event on its own and keeps no state. Block breaking, block
 * placing and item dropping all go through canBuild, and the other three events are cancelled
 * without looking at who caused them.
 */
package cc.lanrara.core.server.listeners;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

/**
 * Hub rules: nobody takes damage or gets hungry, the weather stays clear, and only players in
 * creative mode or builder mode (/builder) break or place blocks or drop items.
 */
public class BasicPreventionListener implements Listener {

    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        event.setCancelled(!canBuild(event.getPlayer()));
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent event) {
        event.setCancelled(!canBuild(event.getPlayer()));
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent event) {
        event.setCancelled(!canBuild(event.getPlayer()));
    }

    /**
     * Only the presence of the "buildmode" metadata counts; its value is never read.
     */
    private static boolean canBuild(Player player) {
        return player.getGameMode() == GameMode.CREATIVE || player.hasMetadata("buildmode");
    }

    @EventHandler
    public void onDamage(EntityDamageEvent event) {
        // Only players are protected here, so mobs and other entities still take damage.
        if (event.getEntity() instanceof Player) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent event) {
        // Cancelled for every entity whose food level changes.
        event.setCancelled(true);
    }

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent event) {
        // toWeatherState() is true when rain starts, so only the start is cancelled and a change
        // back to clear weather still goes through.
        event.setCancelled(event.toWeatherState());
    }
}
