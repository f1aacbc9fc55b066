/*
 * Forwards an admin's message to the other admins by handing it to the Redis manager, using the
 * profile and Redis managers taken from the API once at construction. Before publishing, the
 * sender must have a loaded profile and the "Staff Notifications" setting switched on.
 */
package cc.lanrara.core.commands.admin;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.redis.RedisManager;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AdminChatCommand {

    private final ProfileManager profileManager;
    private final RedisManager redisManager;

    public AdminChatCommand(BattleAPI battleAPI) {
        this.profileManager = battleAPI.getProfileManager();
        this.redisManager = battleAPI.getRedisManager();
    }

    @Command(name = "", desc = "Allows admins to chat to other admins", usage = "<message>")
    @Require("core.admin")
    public void onAdminChat(@Sender Player sender, @Text String message) {
        Profile profile = profileManager.getProfile(sender);
        // A sender with no loaded profile is dropped silently, with no reply.
        if (profile == null) return;

        // Sending is refused while the sender's own staff notifications are turned off.
        if (!profile.getProfileSettings().getToggleableSetting("Staff Notifications").getValue()) {
            sender.sendMessage(ChatColor.RED + "You have staff notifications disabled, enable them to send messages.");
            return;
        }

        redisManager.writeAdminChat(profile, message);
    }

}
