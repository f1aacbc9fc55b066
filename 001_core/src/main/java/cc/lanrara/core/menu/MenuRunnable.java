package cc.lanrara.core.menu;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Redraws every open menu that has auto-update on. CorePlugin runs it each tick.
 */
public class MenuRunnable implements Runnable {

    @Override
    public void run() {
        for (Map.Entry<UUID, Menu> entry : Menu.getCurrentlyOpenedMenus().entrySet()) {
            Player player = Bukkit.getPlayer(entry.getKey());
            if (player != null && entry.getValue().isAutoUpdate()) {
                entry.getValue().update(player);
            }
        }
    }
}
