// Stand-in for the Bukkit API (not the real server): the check before a client logs in, off the main thread.
package org.bukkit.event.player;

import java.net.InetAddress;
import java.util.UUID;
import org.bukkit.event.*;

/**
 * Unlike Bukkit, has no deprecated getResult, setResult or disallow taking
 * PlayerPreLoginEvent.Result.
 */
public class AsyncPlayerPreLoginEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private Result result = Result.ALLOWED;
    private String message = "";
    private final String name;
    private final InetAddress address;
    private final UUID uniqueId;
    public AsyncPlayerPreLoginEvent(String name, InetAddress address, UUID uniqueId) { super(true); this.name = name; this.address = address; this.uniqueId = uniqueId; }
    public Result getLoginResult() { return result; }
    public void setLoginResult(Result r) { result = r; }
    public String getKickMessage() { return message; }
    public void setKickMessage(String m) { message = m; }
    public void allow() { result = Result.ALLOWED; message = ""; }
    public void disallow(Result r, String m) { result = r; message = m; }
    public String getName() { return name; }
    public InetAddress getAddress() { return address; }
    public UUID getUniqueId() { return uniqueId; }
    public enum Result { ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST, KICK_OTHER }
}
