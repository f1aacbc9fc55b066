/*
 * Opens a newly built TipMenu for the calling player; requiresPlayer limits the command to
 * players.
 */
package cc.lanrara.core.cmds.tips;

import cc.lanrara.core.cmds.tips.menu.TipMenu;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class TipCommand {

    @Command(names = {"tips", "tip"}, permission = "op", requiresPlayer = true)
    public static void tip(Player player) {
        new TipMenu(player).openInventory();
    }

}
