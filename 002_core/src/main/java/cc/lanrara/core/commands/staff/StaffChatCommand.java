/*
 * Relays a staff chat message through the Redis manager for players holding core.staff. If the
 * sender's profile is not loaded, the command returns silently. The sender's own Staff
 * Notifications setting must also be on before writeStaffChat is called with the profile and the
 * full message text.
 */
package cc.lanrara.core.commands.staff;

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

public class StaffChatCommand {

    private final ProfileManager profileManager;
    private final RedisManager redisManager;

    public StaffChatCommand(BattleAPI battleAPI) {
        this.profileManager = battleAPI.getProfileManager();
        this.redisManager = battleAPI.getRedisManager();
    }

    @Command(name = "", desc = "Allows staff to chat to other staff", usage="<message>")
    @Require("core.staff")
    public void onStaffChat(@Sender Player player, @Text String message) {
        Profile profile = profileManager.getProfile(player);
        if (profile == null) return;

        // The sender's own Staff Notifications toggle controls sending: with it off, only the red
        // refusal is shown and nothing is written.
        if (!profile.getProfileSettings().getToggleableSetting("Staff Notifications").getValue()) {
            player.sendMessage(ChatColor.RED + "You have staff notifications disabled, enable them to send messages.");
            return;
        }

        redisManager.writeStaffChat(profile, message);
    }

}
