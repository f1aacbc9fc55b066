/*
 * Appends a line of text to the lore of the held item, under core.cmd.lore, with no server-type
 * check. The whole lore list is passed through CC.translate and written back to the item.
 */
package cc.lanrara.core.commands.item.lore.sub;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LoreAddSubCommand {

    private final BattleAPI battleAPI;

    @Command(name = "add", desc = "Allows you to add to the lore.", usage = "<text>")
    @Require("core.cmd.lore")
    public void loreAdd(@Sender Player player, @Text String text) {
        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null || itemStack.getType() == Material.AIR) {
            player.sendMessage(ChatColor.RED + "You don't have any item in hand.");
            return;
        }

        ItemMeta itemMeta = itemStack.getItemMeta();
        // An item with no lore gets an empty list first, so that getLore below yields a list to
        // append to.
        if (!itemMeta.hasLore()) {
            itemMeta.setLore(new ArrayList<>());
        }

        List<String> lore = itemMeta.getLore();
        lore.add(text);

        // Every line, old and new, is translated again before it is stored, and setItemMeta then
        // applies the edited meta to the stack.
        itemMeta.setLore(CC.translate(lore));
        itemStack.setItemMeta(itemMeta);
        player.sendMessage(ChatColor.GREEN + "Lore successfully updated.");
    }

    public LoreAddSubCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
