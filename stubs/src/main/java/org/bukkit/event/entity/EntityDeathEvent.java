// Stand-in for the Bukkit API (not the real server): an entity died.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final List<ItemStack> drops;
    private int droppedExp;
    public EntityDeathEvent(LivingEntity e, List<ItemStack> drops, int droppedExp) { super(e); this.drops = drops; this.droppedExp = droppedExp; }
    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
    public List<ItemStack> getDrops() { return drops; }
    public int getDroppedExp() { return droppedExp; }
    public void setDroppedExp(int e) { droppedExp = e; }
}
