// Stand-in for NMS v1_8_R3 (not the real server): a living entity.
package net.minecraft.server.v1_8_R3;

public abstract class EntityLiving extends Entity {
    public EntityLiving(World world) {
        super(world);
    }
}
