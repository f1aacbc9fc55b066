/*
 * Fills the sender's held stack up to its maximum stack size, only on servers whose current type
 * is LOBBY and only for senders with core.cmd.more.
 */
package cc.lanrara.core.commands.item;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.server.ServerType;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MoreCommand {

    private final BattleAPI battleAPI;

    @Command(name = "", desc = "Allows you to get maximum stack for this item.")
    @Require("core.cmd.more")
    public void moreCommand(@Sender Player player) {
        // Outside a lobby server the command returns without sending any message.
        if (battleAPI.getCurrentServerData().getServerType() != ServerType.LOBBY) {
            return;
        }

        ItemStack itemStack = player.getItemInHand();
        if (itemStack == null) {
            player.sendMessage(ChatColor.RED + "You don't have any item in hand.");
            return;
        }

        // The amount is set on the stack returned by getItemInHand, so a held stack of 5 with a
        // max size of 64 becomes 64.
        player.getItemInHand().setAmount(player.getItemInHand().getMaxStackSize());
        player.sendMessage(ChatColor.GREEN + "You gave yourself more of the item in your hand.");

    }

    public MoreCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
