/*
 * Handler for the bare lore command under core.cmd.lore. On a lobby server it only tells the
 * sender when their hand is empty, and on other servers it returns without output.
 */
package cc.lanrara.core.commands.item.lore;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.server.ServerType;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LoreCommand {

    private final BattleAPI battleAPI;

    @Command(name = "", desc = "")
    @Require("core.cmd.lore")
    public void onLore(@Sender Player player) {
        if (battleAPI.getCurrentServerData().getServerType() != ServerType.LOBBY) {
            return;
        }

        ItemStack itemStack = player.getItemInHand();
        // No other action follows, so a held item is left unchanged.
        if (itemStack == null) {
            player.sendMessage(ChatColor.RED + "You don't have any item in hand.");
        }

    }

    public LoreCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
