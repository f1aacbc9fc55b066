/*
 * Provides the cleargrants command, which looks up a profile by UUID, empties its grant list,
 * optionally nulls its active grant first, then calls checkGrants and saves the profile. Only a
 * player sender gets a success message; console gets a reply only when the profile is missing.
 */
package cc.lanrara.core.cmds.rank;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearGrantsCommand {

    @Command(names = {"cleargrants"}, permission = "PLATFORMADMINISTRATOR", async = true)
    public static void rank(CommandSender sender, @Param(name = "target") UUID target, @Param(name = "resetrank", defaultValue = "false") boolean resetrank) {
        Profile profile = Profile.getByUuid(target);
        if (profile == null) {
            sender.sendMessage(CC.RED + "Player information could not be found.");
            return;
        }

        // When resetrank is true, the active grant is dropped before the list is cleared, so
        // checkGrants runs with no active grant set.
        if (resetrank) {
            profile.setActiveGrant(null);
        }

        profile.getGrants().clear();
        // checkGrants runs after the clear, so it sees the empty grant list, and save then
        // persists that state.
        profile.checkGrants();
        profile.save();
        //If a player executes this, send them a message.
        if (sender instanceof Player) {
            sender.sendMessage(ChatColor.GREEN + "Cleared grants of " + StormUUIDCache.name(target) + "!");
        }
    }

}
