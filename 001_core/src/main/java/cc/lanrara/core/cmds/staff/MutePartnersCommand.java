/*
 * Holds a single global on/off flag about partners chatting while chat is muted, and a command
 * that flips it.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.command.CommandSender;

public class MutePartnersCommand {

    /**
     * The value starts as true on each load and is not stored anywhere. Whatever reads it sees the
     * latest toggle.
     */
    public static boolean partnersMuted = true;

    @Command(names = { "mutepartner" }, permission = "op")
    public static void mutepartners(CommandSender sender) {
        partnersMuted = !partnersMuted;
        // When the flag becomes false, the message says partners are Enabled to chat while muted.
        // When it becomes true, it says Disabled.
        sender.sendMessage(CC.translate("&eYou have " + (!partnersMuted ? "Enabled" : "Disabled") + " partners to use chat while muted."));
    }


}
