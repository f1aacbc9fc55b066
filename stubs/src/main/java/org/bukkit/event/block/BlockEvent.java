// Stand-in for the Bukkit API (not the real server): an event about a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
    protected Block block;
    public BlockEvent(Block b) { block = b; }
    public final Block getBlock() { return block; }
}
