/*
 * Console-only commands that wipe stored address and alt-link data from player profiles and save
 * the profiles asynchronously.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class ResetIpsCommand {

    @Command(names={ "removeips" }, permission="console", async = true)
    public static void resetips(CommandSender sender, @Param(name="target") UUID target) {
        Profile profile = Profile.getByUuid(target);

        // Only the latest address field is cleared, and the profile is saved off the main thread.
        profile.setLatestaddress(null);
        profile.asyncSave();

        sender.sendMessage(CC.YELLOW + "You have cleared the addresses for " + StormUUIDCache.name(profile.getUuid()) + ".");
    }

    @Command(names={ "clearalts" }, permission="console", async = true)
    public static void unlinkalts(CommandSender sender, @Param(name="target") UUID target) {
        Profile profile = Profile.getByUuid(target);

        // Each alt loses its own alt list and its address, so the link is removed from both sides.
        for (UUID alt : profile.getAlts()) {
            Profile altProfile = Profile.getByUuid(alt);

            altProfile.getAlts().clear();
            altProfile.setLatestaddress(null);
            altProfile.asyncSave();
        }

        // The target's list is cleared only after the loop, because the loop walks this same list.
        profile.getAlts().clear();

        profile.setLatestaddress(null);
        profile.asyncSave();

        sender.sendMessage(CC.YELLOW + "You have unlinked every alt for " + StormUUIDCache.name(profile.getUuid()) + ".");
    }

}
