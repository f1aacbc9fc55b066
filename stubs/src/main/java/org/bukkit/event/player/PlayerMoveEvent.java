// Stand-in for the Bukkit API (not the real server): a player moved.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private Location from, to;
    public PlayerMoveEvent(Player p, Location from, Location to) { super(p); this.from = from; this.to = to; }
    public Location getFrom() { return from; }
    public void setFrom(Location l) { from = l; }
    public Location getTo() { return to; }
    public void setTo(Location l) { to = l; }
}
