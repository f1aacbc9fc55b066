/*
 * Removes the target's UUID from the sender's ignored list if it is present, and saves the profile
 * only when something was removed. The confirmation message is sent every time, even when the
 * target was not being ignored.
 */
package cc.lanrara.core.commands.user.ignore;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class IgnoreRemoveSubCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;

    @Command(name = "remove", desc = "")
    public void onIgnoreRemoveCommand(@Sender Player player, TempInfoStoreProfile targetUser) {
        Profile profile = battleAPI.getProfileManager().getProfile(player);

        // Checking first means update runs only when the list actually changed.
        if(profile.getIgnoredUUIDs().contains(targetUser.getUuid())) {
            profile.getIgnoredUUIDs().remove(targetUser.getUuid());

            profile.update(battleCore, battleAPI, true);
        }


        player.sendMessage(ChatColor.GREEN + "Removed " + targetUser.getName() + " to your ignore list.");
    }

    public IgnoreRemoveSubCommand(final BattleCore battleCore, final BattleAPI battleAPI) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
    }

}
