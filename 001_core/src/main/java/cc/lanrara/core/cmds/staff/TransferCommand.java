/*
 * Moves grants, permissions, the active tag and the tag map from one stored profile to another,
 * both looked up by UUID, and saves both profiles. The command is registered to run
 * asynchronously.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class TransferCommand {

    @Command(names = "profiletransfer", permission = "op", async = true)
    public static void transfer(CommandSender sender, @Param(name = "from") UUID from, @Param(name = "target") UUID target) {
        Profile fromProfile = Profile.getByUuid(from);
        Profile targetProfile = Profile.getByUuid(target);

        targetProfile.setGrants(fromProfile.getGrants());
        targetProfile.setPermissions(fromProfile.getPermissions());
        targetProfile.setActiveTag(fromProfile.getActiveTag());
        targetProfile.setTags(fromProfile.getTags());
        targetProfile.save();

        // The source is emptied only after the target has been given its values and saved.
        // Clearing the source first would hand the target the new empty collections.
        fromProfile.setGrants(new HashSet<>());
        fromProfile.setPermissions(new HashSet<>());
        fromProfile.setActiveTag(null);
        fromProfile.setTags(new HashMap<>());
        fromProfile.save();

        // Both names come from the UUID cache, looked up from each profile's UUID.
        sender.sendMessage(CC.YELLOW + "You have transferred from " + StormUUIDCache.name(fromProfile.getUuid()) + "'s profile to " + StormUUIDCache.name(targetProfile.getUuid()) + "'s profile.");
    }
}
