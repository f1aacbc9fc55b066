// Stand-in for the Bukkit API (not the real server): a player places a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps no replaced block state or build flag, unlike Bukkit's, so canBuild, setBuild and
 * getBlockReplacedState are missing.
 */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private final Player player;
    private final Block against;
    private final ItemStack item;
    public BlockPlaceEvent(Block placed, Block against, ItemStack item, Player p) { super(placed); this.against = against; this.item = item; player = p; }
    public Player getPlayer() { return player; }
    public Block getBlockPlaced() { return block; }
    public Block getBlockAgainst() { return against; }
    public ItemStack getItemInHand() { return item; }
}
