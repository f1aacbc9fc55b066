/*
 * Toggles the sending player's clan chat mode, stored as a flag on their Profile, and reports the
 * new state. Players without a clan are told so; if no Profile is found for their UUID the command
 * ends without any message.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanChatCommand {

    @Command(names = {"c chat", "clan chat", "clans chat", "c c", "clan c", "clans c"}, permission = "")
    public static void chat(Player sender) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender);

        if (clan == null) {
            sender.sendMessage(ChatColor.GRAY + "You are not on a clan!");
            return;
        }

        Profile profile = Profile.getByUuid(sender.getUniqueId());

        if (profile == null) {
            return;
        }

        profile.setClanchat(!profile.isClanchat());

        // Reads the flag after the toggle, so the message shows the state now in effect.
        sender.sendMessage(clan.getColor() + "[Clan] "+CC.YELLOW + "You have " + (profile.isClanchat() ? ChatColor.GREEN + "Enabled" : ChatColor.RED + "Disabled")+ ChatColor.YELLOW +" clan chat.");
    }
}
