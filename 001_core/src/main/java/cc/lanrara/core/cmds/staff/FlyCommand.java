/*
 * Toggles flight for a target player, who defaults to the sender, based on whether the target is
 * currently allowed to fly.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.entity.Player;

public class FlyCommand {

    @Command(names = "fly", permission = "MOD", requiresPlayer = true)
    public static void fly(Player player, @Param(name = "target", defaultValue = "self") Player target) {
        // Allow-flight and flying are set together, so enabling starts flight at once and
        // disabling stops it. The sender gets a separate message only when the target is someone
        // else.
        if (target.getAllowFlight()) {
            target.setAllowFlight(false);
            target.setFlying(false);
            target.sendMessage(CC.translate("&cFly disabled."));
            if(target!=player) player.sendMessage(CC.translate("&cYou have disabled fly for "+target.getName()));
        } else {
            target.setAllowFlight(true);
            target.setFlying(true);
            target.sendMessage(CC.translate("&aFly enabled."));
            if(target!=player) player.sendMessage(CC.translate("&aYou have enabled fly for "+target.getName()));
        }
    }
}
