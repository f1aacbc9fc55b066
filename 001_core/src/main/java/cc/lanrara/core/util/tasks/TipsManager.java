/*
 * Loads chat tips from the plugin config, if present, and the constructor schedules an async
 * repeating broadcast that cycles through them in order. Hub servers broadcast every 15 minutes
 * and other types every 45. The first broadcast comes after that many seconds.
 */
package cc.lanrara.core.util.tasks;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.server.ServerType;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class TipsManager {

    public List<String> tips = new ArrayList<>();
    private int count = 0;

    public TipsManager() {
        if (CorePlugin.getInstance().getConfigFile().getConfig().contains("tips")) {
            tips = CorePlugin.getInstance().getConfigFile().getConfig().getStringList("tips");
        }

        int refreshIn = CorePlugin.getInstance().getServerType() == ServerType.HUB ? 15 : 45;

        CorePlugin.getInstance().getServer().getScheduler().runTaskTimerAsynchronously(CorePlugin.getInstance(), () -> {
            if (tips.isEmpty()) return;

            Bukkit.getServer().broadcastMessage("");
            Bukkit.getServer().broadcastMessage(getNext());
            Bukkit.getServer().broadcastMessage("");
        }, 20 * refreshIn, 60 * 20 * refreshIn);
    }

    private String getNext() {
        // Wraps the index back to the start, so with three tips the order is 0, 1, 2, 0. This also
        // covers a list that shrank since the last call.
        if (count >= tips.size()) count = 0;
        String message = tips.get(count);

        count++;

        return ChatColor.translateAlternateColorCodes('&', message);
    }

    public List<String> getTips() {
        return this.tips;
    }
}
