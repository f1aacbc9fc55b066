/*
 * Lets a sender holding core.cmd.announce broadcast a message across the network. The sender's
 * profile is looked up and handed, with the text, to the Redis manager's announcement writer.
 */
package cc.lanrara.core.commands.staff;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import org.bukkit.entity.Player;

public class AnnounceCommand {
    private final BattleAPI battleAPI;

    public AnnounceCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }

    @Command(name ="", desc="Allows you to broadcast to the network", usage="<message>")
    @Require("core.cmd.announce")
    public void announce(@Sender Player player, @Text String message) {
        Profile profile = battleAPI.getProfileManager().getProfile(player);
        battleAPI.getRedisManager().writeAnnouncement(profile, message);
    }
}
