package cc.lanrara.core.util.holograms;

import cc.lanrara.core.CorePlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Runs repeatedly and decides, per online player, whether each hologram is shown or removed.
 */
public class HologramTask implements Runnable {

    @Override
    public void run() {
        // Drops watchers who have gone offline before any show or hide checks run.
        for (Hologram hologram : Holograms.getHolograms().values()) {
            if (hologram.getLocation() == null) continue;

            // Every registered hologram must be a BaseHologram, or this cast throws.
            BaseHologram hologram2 = (BaseHologram) hologram;

            hologram2.getCurrentWatchers().removeIf(uuid -> Bukkit.getPlayer(uuid) == null);
        }

        for (Player online : CorePlugin.getInstance().getServer().getOnlinePlayers()) {
            for (Hologram hologram : Holograms.getHolograms().values()) {
                if (hologram.getLocation() == null) continue;

                BaseHologram hologram2 = (BaseHologram) hologram;

                // A null viewer set means every player may see the hologram; otherwise only listed
                // UUIDs are handled.
                if (hologram2.getViewers() != null)
                    if (!(hologram2.getViewers().contains(online.getUniqueId()))) continue;

                if (hologram2.getLocation().getWorld() != null) {
                    if (hologram2.getLocation().getWorld().equals(online.getWorld()) && !online.isDead()) {

                        // Players with "no_npc" metadata have the hologram removed and are then
                        // skipped.
                        if (online.hasMetadata("no_npc")) {

                            if (hologram2.currentWatchers.contains(online.getUniqueId())) {
                                hologram2.destroy0(online);
                                hologram2.currentWatchers.remove(online.getUniqueId());
                            }

                            continue;
                        }

                        // 1600 is a squared distance, so the range is 40 blocks (40 * 40 = 1600).
                        if (!hologram2.currentWatchers.contains(online.getUniqueId()) && hologram.getLocation().distanceSquared(online.getLocation()) <= 1600) {
                            hologram2.show(online);
                        } else if (hologram2.currentWatchers.contains(online.getUniqueId())) {
                            if (!(hologram.getLocation().distanceSquared(online.getLocation()) <= 1600))
                                hologram2.destroy0(online);
                        }
                    } else {
                        hologram2.destroy0(online);
                    }
                } else {
                    hologram2.destroy0(online);
                }
            }
        }
    }
}
