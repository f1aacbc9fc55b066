/*
 * Runnable pass that reconciles which online players have each hologram spawned on their client.
 * It first removes offline players' UUIDs from every located hologram's watcher set. Then, for
 * each online player and each hologram, it shows, keeps or destroys the hologram based on the
 * viewer list, the world, whether the player is dead, the "no_npc" metadata flag and the distance.
 * Each hologram with a location is cast to BaseHologram, so other Hologram implementations would
 * fail here.
 */
package cc.lanrara.core.util.holograms;

import cc.lanrara.core.CorePlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class HologramTask implements Runnable {

    @Override
    public void run() {
        for (Hologram hologram : Holograms.getHolograms().values()) {
            if (hologram.getLocation() == null) continue;

            BaseHologram baseHologram = (BaseHologram) hologram;

            baseHologram.getCurrentWatchers().removeIf(uuid -> Bukkit.getPlayer(uuid) == null);
        }

        for (Player online : CorePlugin.getInstance().getServer().getOnlinePlayers()) {
            for (Hologram hologram : Holograms.getHolograms().values()) {
                if (hologram.getLocation() == null) continue;

                BaseHologram baseHologram = (BaseHologram) hologram;

                // A null viewer set lets every player see the hologram; otherwise only the listed
                // UUIDs are processed.
                if (baseHologram.getViewers() != null)
                    if (!(baseHologram.getViewers().contains(online.getUniqueId()))) continue;

                if (baseHologram.getLocation().getWorld() != null) {
                    // The worlds are compared before any distance is taken, because
                    // Location.distanceSquared throws for locations in different worlds.
                    if (baseHologram.getLocation().getWorld().equals(online.getWorld()) && !online.isDead()) {

                        if (online.hasMetadata("no_npc")) {

                            if (baseHologram.currentWatchers.contains(online.getUniqueId())) {
                                baseHologram.destroy0(online);
                                baseHologram.currentWatchers.remove(online.getUniqueId());
                            }

                            continue;
                        }

                        // 1600 is a squared radius of 40 blocks: a player 30 blocks away gives 900
                        // and is shown the hologram, while one 50 blocks away gives 2500 and has
                        // it destroyed.
                        if (!baseHologram.currentWatchers.contains(online.getUniqueId()) && hologram.getLocation().distanceSquared(online.getLocation()) <= 1600) {
                            baseHologram.show(online);
                        } else if (baseHologram.currentWatchers.contains(online.getUniqueId())) {
                            if (!(hologram.getLocation().distanceSquared(online.getLocation()) <= 1600))
                                baseHologram.destroy0(online);
                        }
                    } else {
                        baseHologram.destroy0(online);
                    }
                } else {
                    baseHologram.destroy0(online);
                }
            }
        }
    }
}
