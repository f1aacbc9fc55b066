/*
 * Toggles the social spy flag on the sender's loaded profile and tells the sender the new state in
 * colour.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SocialSpyCommand {

    @Command(names = {"socialspy", "spy", "sspy"}, permission = "JUNIORADMINISTRATOR", requiresPlayer = true)
    public static void socialspy(Player sender) {
        Profile profile = Profile.getByUuidIfAvailable(sender.getUniqueId());
        // If no profile is available yet, the command ends silently and the sender gets no
        // message.
        if (profile == null) return;

        profile.setSocialSpy(!profile.isSocialSpy());
        sender.sendMessage(ChatColor.YELLOW + "You have toggled social spy: " + (profile.isSocialSpy() ? ChatColor.GREEN + "ON" : ChatColor.RED + "OFF"));
    }
}
