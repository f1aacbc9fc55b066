// Stand-in for the Bukkit API (not the real server): an entity's food level changes.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.*;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private int level;
    public FoodLevelChangeEvent(HumanEntity what, int level) { super(what); this.level = level; }
    @Override public HumanEntity getEntity() { return (HumanEntity) entity; }
    public int getFoodLevel() { return level; }
    /**
     * Caps the level at 20 only, unlike Bukkit, which also raises values below 0 to 0.
     */
    public void setFoodLevel(int l) { level = Math.min(20, l); }
}
