/*
 * Gives a stack of one material to every online player. The material text is tried first as an
 * enum name, ignoring case, and then as a numeric id. An unknown value ends the command with an
 * error before anything is handed out.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GiveAllCommand {

    @Command(names = "giveall", permission = "op")
    public static void give(CommandSender sender, @Param(name = "player", defaultValue = "self") Player player , @Param(name = "material") String materialName, @Param(name = "amount") int amount) {
        Material material = null;

        try {
            material = Material.valueOf(materialName.toUpperCase());
        } catch (Exception ignored) {}

        // For a name such as "stone", parseInt throws and the name lookup's result stands. For
        // "1", valueOf throws and only this numeric lookup can set the material.
        try {
            material = Material.getMaterial(Integer.parseInt(materialName));
        } catch (Exception ignored) {}

        if(material == null) {
            sender.sendMessage(ChatColor.RED + "Invalid material.");
            return;
        }

        for (Player online : Bukkit.getOnlinePlayers()) {
            // Each player gets a fresh ItemStack of the requested amount. addItem returns any part
            // that does not fit, and that remainder is discarded here.
            online.getInventory().addItem(new ItemStack(material, amount));
        }

        sender.sendMessage(CC.translate("&6Given &f" + material.name() + " &6to &feveryone online&6."));
    }

}
