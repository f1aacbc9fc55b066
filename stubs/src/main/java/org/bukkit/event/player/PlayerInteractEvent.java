// Stand-in for the Bukkit API (not the real server): a player clicks with an item or on a block.
package org.bukkit.event.player;

import org.bukkit.block.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    /**
     * A plain flag here; Bukkit derives cancellation from useInteractedBlock and useItemInHand
     * results, which this stub lacks.
     */
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private final Action action;
    private final ItemStack item;
    private final Block block;
    private final BlockFace face;
    public PlayerInteractEvent(Player p, Action action, ItemStack item, Block clicked, BlockFace face) { super(p); this.action = action; this.item = item; block = clicked; this.face = face; }
    public Action getAction() { return action; }
    public ItemStack getItem() { return item; }
    public org.bukkit.Material getMaterial() { return item == null ? org.bukkit.Material.AIR : item.getType(); }
    public boolean hasItem() { return item != null; }
    public boolean hasBlock() { return block != null; }
    public Block getClickedBlock() { return block; }
    public BlockFace getBlockFace() { return face; }
}
