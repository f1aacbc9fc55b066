// Stand-in for the Bukkit API (not the real server): the login of a player, on the main thread.
package org.bukkit.event.player;

import java.net.InetAddress;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerLoginEvent extends PlayerEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final String hostname;
    private final InetAddress address;
    private Result result = Result.ALLOWED;
    private String message = "";
    public PlayerLoginEvent(Player player, String hostname, InetAddress address) { super(player); this.hostname = hostname; this.address = address; }
    public String getHostname() { return hostname; }
    public InetAddress getAddress() { return address; }
    public Result getResult() { return result; }
    public void setResult(Result r) { result = r; }
    public String getKickMessage() { return message; }
    public void setKickMessage(String m) { message = m; }
    public void allow() { result = Result.ALLOWED; message = ""; }
    public void disallow(Result r, String m) { result = r; message = m; }
    public enum Result { ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST, KICK_OTHER }
}
