/*
 * Sends the calling player to a named server through the proxy helper. The name is passed along
 * unchecked.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.general.BungeeUtil;

import org.bukkit.entity.Player;

public class OPJoinCommand {

    @Command(names = { "sjoin", "fastjoin", "bjoin" }, permission = "TRIALMOD", requiresPlayer = true, async = true)
    public static void opjoin(Player player, @Param(name = "server") String server) {
        // The server name goes through as typed. Whether it exists is left to the proxy side.
        BungeeUtil.sendToServer(player, server);
    }

}
