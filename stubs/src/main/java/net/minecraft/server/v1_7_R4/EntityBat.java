// Stand-in for NMS v1_7_R4 (not the real server): a bat.
package net.minecraft.server.v1_7_R4;

public class EntityBat extends EntityInsentient {
    public EntityBat(World world) {
        super(world);
    }
}
