/*
 * Sets the target player, or the sender when no target is given, to survival mode and tells the
 * affected player about the change.
 */
package cc.lanrara.core.commands.admin.gamemode;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class GamemodeSurvivalCommand {
    @Command(name = "", desc = "Allows you yo set a users gamemode to survival", usage = "[<target> default= self]")
    @Require("core.cmd.gamemode")
    public void gamemodeSurvival(@Sender Player player, @OptArg Player target) {
        if (target == null) {
            target = player;
        }
        target.setGameMode(GameMode.SURVIVAL);
        // This message goes to the target rather than to the sender, so the sender gets no
        // confirmation when the two differ.
        target.sendMessage(ChatColor.YELLOW + "Your gamemode has been updated to SURVIVAL");
    }
}
