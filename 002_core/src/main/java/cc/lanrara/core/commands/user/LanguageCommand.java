/*
 * Opens the language selection menu for the sending player, passing along the API given at
 * construction; this method itself changes no setting.
 */
package cc.lanrara.core.commands.user;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.menu.LanguageMenu;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class LanguageCommand {

    private final BattleAPI battleAPI;

    @Command(name = "", desc = "Allows you to set language")
    public void setLanguage(@Sender Player player) {
        new LanguageMenu(battleAPI).open(player);
    }

    public LanguageCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }

}
