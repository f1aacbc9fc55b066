/*
 * Sends a find request through the Redis manager, carrying the sender's name and the searched
 * name; this method itself sends no reply.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.command.CommandSender;

public class FindCommand {

    @Command(names = "find", permission = "JUNIORADMINISTRATOR", requiresPlayer = true)
    public static void find(CommandSender sender, @Param(name = "name") String name) {
        CorePlugin.getInstance().getRedisManager().writeFindRequest(sender.getName(), name);
    }

}
