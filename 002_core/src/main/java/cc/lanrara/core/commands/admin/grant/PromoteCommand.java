/*
 * Promotes a player to the next staff group. It picks the staff group with the lowest format
 * weight above the target's highest prefix group and checks the sender's assign power against it.
 * It then closes the target's active grants at the current weight, adds a grant for the new group,
 * and pushes the changed grant list to the target's online or offline profile. The change is also
 * published as a rank update through the Redis manager.
 */
package cc.lanrara.core.commands.admin.grant;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.group.GroupManager;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.group.grants.Grant;
import cc.lanrara.core.group.grants.GrantCreator;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.TimeUtil;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import java.util.TreeMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PromoteCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;
    private final GroupManager groupManager;

    @Command(name = "", desc = "Promote a player", usage = "<player> [<reason>]")
    @Require("core.grant")
    public void promotePlayer(@Sender Player player, TempInfoStoreProfile targetProfile, @OptArg("Promoted") @Text String reason) {

        // The map is keyed by format weight, so firstKey gives the lowest weight above the current
        // one; if two staff groups share a weight, only the one iterated last is kept.
        TreeMap<Integer, Group> groupTreeMap = new TreeMap<>();

        Group current = targetProfile.getHighest(GroupPower.PREFIX);

        for (Group group : groupManager.getPermissionGroupHashMap().values()) {
            if (!group.isStaff()) {
                continue;
            }

            // For example, with a current weight of 10 and staff groups at 5, 20 and 30, only 20
            // and 30 are stored, and 20 becomes the next rank.
            if (group.getFormatWeight() > current.getFormatWeight()) {
                groupTreeMap.put(group.getFormatWeight(), group);
            }
        }

        // An empty map means no staff group outranks the target's current group. The size check
        // must come first because TreeMap.firstKey throws on an empty map.
        if (groupTreeMap.size() == 0 || groupTreeMap.firstKey() == null) {
            player.sendMessage(ChatColor.RED + "Error: Cannot find next rank for promotion.");
            return;
        }

        Group nextGroup = groupTreeMap.get(groupTreeMap.firstKey());

        if (nextGroup == null) {
            player.sendMessage(ChatColor.RED + "Error: Cannot find next rank for promotion.");
            return;
        }

        TempInfoStoreProfile profile = profileManager.getProfile(player).getTempUser();

        // The sender's highest assign group must reach the next group's needed assign power; for
        // example, an assign power of 50 against a needed 60 is refused.
        if (profile.getHighest(GroupPower.ASSIGN).getAssignPower() < nextGroup.getNeededAssignPower()) {
            player.sendMessage(ChatColor.RED + "Error: You are unable to promote someone to a higher rank than yourself.");
            return;
        }

        // Each grant still active at the target's current format weight is marked as removed by
        // the sender, now, with a promotion reason; the default rank grant and grants that were
        // already removed are skipped.
        for (Grant grant : targetProfile.getGrantList()) {
            if (grant.getGroup().getRankName().equalsIgnoreCase("default")) {
                continue;
            }
            if (grant.getRemover() != null) {
                continue;
            }
            if (grant.getGroup().getFormatWeight() != current.getFormatWeight()) {
                continue;
            }
            grant.setRemover(profile);
            grant.setRemoveTime(TimeUtil.currentTime());
            grant.setRemoveReason("Promoted by - " + player.getName());
        }

        GrantCreator grantCreator = new GrantCreator(battleAPI, profileManager, targetProfile, profile, reason, nextGroup, -1L);
        targetProfile.getGrantList().add(grantCreator.toGrant());
        updateGrants(player, targetProfile);
        player.sendMessage(ChatColor.GREEN + "Promoted : " + ChatColor.WHITE + grantCreator.getTargetProfile().getName() + ChatColor.GREEN + " from " + ChatColor.WHITE + current.getRankName() + " > " + nextGroup.getRankName());
    }

    /**
     * Replaces the stored grant list with the target's edited list. An online target's profile
     * gets prefix, profile and grant refreshes on the calling thread. Otherwise the profile is
     * fetched or created, loaded, updated and removed from the manager inside an async task. The
     * creator's confirmation is sent right away in both branches, so in the offline case it can
     * arrive before that task ends.
     */
    private void updateGrants(Player creator, TempInfoStoreProfile targetProfile) {
        if (Bukkit.getPlayer(targetProfile.getUuid()) != null && Bukkit.getPlayer(targetProfile.getUuid()).isOnline()) {
            Profile profile = profileManager.getProfile(targetProfile.getUuid());
            profile.getGrantsData().getUserGrants().clear();
            profile.getGrantsData().getUserGrants().addAll(targetProfile.getGrantList());
            profile.updatePrefix();
            profile.update(battleCore, battleAPI, true);
            profile.refreshGrants(battleAPI);
            Bukkit.getPlayer(profile.getUuid()).sendMessage(ChatColor.GREEN + "Your permissions have been updated!");
            battleAPI.log("Updated user " + targetProfile.getName() + "'s grants.");
            battleAPI.getRedisManager().writeProfileUpdateRank(profile);

        } else {
            TaskUtil.runAsync(battleCore, () -> {
                Profile offlineProfile = profileManager.getOrCreate(targetProfile.getUuid());
                offlineProfile.loadOfflineProfile(battleAPI);
                offlineProfile.getGrantsData().getUserGrants().clear();
                offlineProfile.getGrantsData().getUserGrants().addAll(targetProfile.getGrantList());
                offlineProfile.update(battleCore, battleAPI, false);
                profileManager.removeUser(offlineProfile.getUuid());
                battleAPI.getRedisManager().writeProfileUpdateRank(offlineProfile);
                battleAPI.log("Updated user " + targetProfile.getName() + "'s grants.");
            });
        }
        creator.sendMessage(ChatColor.GREEN + "You have updated " + ChatColor.WHITE + targetProfile.getName() + ChatColor.GREEN + " Profile with new grants");
    }

    public PromoteCommand(BattleCore battleCore, BattleAPI battleAPI, ProfileManager profileManager, GroupManager groupManager) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
        this.profileManager = profileManager;
        this.groupManager = groupManager;
    }
}
