// Stand-in for the Bukkit API (not the real server): an entity shoots a bow.
package org.bukkit.event.entity;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent extends EntityEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private final ItemStack bow;
    private Entity projectile;
    private final float force;
    public EntityShootBowEvent(LivingEntity shooter, ItemStack bow, Projectile projectile, float force) { super(shooter); this.bow = bow; this.projectile = projectile; this.force = force; }
    @Override public LivingEntity getEntity() { return (LivingEntity) entity; }
    public ItemStack getBow() { return bow; }
    public Entity getProjectile() { return projectile; }
    public void setProjectile(Entity p) { projectile = p; }
    public float getForce() { return force; }
}
