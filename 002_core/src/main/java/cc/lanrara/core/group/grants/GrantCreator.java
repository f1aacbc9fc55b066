/*
 * Collects the details of a grant for one target and applies it to that target's profile. The
 * start time is fixed when the creator is built. The group and end time come from the constructor
 * or the setters. processGrant adds the Grant from toGrant to the target's grant list, saves the
 * profile and tells Redis. It then messages the creator.
 */
package cc.lanrara.core.group.grants;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.TimeUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

@SuppressWarnings("unused") public class GrantCreator {

    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;

    private final TempInfoStoreProfile targetProfile;
    private final TempInfoStoreProfile creatorProfile;

    /**
     * Set by TimeUtil.currentTime() when this object is built, not when processGrant runs.
     */
    private final long startTime;
    private final String reason;

    private long endTime;

    private Group group;

    /**
     * Leaves group null and endTime 0. Call setGroup and setEndTime before toGrant or
     * processGrant, because processGrant reads group.getRankName().
     */
    public GrantCreator(BattleAPI battleAPI, ProfileManager profileManager, TempInfoStoreProfile targetProfile, TempInfoStoreProfile creatorProfile, String reason) {
        this.startTime = TimeUtil.currentTime();
        this.battleAPI = battleAPI;
        this.profileManager = profileManager;
        this.targetProfile = targetProfile;
        this.creatorProfile = creatorProfile;
        this.reason = reason;
    }

    /**
     * endTime is unboxed into the long field, so passing null throws.
     */
    public GrantCreator(BattleAPI battleAPI, ProfileManager profileManager, TempInfoStoreProfile targetProfile, TempInfoStoreProfile creatorProfile, String reason, Group group, Long endTime) {
        this.startTime = TimeUtil.currentTime();
        this.battleAPI = battleAPI;
        this.profileManager = profileManager;
        this.targetProfile = targetProfile;
        this.creatorProfile = creatorProfile;
        this.group = group;
        this.endTime = endTime;
        this.reason = reason;
    }

    /**
     * Copies the current field values into a new Grant on each call. The target is not stored in
     * it because the grant goes into the target's own list.
     */
    public Grant toGrant() {
        return new Grant(
                group,
                creatorProfile,
                startTime,
                endTime,
                reason
        );
    }

    @SuppressWarnings("deprecation") public void processGrant(JavaPlugin javaPlugin) {
        // The target counts as offline when getPlayer returns null or the player reports not
        // online. In that case the profile has to be loaded from storage.
        if (Bukkit.getPlayer(targetProfile.getUuid()) == null || !Bukkit.getPlayer(targetProfile.getUuid()).isOnline()) {

            // Runs off the calling thread, so processGrant returns before the grant is saved and
            // the creator message below may be sent first.
            TaskUtil.runAsync(javaPlugin, () -> {
                // getOrCreate and then loadOfflineProfile fill an entry for a player who is not
                // cached.
                Profile profile = profileManager.getOrCreate(targetProfile.getUuid());
                profile.loadOfflineProfile(battleAPI);

                profile.getGrantsData().getUserGrants().add(toGrant());
                profile.update(javaPlugin, battleAPI, false);

                // The entry is dropped after the save so that an offline player is not left in the
                // manager.
                profileManager.removeUser(profile.getUuid());
                battleAPI.log("Updated user "+targetProfile.getName()+"'s grants.");

                battleAPI.getRedisManager().writeProfileUpdateRank(profile);
            });

        } else {

            // The online path expects a cached profile. refreshGrants runs before the update so
            // the new grant is applied right away, and the player is told the rank name.
            Profile profile = profileManager.getProfile(targetProfile.getUuid());
            profile.getGrantsData().getUserGrants().add(toGrant());
            profile.refreshGrants(battleAPI);
            profile.update(javaPlugin, battleAPI, true);

            Bukkit.getPlayer(targetProfile.getUuid()).sendMessage(ChatColor.GREEN + "You have been granted with the rank " + ChatColor.WHITE + group.getRankName());
            battleAPI.log("Updated user "+targetProfile.getName()+"'s grants.");

            // Both paths end by writing the saved profile as a rank update through the Redis
            // manager.
            battleAPI.getRedisManager().writeProfileUpdateRank(profile);
        }

        // Compared by reference with the console user, so only that exact object skips the message
        // to the creator.
        if (creatorProfile != battleAPI.getConsoleUser()){
            Bukkit.getPlayer(creatorProfile.getUuid()).sendMessage(ChatColor.GREEN + "You have granted " + ChatColor.WHITE + targetProfile.getName() + ChatColor.GREEN + " with the rank " + ChatColor.WHITE + group.getRankName());
        }


    }

    public TempInfoStoreProfile getTargetProfile() {
        return targetProfile;
    }

    public TempInfoStoreProfile getCreatorProfile() {
        return creatorProfile;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getReason() {
        return reason;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public Group getGroup() {
        return group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }
}
