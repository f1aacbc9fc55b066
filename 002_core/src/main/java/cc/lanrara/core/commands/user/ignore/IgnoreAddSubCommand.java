/*
 * Adds the target player's UUID to the sender's ignored list if it is not already there, and saves
 * the profile through its update call only in that case. The confirmation message is sent either
 * way.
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

public class IgnoreAddSubCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;

    @Command(name = "add", desc = "")
    public void onIgnoreAddCommand(@Sender Player player, TempInfoStoreProfile targetUser) {
        // The returned profile is used without a null check, so the sender's profile must already
        // be loaded.
        Profile profile = battleAPI.getProfileManager().getProfile(player);

        // The contains check keeps duplicate UUIDs out of the list and skips the update when
        // nothing changes.
        if(!profile.getIgnoredUUIDs().contains(targetUser.getUuid())) {
            profile.getIgnoredUUIDs().add(targetUser.getUuid());

            profile.update(battleCore, battleAPI, true);
        }


        player.sendMessage(ChatColor.GREEN + "Added " + targetUser.getName() + " to your ignore list.");
    }

    public IgnoreAddSubCommand(final BattleCore battleCore, final BattleAPI battleAPI) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
    }

}
