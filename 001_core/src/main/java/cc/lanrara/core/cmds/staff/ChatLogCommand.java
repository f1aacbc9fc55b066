/*
 * Resolves a player name to a UUID, fetches that player's chat log entries from Mongo with the
 * given limit, and uploads them as text to hastebin on a separate async task. It then replies with
 * the resulting URL or a failure message.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.staffmode.ChatLog;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.Utilities;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public final class ChatLogCommand {

    @Command(names = "chatlogs", permission = "TRIALMOD", async = true)
    public static void execute(CommandSender sender, @Param(name = "target") String targetName, @Param(name = "limit") int limit) {
        // Unknown names yield null from the cache and stop here with a not-found reply.
        UUID uuidParsed = StormUUIDCache.uuid(targetName);

        if (uuidParsed == null) {
            sender.sendMessage(ChatColor.RED + targetName + " not found");
            return;
        }

        List<ChatLog> logs = CoreMongo.getInstance().fetchChatLog(uuidParsed, limit);

        if (logs.isEmpty()) {
            sender.sendMessage(ChatColor.RED + targetName + " chat logs not found.");
            return;
        }

        // The display name is read back from the cache for the UUID, so messages use that stored
        // spelling rather than the typed argument.
        String name = StormUUIDCache.name(uuidParsed);

        sender.sendMessage(CC.GRAY + "Uploading chat logs of " + "§6" + name + CC.GRAY + " to hastebin...");

        // The upload runs on its own async task, and the sender is messaged from that task once
        // the upload returns or throws.
        TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
            try {
                // Each line holds the age, name, text and server, joined with newlines in fetch
                // order. The age is now minus createdAt; for example, 90000 ms is rounded by
                // TimeUtil before "ago".
                String url = Utilities.postHastebin(logs
                        .stream().map(log -> String.format("(%s ago) %s > %s (%s)", TimeUtil.millisToRoundedTime(System.currentTimeMillis() - log.getCreatedAt()), name, log.getText(), log.getServerName()))
                        .collect(Collectors.joining("\n")), true);

                sender.sendMessage(CC.GRAY + "Hastebin URL: " + "§e" + url);
            } catch (IOException e) {
                e.printStackTrace();
                sender.sendMessage(ChatColor.RED + "Failed to upload chat logs of " + name + " to hastebin.");
            }
        });
    }
}
