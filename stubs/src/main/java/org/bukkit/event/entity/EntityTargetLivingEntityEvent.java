// Stand-in for the Bukkit API (not the real server): an entity targets a living entity.
package org.bukkit.event.entity;

import org.bukkit.entity.*;

public class EntityTargetLivingEntityEvent extends EntityTargetEvent {
    public EntityTargetLivingEntityEvent(Entity e, LivingEntity target, TargetReason reason) { super(e, target, reason); }
    @Override public LivingEntity getTarget() { return (LivingEntity) super.getTarget(); }
    @Override public void setTarget(Entity t) { if (t == null || t instanceof LivingEntity) super.setTarget(t); }
}
