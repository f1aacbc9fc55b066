/*
 * Wipes a player's grants with Profile.clearGrants and publishes the change through the Redis
 * manager. It uses the same online/offline split as the promotion update: a profile already in the
 * manager is changed in place, or one is loaded inside an async task.
 */
package cc.lanrara.core.commands.admin.grant;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.TaskUtil;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class WipeGrantsCommand {
    private final BattleCore battleCore;
    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;

    @Command(name = "", desc = "Wipe Grant data from a users account", usage = "<player>")
    @Require("core.cmd.wipegrants")
    public void wipeGrants(@Sender Player player, TempInfoStoreProfile targetProfile) {
        // Online targets are handled on the calling thread using the profile the manager already
        // holds, and the target is told about the wipe directly.
        if (Bukkit.getPlayer(targetProfile.getUuid()) != null && Bukkit.getPlayer(targetProfile.getUuid()).isOnline()) {
            Profile profile = profileManager.getProfile(targetProfile.getUuid());
            profile.clearGrants(battleCore, battleAPI);
            Bukkit.getPlayer(targetProfile.getUuid()).sendMessage(ChatColor.GREEN + "Your profile grants have been wiped.");
            battleAPI.log("Updated user " + targetProfile.getName() + "'s grants.");
            battleAPI.getRedisManager().writeProfileClearGrants(profile);
        } else {
            // For an offline target, the profile is fetched or created, loaded, wiped and then
            // removed from the manager, so it is held only for the length of this task; the Redis
            // message is written after the log line.
            TaskUtil.runAsync(battleCore, () -> {
                Profile offlineProfile = profileManager.getOrCreate(targetProfile.getUuid());
                offlineProfile.loadOfflineProfile(battleAPI);
                offlineProfile.clearGrants(battleCore, battleAPI);
                profileManager.removeUser(offlineProfile.getUuid());
                battleAPI.log("Updated user " + targetProfile.getName() + "'s grants.");
                battleAPI.getRedisManager().writeProfileClearGrants(offlineProfile);
            });
        }
        // The sender is told straight away, before an offline wipe has necessarily run.
        player.sendMessage(ChatColor.GREEN + "You have cleared grants of " + ChatColor.WHITE + targetProfile.getName());
    }

    public WipeGrantsCommand(BattleCore battleCore, BattleAPI battleAPI, ProfileManager profileManager) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
        this.profileManager = profileManager;
    }
}
