package cc.lanrara.core.commands.user;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.menu.store.StoreMenu;
import cc.lanrara.core.util.command.BattleCommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /store: opens the store menu.
 */
public class StoreCommand extends BattleCommand {

    private final BattleAPI battleAPI;
    private final BattleCore battleCore;

    public StoreCommand(BattleAPI battleAPI, BattleCore battleCore) {
        super("store");
        this.battleAPI = battleAPI;
        this.battleCore = battleCore;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        if (!(commandSender instanceof Player)) return true;

        // Each call builds a fresh menu, so the gold shown is the current balance.
        new StoreMenu(battleAPI, battleAPI.getStoreManager(), battleCore).open((Player) commandSender);
        return true;
    }
}
