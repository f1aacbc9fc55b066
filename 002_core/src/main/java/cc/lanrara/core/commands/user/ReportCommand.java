/*
 * Lets a player report another player with a free-text reason. The sender's profile, the reported
 * player's name and the reason go to the Redis manager after the sender is told the report was
 * sent.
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

public class ReportCommand {

    private final ProfileManager profileManager;
    private final RedisManager redisManager;

    public ReportCommand(BattleAPI battleAPI) {
        this.profileManager = battleAPI.getProfileManager();
        this.redisManager = battleAPI.getRedisManager();
    }

    @Command(name = "", desc = "Allows users to report others", usage = "<player> <reason>")
    public void onReport(@Sender Player player, Player reported, @Text String message) {
        Profile profile = profileManager.getProfile(player);
        if (profile == null) return;

        player.sendMessage(ChatColor.GREEN + "You have sent a report request to the staff team.");
        redisManager.writeReport(profile, reported.getName(), message);
    }

}
