// Stand-in for NMS v1_7_R4 (not the real server): a player's interaction manager.
package net.minecraft.server.v1_7_R4;

public class PlayerInteractManager {
    public final World world;

    public PlayerInteractManager(World world) {
        this.world = world;
    }
}
