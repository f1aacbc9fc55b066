// Stand-in for the Bukkit API (not the real server): a player wrote a sign.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class SignChangeEvent extends BlockEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private final Player player;
    private final String[] lines;
    public SignChangeEvent(Block b, Player p, String[] lines) { super(b); player = p; this.lines = lines; }
    public Player getPlayer() { return player; }
    public String[] getLines() { return lines; }
    public String getLine(int i) { return lines[i]; }
    public void setLine(int i, String s) { lines[i] = s; }
}
