/*
 * Lets a player with core.cmd.enchant put an enchantment of a chosen level on the held item, or
 * remove it by giving level 0. The checks run in order: level above the player's maximum, negative
 * level, unknown enchantment name, empty hand. The first failing check replies and stops.
 */
package cc.lanrara.core.commands.admin;

import cc.lanrara.core.util.Utilities;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class EnchantCommand {

    @Command(name = "", desc = "Allows you to enchant an item.", usage = "<enchantment> <level>")
    @Require("core.cmd.enchant")
    public void enchant(@Sender Player player, String enchantmentName, int level) {
        // The maximum is checked before the sign, so a negative level always passes this check and
        // is caught by the next one.
        if (level > Utilities.getMaxEnchantLevel(player)) {
            player.sendMessage(CC.translate("&cYou can enchant maximum to level " + Utilities.getMaxEnchantLevel(player)));
            return;
        }

        if (level < 0) {
            player.sendMessage(CC.translate("&cThe level cannot be negative."));
            return;
        }

        Enchantment enchantment = Utilities.getEnchantmentByName(enchantmentName);

        if (enchantment == null) {
            player.sendMessage(ChatColor.RED + "Invalid enchantment.");
            return;
        }

        ItemStack itemStack = player.getItemInHand();

        if (itemStack == null || itemStack.getType() == Material.AIR) {
            player.sendMessage(CC.translate("&cYou are holding nothing."));
            return;
        }

        // A level of 0 removes the enchantment instead of applying it
        if (level == 0) {
            // Removing an enchantment the item does not have is refused, and the item is left
            // unchanged.
            if (!itemStack.containsEnchantment(enchantment)) {
                player.sendMessage(CC.translate("&cThe item you're holding does not have the enchantment you want remove."));
                return;
            }

            itemStack.removeEnchantment(enchantment);
            // The level printed here is always 0.
            player.sendMessage(CC.translate("&aYou have removed &l" + enchantment.getName().toUpperCase().replace("_", " ") + " " + level + "&ato the item you're holding."));
            return;
        }

        // addUnsafeEnchantment skips Bukkit's level and item-type limits. For example, level 10 on
        // a stick is applied as long as 10 is within the player's maximum.
        itemStack.addUnsafeEnchantment(enchantment, level);

        player.sendMessage(ChatColor.GOLD + "You have applied the enchantment.");
    }
}
