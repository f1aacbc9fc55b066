// Stand-in for the Bukkit server (not the real one): a player known by name and UUID; op and white-list state live in the server.
package org.bukkit.standin;

import java.util.*;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class StandInOfflinePlayer implements OfflinePlayer {
    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    public StandInOfflinePlayer(StandInServer server, String name, UUID uuid) { this.server = server; this.name = name; this.uuid = uuid; }
    @Override public String getName() { return name; }
    @Override public UUID getUniqueId() { return uuid; }
    @Override public boolean isOnline() { return getPlayer() != null; }
    @Override public Player getPlayer() { return server.getPlayer(uuid); }
    @Override public boolean hasPlayedBefore() { return server.getFirstPlayed(uuid) > 0; }
    @Override public long getFirstPlayed() { return server.getFirstPlayed(uuid); }
    @Override public long getLastPlayed() { return server.getLastPlayed(uuid); }
    /**
     * Always false in this stub; Bukkit consults the server's ban list.
     */
    @Override public boolean isBanned() { return false; }
    @Override public boolean isWhitelisted() { return server.getWhitelist().contains(uuid); }
    @Override public void setWhitelisted(boolean v) { if (v) server.getWhitelist().add(uuid); else server.getWhitelist().remove(uuid); }
    @Override public boolean isOp() { return server.getOps().contains(uuid); }
    @Override public void setOp(boolean op) { if (op) server.getOps().add(uuid); else server.getOps().remove(uuid); }
    @Override public Map<String, Object> serialize() { Map<String, Object> m = new LinkedHashMap<>(); m.put("UUID", uuid.toString()); return m; }
    @Override public boolean equals(Object o) { return o instanceof OfflinePlayer && uuid.equals(((OfflinePlayer) o).getUniqueId()); }
    @Override public int hashCode() { return uuid.hashCode(); }
    @Override public String toString() { return "StandInOfflinePlayer[UUID=" + uuid + ", name=" + name + "]"; }
}
