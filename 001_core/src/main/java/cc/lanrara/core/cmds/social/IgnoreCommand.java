/*
 * ignore toggles a target UUID in the sender's ignored collection, and ignore list prints that
 * collection as one comma-separated line. Both work only on a profile that is already available
 * for the sender and return silently otherwise.
 */
package cc.lanrara.core.cmds.social;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class IgnoreCommand {

    @Command(names = "ignore", permission = "", requiresPlayer = true, async = true)
    public static void ignore(Player sender, @Param(name = "target") UUID target) {
        Profile profile = Profile.getByUuidIfAvailable(sender.getUniqueId());
        if (profile == null) {
            return;
        }

        // Self-ignore is refused before any change is made; the check compares UUIDs only.
        if (sender.getUniqueId().equals(target)) {
            sender.sendMessage(ChatColor.RED + "You cannot ignore yourself.");
            return;
        }

        // Calling the command twice on the same UUID undoes the first call: if the UUID is present
        // it is removed, and if absent it is added.
        if (profile.getIgnored().contains(target)) {
            profile.getIgnored().remove(target);
            sender.sendMessage(ChatColor.GREEN + "You have unignored " + StormUUIDCache.name(target));
        } else {
            profile.getIgnored().add(target);
            sender.sendMessage(ChatColor.RED + "You have ignored " + StormUUIDCache.name(target));
        }
    }

    @Command(names = "ignore list", permission = "", requiresPlayer = true, async = true)
    public static void list(Player sender) {
        Profile profile = Profile.getByUuidIfAvailable(sender.getUniqueId());
        if (profile == null) {
            return;
        }

        sender.sendMessage(CC.CHAT_SEPARATOR);
        sender.sendMessage(CC.GOLD + "Ignore List:");
        StringBuilder stringBuilder = new StringBuilder();
        for (UUID uuid : profile.getIgnored()) {
            stringBuilder.append(ChatColor.YELLOW).append(StormUUIDCache.name(uuid)).append(ChatColor.GOLD).append(", ");
        }
        // Drops the trailing comma and space the loop leaves after the last name, so "A, B, "
        // becomes "A, B"; the length check keeps an empty builder from being trimmed.
        if (stringBuilder.length() > 2) {
            stringBuilder.setLength(stringBuilder.length() - 2);
        }
        // An empty ignore list prints a red Empty instead of the blank builder.
        sender.sendMessage(profile.getIgnored().isEmpty() ? CC.RED + "Empty" : stringBuilder.toString());
        sender.sendMessage(CC.CHAT_SEPARATOR);
    }
}
