/*
 * Logs each command a player types through the same storeChatLog call used for chat, with the
 * database write moved off the event thread.
 */
package cc.lanrara.core.staffmode.listener;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.staffmode.ChatLog;
import cc.lanrara.core.util.TaskUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public final class PlayerCommandPreprocessListener implements Listener {
    @EventHandler
    public void onPlayerCommandPreprocessEvent(PlayerCommandPreprocessEvent ev){
        Player player = ev.getPlayer();

        // The write runs on a background task so the event thread does not wait on the database.
        // The timestamp is therefore taken when the task runs, not when the command was typed.
        TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
            CoreMongo.getInstance().storeChatLog(new ChatLog(player.getUniqueId(), ev.getMessage(), CorePlugin.getInstance().getServerId(), System.currentTimeMillis()));
        });
    }
}
