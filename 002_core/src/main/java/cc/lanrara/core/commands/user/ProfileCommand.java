/*
 * Opens the profile menu, either for the sender or, given a name, for another player. The sender's
 * own profile is read directly from the profile manager, while a named profile is looked up inside
 * an async task so the name lookup runs off the calling thread.
 */
package cc.lanrara.core.commands.user;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.menu.profile.ProfileMenu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.TaskUtil;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ProfileCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;

    @Command(name = "", desc = "Allows you to view your profile.", usage = "<target>")
    public void onProfile(@Sender Player player, @OptArg String target) {
        if (target == null) {
            new ProfileMenu(battleAPI, battleAPI.getProfileManager().getProfile(player)).open(player);
        } else {
            // The core instance is kept only to schedule this task.
            TaskUtil.runAsync(this.battleCore, () -> {
                Profile profile = battleAPI.getProfileByName(target);
                // An unknown name ends with an error message and no menu.
                if (profile == null) {
                    player.sendMessage(ChatColor.RED + "Error: Player not found!");
                    return;
                }

                new ProfileMenu(battleAPI, profile).open(player);
            });
        }
    }

    public ProfileCommand(BattleCore battleCore, BattleAPI battleAPI) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
    }
}
