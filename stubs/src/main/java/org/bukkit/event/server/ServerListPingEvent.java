// Stand-in for the Bukkit API (not the real server): a client asks for the server list entry.
package org.bukkit.event.server;

import java.net.InetAddress;
import org.bukkit.event.*;

/**
 * Unlike Bukkit, offers no setServerIcon.
 */
public class ServerListPingEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final InetAddress address;
    private String motd;
    private final int numPlayers;
    private int maxPlayers;
    public ServerListPingEvent(InetAddress address, String motd, int numPlayers, int maxPlayers) {
        this.address = address; this.motd = motd; this.numPlayers = numPlayers; this.maxPlayers = maxPlayers;
    }
    public InetAddress getAddress() { return address; }
    public String getMotd() { return motd; }
    public void setMotd(String m) { motd = m; }
    public int getNumPlayers() { return numPlayers; }
    public int getMaxPlayers() { return maxPlayers; }
    public void setMaxPlayers(int m) { maxPlayers = m; }
}
