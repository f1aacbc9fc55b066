/*
 * Sends the message, with colour codes translated by CC.translate, to every player online on this
 * server, with no prefix added.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BroadcastRawCommand {
    @Command(names = "bcraw", permission = "ADMINISTRATOR", async = true)
    public static void bcraw(CommandSender sender, @Param(wildcard = true, name = "message") String message) {
        // Each recipient gets the same translated text, and the sender gets no confirmation.
        for (Player online : CorePlugin.getInstance().getServer().getOnlinePlayers()) {
            online.sendMessage(CC.translate(message));
        }
    }
}
