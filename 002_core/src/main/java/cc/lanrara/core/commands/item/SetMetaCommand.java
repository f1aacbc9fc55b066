/*
 * Changes the material and durability of the held item on lobby servers, for senders with
 * core.cmd.setmeta. The material text is resolved with Material.matchMaterial, and durability is
 * optional with a default of 0.
 */
package cc.lanrara.core.commands.item;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.server.ServerType;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SetMetaCommand {

    private final BattleAPI battleAPI;

    @Command(name = "", desc = "Allows you to get maximum stack for this item.", usage = "<material> [<item durability>]")
    @Require("core.cmd.setmeta")
    public void onSetMeta(@Sender Player player, String material, @OptArg("0") int durability) {
        if (battleAPI.getCurrentServerData().getServerType() != ServerType.LOBBY) {
            return;
        }

        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null || itemStack.getType() == Material.AIR) {
            player.sendMessage(ChatColor.RED + "You don't have any item in hand.");
            return;
        }

        // If the text matches no material, the type is kept, but the durability below is still
        // applied and the success message is still sent.
        if (Material.matchMaterial(material) != null) {
            itemStack.setType(Material.matchMaterial(material));
        }
        // The int is narrowed to short, so values above 32767 wrap; for example, 70000 becomes
        // 4464.
        itemStack.setDurability((short) durability);
        player.sendMessage(ChatColor.GREEN + "Item successfully updated.");

    }

    public SetMetaCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
