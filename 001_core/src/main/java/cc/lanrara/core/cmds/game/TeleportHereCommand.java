/*
 * Moves a target player to the issuing player's position. The issuer is told first, and the target
 * is told who moved them only when the issuer is not an operator.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TeleportHereCommand {

    @Command(names = {"teleporthere", "tphere", "s"}, permission = "TRIALMOD", requiresPlayer = true)
    public static void teleporthere(Player player, @Param(name = "target") Player target) {
        player.sendMessage(ChatColor.GOLD + "You have teleported " + target.getName() + " to your position.");
        // teleport(Entity) sends the target to wherever the issuer stands when the call is made.
        target.teleport(player);
        if (!player.isOp()) {
            target.sendMessage(CC.GOLD + "You have been teleported by " + player.getName() + ".");
        }
    }
}
