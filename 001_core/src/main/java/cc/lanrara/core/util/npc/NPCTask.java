/*
 * Periodically brings each player's NPC view in line with where they are. It first drops
 * per-viewer entries of players no longer online, then for every online player and every NPC with
 * a location it spawns or destroys that player's copy based on world, death, a 40-block range and
 * the "no_npc" metadata. A copy that already exists is left as it is.
 */
package cc.lanrara.core.util.npc;

import cc.lanrara.core.CorePlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NPCTask implements Runnable {

    @Override
    public void run() {
        for (NPCEntity npc : NPCEntity.getNpcs().values()) {
            // Only map entries are dropped here; no packet is sent, since the viewer is gone.
            npc.getEntities().keySet().removeIf(uuid -> Bukkit.getPlayer(uuid) == null);
            npc.getBats().keySet().removeIf(uuid -> Bukkit.getPlayer(uuid) == null);
        }
        for (Player online : CorePlugin.getInstance().getServer().getOnlinePlayers()) {

            for (NPCEntity npc : NPCEntity.getNpcs().values()) {
                if (npc.getLocation() == null) {
                    continue;
                }
                // Another world or a dead player means any copy this player sees is removed.
                if ((!npc.getLocation().getWorld().equals(online.getWorld()) || online.isDead())) {
                    if (npc.getEntities().containsKey(online.getUniqueId())) {
                        npc.destroy(online);
                    }
                } else if (!online.isDead() && npc.getLocation().getWorld().equals(online.getWorld())) {
                    // 1600 is 40 squared, so the range is 40 blocks without a square root; a
                    // player 30 blocks away gives 900 and is in range.
                    if (npc.getLocation().distanceSquared(online.getLocation()) <= 1600) {
                        if (online.hasMetadata("no_npc")) {
                            if (npc.getEntities().containsKey(online.getUniqueId())) {
                                npc.destroy(online);
                                npc.getEntities().remove(online.getUniqueId());
                            }
                        } else {
                            if (npc.getEntities().containsKey(online.getUniqueId())) continue;
                            // Clears a leftover bat entry first, because spawn returns early while
                            // bats still holds this player.
                            npc.destroy(online);
                            if (!online.hasMetadata("no_npc")) {
                                npc.spawn(online);
                            }
                        }
                    } else {
                        // Beyond 40 blocks the player's copy is removed, and it is respawned on a
                        // later run once they come back into range.
                        if (npc.getEntities().containsKey(online.getUniqueId()))
                            npc.destroy(online);
                    }
                }

            }
        }

    }
}
