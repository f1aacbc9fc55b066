// Stand-in for the Bukkit API (not the real server): a chat line; the server formats it with getFormat() and sends it to the recipients.
package org.bukkit.event.player;

import java.util.Set;
import org.bukkit.entity.Player;
import org.bukkit.event.*;

public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private boolean cancel;
    @Override public boolean isCancelled() { return cancel; }
    @Override public void setCancelled(boolean c) { cancel = c; }
    private String message, format = "<%1$s> %2$s";
    private final Set<Player> recipients;
    public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) { super(who, async); this.message = message; recipients = players; }
    public String getMessage() { return message; }
    public void setMessage(String m) { message = m; }
    public String getFormat() { return format; }
    public void setFormat(String f) { String.format(f, player.getDisplayName(), message); format = f; }
    public Set<Player> getRecipients() { return recipients; }
}
