/*
 * Changes the type and data value of the held item, taking only the material from the parsed
 * ItemStack argument.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SetTypeCommand {

    @Command(names = "setmeta", permission = "op", hidden = true)
    public static void settype(Player player, @Param(name = "type") ItemStack material, @Param(name = "data", defaultValue = "0") int data) {
        ItemStack item = player.getItemInHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(CC.translate("&cYou are not holging any item."));
            return;
        }

        // Only the material is taken from the argument. Its amount and meta are ignored, and the
        // held stack keeps its own.
        item.setType(material.getType());
        // The cast to short wraps values outside the short range. For example, 65536 becomes 0.
        item.setDurability((short) data);

        player.sendMessage(CC.translate("&aItem successfully updated."));
    }
}
