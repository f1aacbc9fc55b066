/*
 * Deletes one lore line from the held item by zero-based index, under core.cmd.lore and on any
 * server type. The index is checked against the current lore size before the list is edited,
 * translated and written back.
 */
package cc.lanrara.core.commands.item.lore.sub;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LoreRemoveSubCommand {

    private final BattleAPI battleAPI;

    @Command(name = "remove", desc = "Allows you to remove from the lore.", usage = "<line>")
    @Require("core.cmd.lore")
    public void loreRemove(@Sender Player player, int line) {

        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null) {
            player.sendMessage(ChatColor.RED + "You don't have any item in hand.");
            return;
        }

        ItemMeta itemMeta = itemStack.getItemMeta();
        // Valid indexes run from 0 to size minus 1: with 3 lines, 0 to 2 pass, while 3 or any
        // negative number is refused.
        if (itemMeta == null || !itemMeta.hasLore() || line < 0 || line >= itemMeta.getLore().size()) {
            player.sendMessage(ChatColor.RED + "Change denied, maybe you're trying remove a line that doesn't exists.");
            return;
        }

        List<String> lore = itemMeta.getLore();
        // Because line is a primitive int, List.remove(int) removes by position rather than by
        // value.
        lore.remove(line);

        itemMeta.setLore(CC.translate(lore));
        itemStack.setItemMeta(itemMeta);
        player.sendMessage(CC.translate("&aLore successfully updated."));
    }

    public LoreRemoveSubCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
