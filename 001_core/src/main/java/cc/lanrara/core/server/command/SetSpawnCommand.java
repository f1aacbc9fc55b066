/*
 * Operator command "setspawn" that hands the player's current location, facing included, to
 * CorePlugin as the spawn location and confirms in yellow.
 */
package cc.lanrara.core.server.command;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class SetSpawnCommand {

    @Command(names = "setspawn", permission = "op", requiresPlayer = true)
    public static void spawn(Player player) {
        CorePlugin.getInstance().setSpawnLocation(player.getLocation());
        player.sendMessage(CC.YELLOW + "You have changed the spawn location.");
    }

}
