package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.command.CommandSender;

public class RunCMDCommand {

    @Command(names={ "cmdto" }, permission="op")
    public static void executeinsv(CommandSender sender, @Param(name="server") String server, @Param(name="cmd", wildcard = true) String cmd) {
        // The command text is published through Redis for the named server. No result comes back
        // to the sender.
        CorePlugin.getInstance().getRedisManager().writeCMD(server, cmd);
    }

}
