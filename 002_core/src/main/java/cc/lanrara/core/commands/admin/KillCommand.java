/*
 * Kills a target player by setting their health to zero and confirms it to the sender. The command
 * runs under the core.admin permission, and with no target the sender kills themselves.
 */
package cc.lanrara.core.commands.admin;

import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class KillCommand {

    @Command(name = "", desc = "Allows you to kill a player")
    @Require(value = "core.admin")
    public void killPlayer(@Sender Player player, @OptArg Player target) {
        // The optional argument is null when omitted, so the sender becomes the target.
        if (target == null) {
            target = player;
        }

        target.setHealth(0);

        player.sendMessage(CC.translate("&aYou have killed " + target.getName() + "."));
    }

}
