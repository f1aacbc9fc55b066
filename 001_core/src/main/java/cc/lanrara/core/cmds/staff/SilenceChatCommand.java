/*
 * Toggles the chat-silenced flag held by the Redis manager and broadcasts the new state to this
 * server.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class SilenceChatCommand {

    @Command(names = {"mutechat", "silencechat"}, permission = "ADMINISTRATOR")
    public static void silence(CommandSender sender) {
        // The flag is flipped by reading the current value and writing its opposite.
        CorePlugin.getInstance().getRedisManager().setChatSilenced(!CorePlugin.getInstance().getRedisManager().isChatSilenced());

        // The value is read back after it is set, so the broadcast reports the state that was just
        // written.
        Bukkit.broadcastMessage(ChatColor.RED + (CorePlugin.getInstance().getRedisManager().isChatSilenced() ? "Public chat has been silenced." : "Public chat has been unsilenced."));
    }

}
