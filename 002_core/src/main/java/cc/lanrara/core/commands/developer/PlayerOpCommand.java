/*
 * Toggles operator status for the calling player. Besides the core.op permission, the player's
 * profile must have a group whose assign power is at least 100, judged by the group that ranks
 * highest for ASSIGN. If the check passes, operator status is flipped and the player is told the
 * new state.
 */
package cc.lanrara.core.commands.developer;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.profile.Profile;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PlayerOpCommand {

    private final BattleAPI battleAPI;

    @Command(name = "", desc = "Allows you to op yourself.")
    @Require(value = "core.op")
    public void opCommand(@Sender Player player) {
        Profile profile = battleAPI.getProfileManager().getProfile(player);

        // A player whose highest assign power is 99 is refused; 100 or more passes.
        if (profile.getHighest(GroupPower.ASSIGN).getAssignPower() < 100) {
            player.sendMessage(ChatColor.RED + "You do not have enough power to execute this command!");
            return;
        }

        // Operator status is flipped each time, so the same command both grants and removes it.
        player.setOp(!player.isOp());
        player.sendMessage(ChatColor.YELLOW + " You are " + (player.isOp() ? "now" : "no longer") + " OP");
    }

    public PlayerOpCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
