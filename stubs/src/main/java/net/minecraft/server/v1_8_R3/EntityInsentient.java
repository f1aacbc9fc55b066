// Stand-in for NMS v1_8_R3 (not the real server): a mob with goals and a target.
package net.minecraft.server.v1_8_R3;

import org.bukkit.event.entity.EntityTargetEvent;

public abstract class EntityInsentient extends EntityLiving {
    public final PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
    private EntityLiving goalTarget;

    public EntityInsentient(World world) {
        super(world);
    }

    /** Sets the target; the stand-in fires no EntityTargetEvent (there is no Bukkit entity for a plain NMS mob). */
    public boolean setGoalTarget(EntityLiving target, EntityTargetEvent.TargetReason reason, boolean fireEvent) {
        goalTarget = target;
        return true;
    }
}
