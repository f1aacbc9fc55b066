/*
 * Edits the lore of the item in the player's hand. addlore appends a line, setlore replaces a line
 * by a one-based number, and removelore deletes a line by a zero-based index. Each one writes the
 * edited meta back onto the held item and re-applies colour codes to every lore line.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LoreCommand {

    @Command(names = "addlore", permission = "PLATFORMADMINISTRATOR")
    public static void addlore(Player player, @Param(name = "lore", wildcard = true) String add) {
        ItemStack item = player.getItemInHand();
        // An empty hand shows up as null or as AIR, so both cases are rejected before the meta is
        // read.
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(CC.translate("&cYou are not holging any item."));
            return;
        }

        ItemMeta itemMeta = item.getItemMeta();

        // An empty list is set first, so the getLore call below returns a list instead of nothing.
        if (!itemMeta.hasLore()) {
            itemMeta.setLore(new ArrayList<>());
        }

        // Bukkit hands back a copy of the lore. Adding to it has no effect until it is set back on
        // the meta.
        List<String> lore = itemMeta.getLore();
        lore.add(add);

        // Colour codes are translated across all lines, not just the new one.
        itemMeta.setLore(CC.translate(lore));
        // The item's meta is a copy too, so it must be written back to the stack for the change to
        // show.
        item.setItemMeta(itemMeta);

        player.sendMessage(CC.translate("&aLore successfully updated."));
    }

    @Command(names = "setlore", permission = "PLATFORMADMINISTRATOR")
    public static void setlore(Player player, @Param(name = "line") int line, @Param(name = "lore", wildcard = true) String add) {
        ItemStack item = player.getItemInHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(CC.translate("&cYou are not holging any item."));
            return;
        }

        ItemMeta itemMeta = item.getItemMeta();

        if (!itemMeta.hasLore()) {
            player.sendMessage(CC.RED + "This item doesn't have lore.");
            return;
        }

        // The line number is one-based: zero and negative values are refused here.
        if (line <= 0) {
            player.sendMessage(CC.RED + "Line must be positive.");
            return;
        }

        List<String> lore = itemMeta.getLore();

        if (line > lore.size()) {
            player.sendMessage(CC.RED + "This item only have " + lore.size() + " lines.");
            return;
        }

        lore.set(line - 1, add);

        itemMeta.setLore(CC.translate(lore));
        item.setItemMeta(itemMeta);

        player.sendMessage(CC.translate("&aLore successfully updated."));
    }

    @Command(names = "removelore", permission = "PLATFORMADMINISTRATOR")
    public static void removelore(Player player, @Param(name = "number") int line) {
        ItemStack item = player.getItemInHand();
        if (item == null || item.getType() == Material.AIR) {
            player.sendMessage(CC.translate("&cYou are not holging any item."));
            return;
        }

        final ItemMeta itemMeta = item.getItemMeta();

        // Unlike setlore, this number is a zero-based index. With 3 lines, 0 removes the first
        // line, 2 removes the last, and 3 or -1 is refused.
        if (!itemMeta.hasLore() || line < 0 || line >= itemMeta.getLore().size()) {
            player.sendMessage(CC.translate("&cChange denied, maybe you're trying remove a line that doesn't exists."));
            return;
        }

        List<String> lore = itemMeta.getLore();

        lore.remove(line);

        itemMeta.setLore(CC.translate(lore));
        item.setItemMeta(itemMeta);

        player.sendMessage(CC.translate("&aLore successfully updated."));
    }

}
