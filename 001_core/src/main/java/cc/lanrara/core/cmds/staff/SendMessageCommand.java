/*
 * Sends a colour-translated message, via Redis, to a player chosen by UUID and confirms the text
 * back to the sender.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class SendMessageCommand {

    @Command(names={ "sendrdmsg" }, permission="op", requiresPlayer = true, async = true)
    public static void sendMessage(CommandSender sender, @Param(name="target") UUID target, @Param(name="message", wildcard = true) String message) {
        // The message is colour-translated before publishing, so the receiving side gets final
        // text.
        CorePlugin.getInstance().getRedisManager().writePlayerMessage(target, CC.translate(message));
        // Confirms with the cached name for the UUID. The name does not depend on the player being
        // online here.
        sender.sendMessage(CC.YELLOW + "You have sent the message '" + CC.translate(message) + "' to " + StormUUIDCache.name(target));
    }

}
