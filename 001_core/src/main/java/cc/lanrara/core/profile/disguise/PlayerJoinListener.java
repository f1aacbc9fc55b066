/*
 * On join, restores a player's saved disguise unless the server is an HCF type or its id contains
 * hcf or kits, in which case only a notice is sent. The disguise lookup runs on an async task. On
 * hub servers, nametags are then reloaded for the player and for others after a delay.
 */
package cc.lanrara.core.profile.disguise;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.TaskUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public final class PlayerJoinListener implements Listener {

    /**
     * MONITOR priority runs this after the other join handlers.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerJoinEvent(PlayerJoinEvent ev) {
        final Player player = ev.getPlayer();

        if (CorePlugin.getInstance().getServerType() == ServerType.HCF ||
            CorePlugin.getInstance().getServerId().toLowerCase().contains("hcf") ||
            CorePlugin.getInstance().getServerId().toLowerCase().contains("kits")) {
            player.sendMessage(CC.translate("&cDisguise is temporarily disabled in hcf"));
            return;
        }

        TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
            // The player may have left before the async task runs.
            if (!player.isOnline()) {
                return;
            }

            DisguiseFactory.getInstance().fetchPlayerDisguise(player);
        });

        // Reached only when the disguise branch was not skipped. reloadPlayer and reloadOthersFor
        // both run after a delay of 60.
        if (CorePlugin.getInstance().getServerType() == ServerType.HUB) {
            TaskUtil.runAsyncLater(CorePlugin.getInstance(), () -> {
                CorePlugin.getInstance().getNametagEngine().reloadPlayer(player);
                CorePlugin.getInstance().getNametagEngine().reloadOthersFor(player);
            }, 60L);
        }
    }
}
