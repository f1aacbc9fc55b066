// Stand-in for the Bukkit server (not the real one): a block position of a stand-in world.
package org.bukkit.standin;

import java.util.List;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class StandInBlock implements Block {
    private final StandInWorld world;
    private final int x, y, z;
    public StandInBlock(StandInWorld world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    @Override public Location getLocation() { return new Location(world, x, y, z); }
    @Override public Material getType() { return world.typeAt(x, y, z); }
    @Override public void setType(Material m) { world.setTypeAt(x, y, z, m); }
    /**
     * Always 0 here, whereas a real server returns the block's stored data value.
     */
    @Override public byte getData() { return 0; }
    @Override public World getWorld() { return world; }
    @Override public int getX() { return x; }
    @Override public int getY() { return y; }
    @Override public int getZ() { return z; }
    private String key(String k) { return x + "," + y + "," + z + ":" + k; }
    @Override public void setMetadata(String k, MetadataValue v) { world.setMetadata(key(k), v); }
    @Override public List<MetadataValue> getMetadata(String k) { return world.getMetadata(key(k)); }
    @Override public boolean hasMetadata(String k) { return world.hasMetadata(key(k)); }
    @Override public void removeMetadata(String k, Plugin p) { world.removeMetadata(key(k), p); }
    @Override public boolean equals(Object o) { return o instanceof StandInBlock && ((StandInBlock) o).world == world && ((StandInBlock) o).x == x && ((StandInBlock) o).y == y && ((StandInBlock) o).z == z; }
    @Override public int hashCode() { return (x * 31 + y) * 31 + z; }
    @Override public String toString() { return "StandInBlock{" + getType() + " at " + x + "," + y + "," + z + "}"; }
}
