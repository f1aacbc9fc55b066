/*
 * Grants or revokes one permission node on a stored player profile. The permission text is
 * lower-cased before every check, add and remove. The duration text is parsed first, so a bad
 * duration stops the command even when revoking. A grant records the current server type name, the
 * global flag and an expiry, and either change is then saved asynchronously. Apart from the
 * duration error, feedback is sent only when msg is true.
 */
package cc.lanrara.core.cmds.permissions;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.permission.Permission;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.time.Duration;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class AddPermissionsCommand {

    @Command(names = "addperm", permission = "HEADDEVELOPER", async = true)
    public static void setperm(CommandSender sender, @Param(name = "player") UUID uuid, @Param(name = "permission") String permission, @Param(name = "permit|negate") boolean permit, @Param(name = "duration") String time, @Param(name = "global", defaultValue = "true") boolean global, @Param(name = "msg", defaultValue = "false")boolean msg) {
        Profile profile = Profile.getByUuid(uuid);

        Duration duration = Duration.fromString(time);

        // Duration.fromString reports an unusable string as a value of -1. Because this check runs
        // before permit is read, a revoke also needs a valid duration.
        if (duration.getValue() == -1L) {
            sender.sendMessage(CC.RED + "That duration is not valid.");
            sender.sendMessage(CC.RED + "Example: [perm/1y1m1w1d]");
            return;
        }

        long expiresAt;

        // PermitPermission
        if (permit) {
            // A duplicate grant returns before any save happens, and says nothing unless msg is
            // set.
            if (profile.hasPermission(permission.toLowerCase())) {
                if (msg) {
                    sender.sendMessage(CC.RED + "This player already has this permission.");
                }
                return;
            }
            // Only the words perm and permanent give an expiry of -1. Any other duration becomes
            // an absolute time: with the clock at 1000 and a parsed value of 500, the grant
            // expires at 1500.
            expiresAt = (time.equalsIgnoreCase("permanent") || time.equalsIgnoreCase("perm")) ? -1L : System.currentTimeMillis() + duration.getValue();
            profile.addPermission(new Permission(permission.toLowerCase(), CorePlugin.getInstance().getServerType().name(), global, expiresAt));
        } else { // UnpermitPermission
            if (!profile.hasPermission(permission.toLowerCase())) {
                if (msg) {
                    sender.sendMessage(CC.RED + "This player doesn't have this permission.");
                }
                return;
            }
            profile.removePermission(permission.toLowerCase());
        }
        profile.asyncSave();

        if (msg) {
            sender.sendMessage(CC.GREEN + "Permissions reloaded for " + StormUUIDCache.name(profile.getUuid()));
        }
    }

}
