/*
 * Each run keeps hologram visibility in step with where players are. A first pass over the
 * registered holograms drops offline watchers and updates updating holograms that allow it. A
 * second pass, for each online player, shows holograms within 40 blocks and destroys them
 * otherwise.
 */
package cc.lanrara.core.util.holograms.task;

import cc.lanrara.core.util.holograms.Hologram;
import cc.lanrara.core.util.holograms.Holograms;
import cc.lanrara.core.util.holograms.impl.BaseHologram;
import cc.lanrara.core.util.holograms.impl.UpdatingHologram;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class HologramTask extends BukkitRunnable {

    @Override
    public void run() {
        for (Hologram hologram : Holograms.getHolograms().values()) {
            if(hologram.getLocation() == null) continue;

            BaseHologram baseHologram = (BaseHologram) hologram;
            // A UUID that no longer resolves to an online player is removed, so a player who
            // rejoins is not yet a watcher and is shown the hologram again.
            baseHologram.getCurrentWatchers().removeIf(uuid -> Bukkit.getPlayer(uuid) == null);

            if(hologram instanceof UpdatingHologram) {
                UpdatingHologram updatingHologram = (UpdatingHologram) hologram;
                if(updatingHologram.canUpdate()) {
                    updatingHologram.update();
                }
            }
        }

        // Show holograms to players within range and hide them from the others
        for (Player player : Bukkit.getOnlinePlayers()) {

            for (Hologram hologram : Holograms.getHolograms().values()) {
                if(hologram.getLocation() == null) continue;

                BaseHologram baseHologram = (BaseHologram) hologram;

                // A non-null viewers set limits the hologram to those players; null lets everyone
                // see it.
                if (baseHologram.getViewers() != null && !baseHologram.getViewers().contains(player.getUniqueId()))
                    continue;

                // Holograms without a world, in another world or for dead players are hidden.
                if (baseHologram.getLocation().getWorld() == null || !baseHologram.getLocation().getWorld().equals(player.getWorld()) || player.isDead()) {
                    baseHologram.destroy0(player);
                    continue;
                }

                // 1600 is 40 squared, so the range is 40 blocks; checking watchers first means
                // show is sent only to players not already recorded as watching.
                if (!baseHologram.getCurrentWatchers().contains(player.getUniqueId())
                        && hologram.getLocation().distanceSquared(player.getLocation()) <= 1600) {
                    baseHologram.show(player);
                } else if (baseHologram.getCurrentWatchers().contains(player.getUniqueId())
                        && !(hologram.getLocation().distanceSquared(player.getLocation()) <= 1600)) {
                    // Only a recorded watcher who is now beyond 40 blocks is destroyed; other
                    // cases send nothing.
                    baseHologram.destroy0(player);
                }
            }
        }
    }
}
