/*
 * Removes every stored permission from a profile. It then calls setupAttachment(true) and saves
 * asynchronously, and confirms to the sender only when msg is true.
 */
package cc.lanrara.core.cmds.permissions;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public class ClearPermsCommand {

    @Command(names = "clearperms", permission = "HEADDEVELOPER", async = true)
    public static void clearperms(CommandSender sender, @Param(name = "player") UUID uuid, @Param(name = "msg", defaultValue = "false")boolean msg) {
        Profile profile = Profile.getByUuid(uuid);

        profile.getPermissions().clear();

        // The attachment is rebuilt after the clear, so it is built from the emptied list.
        profile.setupAttachment(true);

        profile.asyncSave();

        if (msg) {
            sender.sendMessage(CC.GREEN + "Permissions clear for " + StormUUIDCache.name(profile.getUuid()));
        }
    }

}
