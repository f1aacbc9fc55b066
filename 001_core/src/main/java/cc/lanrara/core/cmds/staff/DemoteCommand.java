/*
 * Console-only command that publishes a demote request through the Redis manager, carrying the
 * sender's name and the target's name.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class DemoteCommand {

    @Command(names = "staffdemote", permission = "console", async = true)
    public static void demote(CommandSender sender, @Param(name = "target") OfflinePlayer target) {
        // Only the OfflinePlayer's name is passed on, not its UUID.
        CorePlugin.getInstance().getRedisManager().writeDemote(sender.getName(), target.getName());
    }

}
