/*
 * Holds two staff commands over a profile's permissions. One lists the stored permission names
 * with their count. The other rebuilds an online player's attachment from the profile already
 * held.
 */
package cc.lanrara.core.cmds.permissions;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CheckPermissionsCommand {

    @Command(names = "checkperms", permission = "SENIORADMINISTRATOR", async = true)
    public static void listperms(CommandSender sender, @Param(name = "player") OfflinePlayer player) {

        final Profile profile = Profile.getByUuid(player.getUniqueId());

        // An unresolved profile ends the command with no reply to the sender.
        if (profile == null) {
            return;
        }

        if (profile.getPermissions().isEmpty()) {
            sender.sendMessage(CC.translate("&cThis player doesn't have any permission."));
            return;
        }

        sender.sendMessage(CC.translate("&cPermissions: &7(" + profile.getPermissions().size() + "&7) " + "&f" + profile.getPermissionsNames()));

    }

    @Command(names = "reloadperms", permission = "HEADDEVELOPER", async = true)
    public static void reloadperms(CommandSender sender, @Param(name = "player") Player player) {

        // The profile is only looked up if it is available; when none comes back, nothing is
        // rebuilt and no message is sent.
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        if (profile == null) return;

        profile.setupAttachment(true);

        sender.sendMessage(CC.GREEN + "Permissions reloaded.");

    }

}
