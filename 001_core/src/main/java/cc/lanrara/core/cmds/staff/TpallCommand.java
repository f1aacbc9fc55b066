/*
 * Teleports every online player, the sender included, to the sender's current location and then
 * confirms this to the sender.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class TpallCommand {

    @Command(names = "tpall", permission = "SENIORADMINISTRATOR", requiresPlayer = true)
    public static void tpall(Player player) {
        Bukkit.getOnlinePlayers().forEach(onlinePlayer -> onlinePlayer.teleport(player));
        player.sendMessage(CC.translate("&eYou have teleported everyone to your location"));
    }
}
