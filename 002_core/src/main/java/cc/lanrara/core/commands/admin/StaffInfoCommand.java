/*
 * Shows how many bans, mutes, kicks and warns a staff member has issued. It does this by asking
 * the battle service for a lookup keyed by the chosen profile's UUID and printing the results to
 * the sender.
 */
package cc.lanrara.core.commands.admin;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.TaskUtil;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class StaffInfoCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;

    public StaffInfoCommand(BattleCore battleCore, BattleAPI battleAPI) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
    }

    @Command(name = "", desc = "Allows you to lookup staffs punishments statistics", usage = "<player>")
    public void staffInfo(@Sender CommandSender commandSender, TempInfoStoreProfile tempInfoStoreProfile) {
        commandSender.sendMessage(ChatColor.RED + "Attempting to load Staff Members Statistics");

        // The lookup and the replies both run inside the task passed to TaskUtil.runAsync. The
        // "Attempting" line therefore always arrives first and the statistics follow later.
        TaskUtil.runAsync(battleCore, () -> {
            // The returned array is read by position as bans, mutes, kicks, warns, so it must hold
            // at least four entries, or the indexing below throws.
            long[] stats = battleAPI.getBattleService().getStaffLookup(tempInfoStoreProfile.getUuid());

            commandSender.sendMessage(ChatColor.GOLD + tempInfoStoreProfile.getName() + "'s Statistics");
            commandSender.sendMessage(ChatColor.GOLD.toString() + ChatColor.STRIKETHROUGH + "------------------------");
            commandSender.sendMessage(ChatColor.YELLOW + "Total Bans: " + ChatColor.WHITE + (stats[0]));
            commandSender.sendMessage(ChatColor.YELLOW + "Total Mutes: " + ChatColor.WHITE + (stats[1]));
            commandSender.sendMessage(ChatColor.YELLOW + "Total Kicks: " + ChatColor.WHITE + (stats[2]));
            commandSender.sendMessage(ChatColor.YELLOW + "Total Warns: " + ChatColor.WHITE + (stats[3]));
        });
    }
}
