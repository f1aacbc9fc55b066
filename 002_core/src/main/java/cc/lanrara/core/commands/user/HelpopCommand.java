/*
 * Handles a player's help request: it looks up the sender's profile, confirms the send in chat,
 * and passes the profile and the full message text to the Redis manager to be written. Both
 * managers are taken once from the API at construction.
 */
package cc.lanrara.core.commands.user;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.redis.RedisManager;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class HelpopCommand {

    private final ProfileManager profileManager;
    private final RedisManager redisManager;

    public HelpopCommand(BattleAPI battleAPI) {
        this.profileManager = battleAPI.getProfileManager();
        this.redisManager = battleAPI.getRedisManager();
    }

    @Command(name = "", desc = "Allows users to request help!", usage = "<message>")
    public void onHelpop(@Sender Player player, @Text String message) {
        Profile profile = profileManager.getProfile(player);
        // A player without a loaded profile gets no confirmation, and nothing is written.
        if (profile == null) return;

        player.sendMessage(ChatColor.GREEN + "You have sent a helpop request to the staff team.");
        redisManager.writeHelpop(profile, message);
    }

}
