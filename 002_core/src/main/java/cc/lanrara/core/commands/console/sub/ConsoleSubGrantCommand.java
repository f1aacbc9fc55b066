/*
 * Gives a player a group for a set duration or permanently, acting as the console user. The
 * command builds a GrantCreator from the API, profile manager, target profile, console user and
 * reason. It then sets the group and an end time and asks the creator to process the grant against
 * the core plugin instance. Afterwards it reports the target name, rank name and duration back to
 * the console.
 */
package cc.lanrara.core.commands.console.sub;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.group.grants.GrantCreator;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.Duration;
import cc.lanrara.core.util.TimeUtil;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class ConsoleSubGrantCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;

    @Command(name = "grant", desc = "Grant Command", usage = "<player> <group> <duration> <reason...>")
    @Require(value = "core.console.grant")
    public void grantCommandConsole(@Sender CommandSender sender, TempInfoStoreProfile targetProfile, Group group, Duration duration, @Text String reason) {
        if (!(sender instanceof ConsoleCommandSender)) {
            sender.sendMessage(ChatColor.RED + "This is a console only command.");
            return;
        }
        GrantCreator grantCreator = new GrantCreator(
                battleAPI,
                profileManager,
                targetProfile,
                battleAPI.getConsoleUser(),
                reason);

        grantCreator.setGroup(group);
        // A permanent duration is stored as end time -1. Otherwise the end is the current time
        // plus the duration value, so with current time T and value D the end is T + D, and both
        // must share one time unit.
        grantCreator.setEndTime(duration.getValue() == Duration.PERMANENT ? -1 : TimeUtil.currentTime() + duration.getValue());

        // The group and end time must already be set here, because processing reads them from the
        // creator.
        grantCreator.processGrant(battleCore);

        // The same permanent check picks between the word "Permanent" and a readable form of the
        // duration.
        sender.sendMessage(ChatColor.GREEN + "Granted " + ChatColor.WHITE + grantCreator.getTargetProfile().getName() + ChatColor.GREEN + " with rank " + ChatColor.WHITE + group.getRankName() + ChatColor.GREEN + " for " + ChatColor.WHITE + (duration.getValue() == Duration.PERMANENT ? "Permanent" : TimeUtil.getMoreDetailedTime(duration.getValue())));

    }

    /**
     * All three dependencies are supplied by the caller and kept for every later grant.
     */
    public ConsoleSubGrantCommand(BattleCore battleCore, BattleAPI battleAPI, ProfileManager profileManager) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
        this.profileManager = profileManager;
    }

}
