/*
 * Shows a player's anticheat violation history. The given name is resolved to a UUID through the
 * name cache, and that player's logs are fetched from the anticheat hook. Each entry is printed as
 * one coloured line with its age.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.staffmode.SparkyHook;
import cc.lanrara.core.staffmode.SparkyLog;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public final class LogsCommand {

    @Command(names = { "logs" }, permission = "MOD", async = true)
    public static void executeLogs(CommandSender sender, @Param(name = "target") String targetName) {
        // A name the cache cannot resolve gives null, which leads to the "not found" reply below.
        UUID uuidParsed = StormUUIDCache.uuid(targetName);

        if (uuidParsed != null) {
            List<SparkyLog> logs = SparkyHook.getInstance().fetchLogs(uuidParsed);

            // An empty list means no logs were found for this UUID. That is reported separately
            // from an unknown name.
            if(logs.isEmpty()) {
                sender.sendMessage("§e" + targetName + " logs not found");
            } else {
                sender.sendMessage("§6" + targetName + CC.GRAY + " SparkyAC Logs");

                for(SparkyLog log : logs) {
                    // Each line shows how long ago the entry was created, measured from now,
                    // followed by the cached name for the UUID, the check name, the check type and
                    // the violation count.
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', String.format("&7(%s ago) &e%s &7failed &6%s &7(&6%s&7) &cx%s", TimeUtil.millisToRoundedTime(System.currentTimeMillis() - log.getCreatedAt()), StormUUIDCache.name(uuidParsed), log.getCheckName(),
                            log.getCheckType(), log.getViolations())));
                }
            }
        } else {
            sender.sendMessage(ChatColor.RED + targetName + " not found");
        }
    }

}
