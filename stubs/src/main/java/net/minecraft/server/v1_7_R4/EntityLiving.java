// Stand-in for NMS v1_7_R4 (not the real server): a living entity.
package net.minecraft.server.v1_7_R4;

public abstract class EntityLiving extends Entity {
    public EntityLiving(World world) {
        super(world);
    }
}
