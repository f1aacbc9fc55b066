/*
 * devjoin builds a new DevJoinMenu on each call and opens it for the executing player.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.server.menus.DevJoinMenu;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.entity.Player;

public class DevJoinCommand {

    @Command(names = "devjoin", permission = "JUNIORADMINISTRATOR", requiresPlayer = true, async = true)
    public static void devjoin(Player player) {
        // A fresh menu instance is created every time, so no menu state carries over between uses.
        new DevJoinMenu().openMenu(player);
    }

    @Command(names = "getCommandsForRank", permission = "ADMINISTRATOR", async = true)
    public static void getCommandsForRank(Player player, @Param(name = "rank") Rank rank) {
    }
}
