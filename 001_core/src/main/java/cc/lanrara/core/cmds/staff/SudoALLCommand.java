/*
 * Makes every online player send the given text through Player.chat, so text starting with a slash
 * runs as a command for each of them, then confirms this to the sender.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.Utilities;

import org.bukkit.command.CommandSender;

public class SudoALLCommand {

    @Command(names = "sudoall", permission = "op")
    public static void sudoall(CommandSender sender, @Param(name = "cmd|msg", wildcard = true) String chat) {
        Utilities.getOnlinePlayers().forEach(online -> online.chat(chat));
        sender.sendMessage(CC.translate("&aYou have made everyone type " + chat));
    }

}
