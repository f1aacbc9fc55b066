/*
 * Holds pending Discord link codes in a concurrent map from code to DiscordPlayer, and starts the
 * expiry sweep as soon as it is built. The link command adds codes, lookups read them by code or
 * by UUID, and the sweep removes stale ones from another thread.
 */
package cc.lanrara.core.discord;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;

public class DiscordVerifyManager {

    private final Map<String, DiscordPlayer> discordCodes;

    public DiscordVerifyManager() {
        this.discordCodes = Maps.newConcurrentMap();

        // The sweep starts with no delay and repeats every 20 ticks, so CorePlugin.getInstance()
        // must already be set when this manager is built.
        Bukkit.getScheduler().runTaskTimerAsynchronously(CorePlugin.getInstance(), new DiscordRunnable(this), 0L, 20L);
    }

    public void addDiscordLink(final String code, final UUID uuid) {
        // put replaces any earlier entry under the same code.
        discordCodes.put(code, new DiscordPlayer(StormUUIDCache.name(uuid), uuid, System.currentTimeMillis(), code));
    }
    
    public DiscordPlayer getDiscordPlayer(final String code) {
        return discordCodes.get(code);
    }
    
    public String getCode(final UUID uuid) {
        // Linear scan: if one UUID holds several live codes, the first one reached is returned,
        // and null means the UUID holds none.
        for (final Map.Entry<String, DiscordPlayer> entry : discordCodes.entrySet()) {
            if (entry.getValue().getUuid().equals(uuid)) {
                return entry.getKey();
            }
        }
        return null;
    }
    
    public void removeDiscordCode(final String code) {
        discordCodes.remove(code);
    }
    
    public boolean isLinked(final String code) {
        return discordCodes.containsKey(code);
    }

    public Map<String, DiscordPlayer> getDiscordCodes() {
        return discordCodes;
    }
}
