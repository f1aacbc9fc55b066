/*
 * Clears the stored alt accounts of a target profile and sends a clear-alts message through
 * RedisManager. An online target is updated on their held profile and told directly. An offline
 * target is loaded, cleared and removed from ProfileManager on an async task.
 */
package cc.lanrara.core.commands.admin;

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

public class WipeAltsCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;

    public WipeAltsCommand(BattleCore battleCore, BattleAPI battleAPI, ProfileManager profileManager) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
        this.profileManager = profileManager;
    }

    @Command(name = "", desc = "Wipe Alt data from a users account", usage = "<player>")
    @Require(value = "core.cmd.wipealts")
    public void wipeAlts(@Sender Player player, TempInfoStoreProfile targetProfile) {
        // A non-null result that is also online selects the in-memory branch. Otherwise the
        // profile is built from stored data.
        if (Bukkit.getPlayer(targetProfile.getUuid()) != null && Bukkit.getPlayer(targetProfile.getUuid()).isOnline()) {
            Profile profile = profileManager.getProfile(targetProfile.getUuid());
            profile.clearAlts(battleCore, battleAPI);
            Bukkit.getPlayer(targetProfile.getUuid()).sendMessage(ChatColor.GREEN + "Your profile Alts have been wiped.");
            battleAPI.log("Updated user " + targetProfile.getName() + "'s alts.");
            battleAPI.getRedisManager().writeProfileClearAlts(profile);
        } else {
            TaskUtil.runAsync(battleCore, () -> {
                // getOrCreate and then loadOfflineProfile fill a profile for a player who is not
                // connected. removeUser afterwards detaches it again, and the Redis write still
                // uses that object.
                Profile offlineProfile = profileManager.getOrCreate(targetProfile.getUuid());
                offlineProfile.loadOfflineProfile(battleAPI);
                offlineProfile.clearAlts(battleCore, battleAPI);

                profileManager.removeUser(offlineProfile.getUuid());
                battleAPI.log("Updated user " + targetProfile.getName() + "'s alts.");
                battleAPI.getRedisManager().writeProfileClearAlts(offlineProfile);
            });
        }

        // Sent straight away in both branches, so in the offline case the confirmation can arrive
        // before the async task has finished.
        player.sendMessage(ChatColor.GREEN + "You have cleared Alts of " + ChatColor.WHITE + targetProfile.getName());
    }

}
