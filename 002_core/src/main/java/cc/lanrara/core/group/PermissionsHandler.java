package cc.lanrara.core.group;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.profile.Profile;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Gives an online player the permissions of the "default" group and of every group the profile
 * holds, through one attachment per player that is replaced on each call.
 */
public class PermissionsHandler {

    private final JavaPlugin javaPlugin;
    private final Map<UUID, PermissionAttachment> attachments = new ConcurrentHashMap<>();

    public PermissionsHandler(JavaPlugin javaPlugin) {
        this.javaPlugin = javaPlugin;
    }

    /**
     * Does nothing for an offline player (null).
     */
    public void addPermissions(Player player, Profile profile) {
        if (player == null || profile == null) return;

        PermissionAttachment old = attachments.remove(player.getUniqueId());
        if (old != null) {
            try {
                player.removeAttachment(old);
            } catch (IllegalArgumentException ignored) {
                // the attachment went with an earlier session of this player
            }
        }

        PermissionAttachment attachment = player.addAttachment(javaPlugin);
        Group defaultGroup = ((BattleCore) javaPlugin).getBattleAPI().getGroupManager().getGroup("default");
        if (defaultGroup != null) defaultGroup.getPermissions().forEach(permission -> attachment.setPermission(permission, true));
        for (Group group : profile.getPermissionGroups()) {
            if (group != null) group.getPermissions().forEach(permission -> attachment.setPermission(permission, true));
        }

        attachments.put(player.getUniqueId(), attachment);
    }
}
