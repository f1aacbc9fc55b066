/*
 * Toggles flight for the sender or for a named player under core.cmd.fly. The flight allowance and
 * the flying state change together. The target is always told, and the sender is told as well when
 * the target is someone else.
 */
package cc.lanrara.core.commands.staff;

import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class FlyCommand {

    @Command(name = "", desc = "Toggles flight for you or another player", usage = "[<target> default= self]")
    @Require("core.cmd.fly")
    public void fly(@Sender Player player, @OptArg Player target) {
        if (target == null) {
            target = player;
        }

        // The new state is the opposite of the target's current allowance, so calling twice
        // restores it.
        boolean enable = !target.getAllowFlight();
        target.setAllowFlight(enable);
        // Flying is set along with the allowance, so turning flight off also stops a player who is
        // in the air.
        target.setFlying(enable);
        target.sendMessage(CC.translate(enable ? "&aFly enabled." : "&cFly disabled."));
        if (target != player) {
            player.sendMessage(CC.translate((enable ? "&aYou have enabled fly for " : "&cYou have disabled fly for ") + target.getName()));
        }
    }
}
