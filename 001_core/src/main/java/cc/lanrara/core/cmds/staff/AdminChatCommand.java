/*
 * Toggles the admin chat flag on the player's loaded profile and reports the new state; nothing
 * happens if no profile is available.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AdminChatCommand {

    @Command(names = {"ac", "adminchat"}, permission = "JUNIORADMINISTRATOR", requiresPlayer = true, async = true)
    public static void adminchat(Player player) {
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        if (profile == null) {
            return;
        }

        // The reply is chosen from the state read after the toggle, so the green message means the
        // flag is now on.
        profile.toggleAdminchat();
        if (profile.isAdminchat()) {
            player.sendMessage(ChatColor.GREEN + "You have been added to the admin chat.");
        } else {
            player.sendMessage(ChatColor.RED + "You have been removed from the admin chat.");
        }
    }
}
