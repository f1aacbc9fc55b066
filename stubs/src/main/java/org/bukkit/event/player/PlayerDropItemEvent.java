// Stand-in for the Bukkit API (not the real server): a player drops an item.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private final Item drop;
    public PlayerDropItemEvent(Player p, Item drop) { super(p); this.drop = drop; }
    public Item getItemDrop() { return drop; }
}
