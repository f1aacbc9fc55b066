/*
 * Flips the sender's staff chat flag on their profile and tells them whether they joined or left
 * it; the command is registered to run asynchronously.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class StaffChatCommand {

    @Command(names = {"staffchat","sc"}, permission = "TRIALMOD", requiresPlayer = true , async = true)
    public static void staffmode(Player sender) {
        Profile profile = Profile.getByUuidIfAvailable(sender.getUniqueId());
        if (profile == null) return;

        profile.setStaffchat(!profile.isStaffchat());
        // The flag is read after it has been flipped, so true means the sender was just added.
        if(profile.isStaffchat()){
            sender.sendMessage(ChatColor.GREEN + "You have been added to the staff chat.");
        }else{
            sender.sendMessage(ChatColor.RED + "You have been removed from the staff chat.");
        }
    }
}
