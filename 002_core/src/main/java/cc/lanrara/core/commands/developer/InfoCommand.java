/*
 * Handles /info for holders of core.developer. It replies at once, then fetches the network totals
 * on an async task and sends them as five lines. The stats array is read by position: users, bans,
 * mutes, kicks and warns.
 */
package cc.lanrara.core.commands.developer;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.command.BattleCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;

/**
 * Handles /info: the network's totals of users and punishments.
 */
public class InfoCommand extends BattleCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;

    public InfoCommand(BattleCore battleCore, BattleAPI battleAPI) {
        super("info");
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Returning true when the check fails keeps Bukkit from printing the command's usage.
        if (!testPermission(commandSender, "core.developer")) return true;

        commandSender.sendMessage(ChatColor.RED + "Attempting to load Network Statistics");

        // Five blocking count queries, so they run off the main thread.
        TaskUtil.runAsync(battleCore, () -> {
            // The array must hold at least five values; indexes 0 to 4 are users, bans, mutes,
            // kicks and warns, in that order.
            long[] stats = battleAPI.getBattleService().getInformation();

            // These messages are sent from the async task, not from the main thread.
            commandSender.sendMessage(ChatColor.GOLD + "Network Statistics");
            commandSender.sendMessage(ChatColor.GOLD.toString() + ChatColor.STRIKETHROUGH + "------------------------");
            commandSender.sendMessage(ChatColor.YELLOW + "Total Users: " + ChatColor.WHITE + stats[0]);
            commandSender.sendMessage(ChatColor.YELLOW + "Total Bans: " + ChatColor.WHITE + stats[1]);
            commandSender.sendMessage(ChatColor.YELLOW + "Total Mutes: " + ChatColor.WHITE + stats[2]);
            commandSender.sendMessage(ChatColor.YELLOW + "Total Kicks: " + ChatColor.WHITE + stats[3]);
            commandSender.sendMessage(ChatColor.YELLOW + "Total Warns: " + ChatColor.WHITE + stats[4]);
        });
        // Returns before the totals arrive; they follow later from the task.
        return true;
    }
}
