/*
 * Gives the calling player a player-head item named after a target, or after themselves when the
 * target is "self".
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.item.ItemUtil;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SkullCommand {

    @Command(names = { "skull", "head" }, permission = "op", requiresPlayer = true)
    public static void skull(Player player, @Param(name = "target", defaultValue = "self") String target) {
        // firstEmpty returns -1 when there is no free slot. The command stops there instead of
        // adding the skull.
        if (player.getInventory().firstEmpty() == -1) {
            player.sendMessage(CC.RED + "Inventory full.");
            return;
        }

        // "self" matches in any letter case and is replaced by the caller's name, both in the
        // item's display name and as the skull owner.
        player.getInventory().addItem(ItemUtil.createSkullwithMeta(CC.YELLOW + (target.equalsIgnoreCase("self") ? player.getName() : target) + "'s Skull", 1, target.equalsIgnoreCase("self") ? player.getName() : target, null));
    }
}
