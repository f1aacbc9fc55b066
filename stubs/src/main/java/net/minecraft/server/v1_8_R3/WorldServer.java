// Stand-in for NMS v1_8_R3 (not the real server): a server world.
package net.minecraft.server.v1_8_R3;

public class WorldServer extends World {
    public WorldServer(org.bukkit.World world) {
        super(world);
    }
}
