package cc.lanrara.core.listener;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.staffmode.StaffModeManager;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * A player leaving in staff mode gets their own inventory back first, so the staff kit is never
 * kept as theirs; a vanished player leaves the vanished set.
 */
public class PlayerListener implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        StaffModeManager manager = CorePlugin.getInstance().getStaffModeManager();
        if (manager.hasStaffToggled(player)) {
            manager.toggleStaffMode(player);
        }
        StaffModeManager.getVanishedPlayers().remove(player.getUniqueId());
    }
}
