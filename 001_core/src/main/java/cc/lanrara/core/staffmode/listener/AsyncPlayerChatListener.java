/*
 * Records every chat message that reaches this handler into the Mongo-backed chat log, tagged with
 * the sender's UUID, this server's id and the time the handler runs.
 */
package cc.lanrara.core.staffmode.listener;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.staffmode.ChatLog;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public final class AsyncPlayerChatListener implements Listener {

    /**
     * MONITOR runs after the other handlers. ignoreCancelled is not set, so cancelled messages are
     * logged as well.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onAsyncPlayerChatEvent(AsyncPlayerChatEvent ev) {
        Player player = ev.getPlayer();

        CoreMongo.getInstance().storeChatLog(new ChatLog(player.getUniqueId(), ev.getMessage(), CorePlugin.getInstance().getServerId(), System.currentTimeMillis()));
    }
}
