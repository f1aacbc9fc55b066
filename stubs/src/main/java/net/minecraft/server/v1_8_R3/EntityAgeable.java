// Stand-in for NMS v1_8_R3 (not the real server): a mob that can breed.
package net.minecraft.server.v1_8_R3;

public abstract class EntityAgeable extends EntityInsentient {
    public EntityAgeable(World world) {
        super(world);
    }

    public abstract EntityAgeable createChild(EntityAgeable other);
}
