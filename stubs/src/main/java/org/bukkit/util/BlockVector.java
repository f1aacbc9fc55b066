// Stand-in for the Bukkit API (not the real server): a vector naming a block.
package org.bukkit.util;

public class BlockVector extends Vector {
    public BlockVector() {}
    public BlockVector(double x, double y, double z) { super(x, y, z); }
    @Override public BlockVector clone() { return (BlockVector) super.clone(); }
}
