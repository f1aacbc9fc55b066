// Stand-in for the Bukkit API (not the real server): a player right-clicks an entity.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerInteractEntityEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    protected Entity clickedEntity;
    public PlayerInteractEntityEvent(Player p, Entity clicked) { super(p); clickedEntity = clicked; }
    public Entity getRightClicked() { return clickedEntity; }
}
