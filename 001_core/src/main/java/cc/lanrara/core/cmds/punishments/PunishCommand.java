/*
 * Opens the punishment type menu for a target. The name is passed exactly as typed and is not
 * resolved to a player first.
 */
package cc.lanrara.core.cmds.punishments;

import cc.lanrara.core.punishment.menu.PunishTypeMenu;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.entity.Player;

public final class PunishCommand {

    @Command(names = "punish", permission = "TRIALMOD", requiresPlayer = true)
    public static void punish(Player player, @Param(name = "target") String targetName) {
        new PunishTypeMenu(targetName).openMenu(player);
    }
}
