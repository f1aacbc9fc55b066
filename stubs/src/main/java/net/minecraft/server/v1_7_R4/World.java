// Stand-in for NMS v1_7_R4 (not the real server): a world, the handle of a Bukkit world.
package net.minecraft.server.v1_7_R4;

public abstract class World {
    private final org.bukkit.World world;

    protected World(org.bukkit.World world) {
        this.world = world;
    }

    public org.bukkit.World getWorld() {
        return world;
    }
}
