/*
 * Replaces one lore line of the held item with new text, under core.cmd.lore on any server type.
 * Unlike the remove handler, the line number here is one-based, and the item must already have
 * lore to be edited.
 */
package cc.lanrara.core.commands.item.lore.sub;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LoreSetSubCommand {

    private final BattleAPI battleAPI;

    @Command(name = "set", desc = "Allows you to add to the lore.", usage = "<line> <text>")
    @Require("core.cmd.lore")
    public void loreSet(@Sender Player player, int line, @Text String text) {
        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null) {
            player.sendMessage(ChatColor.RED + "You don't have any item in hand.");
            return;
        }

        ItemMeta itemMeta = itemStack.getItemMeta();
        if (itemMeta == null || !itemMeta.hasLore()) {
            player.sendMessage(ChatColor.RED + "This item doesn't have lore.");
            return;
        }

        if (line <= 0) {
            player.sendMessage(ChatColor.RED + "Line must be positive.");
            return;
        }

        List<String> lore = itemMeta.getLore();
        if (line > lore.size()) {
            player.sendMessage(ChatColor.RED + "This item only have " + lore.size() + " lines.");
            return;
        }

        lore.set(line - 1, text);
        itemMeta.setLore(CC.translate(lore));
        itemStack.setItemMeta(itemMeta);

        player.sendMessage(ChatColor.GREEN + "Lore successfully updated.");
    }

    public LoreSetSubCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
