/*
 * Opens the tip inventory for the sending player, building a new inventory object on each use from
 * the core plugin, the player and the API given at construction.
 */
package cc.lanrara.core.commands.user;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.inventory.TipInventory;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TipCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;

    @Command(name = "", desc = "Shows the tip menu")
    public void onCommand(@Sender Player player) {
        new TipInventory(battleCore, player, battleAPI).openInventory();
    }

    public TipCommand(BattleCore battleCore, BattleAPI battleAPI) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
    }
}
