/*
 * Extends Thread, but all the work is done by a five-thread scheduled pool created in the
 * constructor, which runs ProfileManager every 100 ms from the start. Each tick first sets up
 * profiles for online players missing from the Profile map. It then goes through every cached
 * profile to refresh permissions and grants. Last, it unloads offline profiles that are flagged
 * for removal and alerts staff if that player was frozen.
 */
package cc.lanrara.core.profile.thread;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.cmds.staff.FreezeCommand;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.event.ProfileLoadEvent;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.chat.Clickable;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ProfileManagerThread extends Thread {

    /**
     * A fixed-rate task never overlaps with itself, so only one pool thread runs ProfileManager at
     * any moment.
     */
    private final ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(5, TaskUtil.newThreadFactory("Profile Manager - %d"));

    public ProfileManagerThread() {
        // Makes cancelled tasks leave the queue straight away instead of waiting for their
        // scheduled time.
        executor.setRemoveOnCancelPolicy(true);
        executor.scheduleAtFixedRate(new ProfileManager(), 0L, 100L, TimeUnit.MILLISECONDS);
    }
    private class ProfileManager implements Runnable {
        @Override
        public void run() {
            try {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    // Players whose UUID is already in the map are skipped, so setup is only tried
                    // for players not yet cached.
                    if (Profile.getProfiles().containsKey(player.getUniqueId())) continue;

                    Profile profile = Profile.getByUuid(player.getUniqueId());

                    // setLoaded(true) below stops this block from running twice for the same
                    // profile.
                    if (!profile.isLoaded()) {

                        StormUUIDCache.update(player.getUniqueId(), player.getName());

                        profile.setLastSeen(new Date().getTime());
                        profile.setConnectedServer(CorePlugin.getInstance().getServerId());
                        profile.setLatestaddress(player.getAddress().getAddress().getHostAddress());
                        profile.setOnline(true);
                        profile.setLoaded(true);
                        profile.save();

                        // Staff join notices cover TRIALMOD and every rank above it, while partner
                        // notices need exactly the PARTNER rank.
                        if (profile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
                            CorePlugin.getInstance().getRedisManager().writeStaffJoin(player.getName() ,profile.getRank(), CorePlugin.getInstance().getServerId());
                        }
                        if (profile.getRank().equals(Rank.PARTNER)) {
                            CorePlugin.getInstance().getRedisManager().writePartnerJoin(player.getName() ,profile.getRank(), CorePlugin.getInstance().getServerId());
                        }

                        profile.setupAttachment(true);

                        // The load event is handed to TaskUtil.run instead of being fired from
                        // this pool thread.
                        TaskUtil.run(CorePlugin.getInstance(), () -> {
                            ProfileLoadEvent createEvent = new ProfileLoadEvent(player);
                            Bukkit.getPluginManager().callEvent(createEvent);
                        });

                    }
                }

                // Refresh permissions and grants, and unload profiles of players who have left
                Profile.getProfiles().forEach((uuid, profile) -> {

                    // Runs every tick for every cached profile, online or not, before the offline
                    // check.
                    profile.checkPerms();
                    profile.checkGrants();

                    // A profile is unloaded only if its player is offline and isShouldRemove is
                    // set. Otherwise it stays cached and is checked again on the next tick.
                    if (Bukkit.getPlayer(uuid) == null) {
                        if (profile.isShouldRemove()) {
                            profile.setOnline(false);
                            profile.save();
                            Profile.getProfiles().remove(uuid);

                            // Returning from the lambda moves on to the next profile, so staff are
                            // only alerted when the UUID was in the freeze map.
                            if (FreezeCommand.freezes.remove(uuid) == null) return;

                            for (Player player : Bukkit.getOnlinePlayers()) {

                                Profile staffProfile = Profile.getByUuidIfAvailable(player.getUniqueId());

                                if (staffProfile != null && staffProfile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {

                                    // The alert shows the player's cached name and offers a click
                                    // that runs a ban command with a fixed reason.
                                    Clickable clickable = new Clickable(ChatColor.RED.toString() + ChatColor.BOLD + StormUUIDCache.name(uuid) + " logged out while frozen.", CC.GREEN + "Click to ban this user", "/ban " + StormUUIDCache.name(uuid) + " Refuse to ss");

                                    clickable.sendToPlayer(player);

                                }

                            }

                        }

                    }

                });

            } catch (Throwable t) {
                // Catching every Throwable matters because an exception escaping a
                // scheduleAtFixedRate task would stop all later runs.
                t.printStackTrace();
            }
        }
    }
}
