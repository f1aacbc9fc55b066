// Stand-in for NMS v1_8_R3 (not the real server): a pig.
package net.minecraft.server.v1_8_R3;

public class EntityPig extends EntityAgeable {
    public EntityPig(World world) {
        super(world);
    }

    @Override
    public EntityAgeable createChild(EntityAgeable other) {
        return new EntityPig(world);
    }
}
