/*
 * Command under the console permission that drops all stored punishments through CoreMongo. It
 * then calls the Redis manager's writeWipePunishments and reports success to the sender.
 */
package cc.lanrara.core.cmds.punishments;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.command.CommandSender;

public class WipePunishmentsCommand {

    @Command(names = "wipepunishments", permission = "console")
    public static void clearDatabase(CommandSender sender, @Param(name = "confirm") String confirm) {
        CoreMongo.dropPunishments();
        CorePlugin.getInstance().getRedisManager().writeWipePunishments();
        sender.sendMessage(CC.GREEN + "Cleared punishments database.");
    }

}
