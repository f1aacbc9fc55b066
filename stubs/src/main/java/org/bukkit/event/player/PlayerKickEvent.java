// Stand-in for the Bukkit API (not the real server): a player is kicked.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerKickEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private String reason, leaveMessage;
    public PlayerKickEvent(Player p, String reason, String leaveMessage) { super(p); this.reason = reason; this.leaveMessage = leaveMessage; }
    public String getReason() { return reason; }
    public void setReason(String r) { reason = r; }
    public String getLeaveMessage() { return leaveMessage; }
    public void setLeaveMessage(String m) { leaveMessage = m; }
}
