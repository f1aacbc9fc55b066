// Stand-in for the Bukkit API (not the real server): a player breaks a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

/**
 * Holds no experience drop, unlike Bukkit's, which extends BlockExpEvent with getExpToDrop and
 * setExpToDrop.
 */
public class BlockBreakEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private final Player player;
    public BlockBreakEvent(Block b, Player p) { super(b); player = p; }
    public Player getPlayer() { return player; }
}
