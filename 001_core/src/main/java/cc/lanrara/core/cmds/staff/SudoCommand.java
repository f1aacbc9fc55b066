/*
 * Forces one online player to chat the given text, scheduled onto the server's main thread. Then
 * it tells the sender whether the text was run as a command or sent as a message.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SudoCommand {

    @Command(names = "sudo", permission = "PLATFORMADMINISTRATOR")
    public static void sudo(CommandSender sender, @Param(name = "target") Player target,
                            @Param(name = "cmd|msg", wildcard = true) String chat) {
        Bukkit.getScheduler().runTask(CorePlugin.getInstance(), () ->
                target.chat(chat));

        // The confirmation is sent at once, before the scheduled chat has run; a leading slash
        // picks the execute wording.
        if(chat.startsWith("/"))
        sender.sendMessage(CC.translate("&aYou have made " + target.getName() + " execute " + chat + "."));
        else
        sender.sendMessage(CC.translate("&aYou have made " + target.getName() + " type " + chat + "."));
    }

}
