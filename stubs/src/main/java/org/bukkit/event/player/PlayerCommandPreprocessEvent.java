// Stand-in for the Bukkit API (not the real server): a player typed a command line (with its leading slash).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerCommandPreprocessEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private String message;
    public PlayerCommandPreprocessEvent(Player p, String message) { super(p); this.message = message; }
    public String getMessage() { return message; }
    public void setMessage(String m) { message = m; }
    public void setPlayer(Player p) { player = p; }
}
