// Stand-in for the Bukkit API (not the real server): a player known by name and UUID, maybe not online.
package org.bukkit;

import java.util.UUID;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.entity.Player;
import org.bukkit.permissions.ServerOperator;

public interface OfflinePlayer extends ServerOperator, ConfigurationSerializable {
    String getName();
    UUID getUniqueId();
    boolean isOnline();
    Player getPlayer();
    boolean hasPlayedBefore();
    long getFirstPlayed();
    long getLastPlayed();
    boolean isBanned();
    boolean isWhitelisted();
    void setWhitelisted(boolean value);
}
