/*
 * Opens the settings category menu for the sending player. The profile is fetched from the profile
 * manager on each use and handed straight to the menu, which is given no other object.
 */
package cc.lanrara.core.commands.user;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.menu.settings.CategorySettingsMenu;
import cc.lanrara.core.profile.Profile;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class SettingsCommand {

    private final BattleAPI battleAPI;

    @Command(name = "", desc = "Allows user to change settings")
    public void settings(@Sender Player player) {
        Profile profile = battleAPI.getProfileManager().getProfile(player);
        new CategorySettingsMenu(profile).open(player);
    }

    public SettingsCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
