/*
 * Implements /grantlist as a BattleCommand. It checks that the sender is a player holding
 * core.grant and looks up the named player's offline profile in an async task. It then schedules
 * the opening of a grants list inventory for the sender with TaskUtil.run.
 */
package cc.lanrara.core.commands.admin.grant;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.inventory.GrantsListInventory;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.command.BattleCommand;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class GrantListCommand extends BattleCommand {


    private final BattleCore battleCore;
    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;

    public GrantListCommand(BattleCore battleCore, BattleAPI battleAPI) {
        super("grantlist");
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
        profileManager = battleAPI.getProfileManager();
    }

    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Non-player senders are turned away here, before the sender is cast to Player below.
        if (!(commandSender instanceof Player)) {
            commandSender.sendMessage("Hey ill add this soon.");
            return true;
        }

        if (!testPermission(commandSender, "core.grant")) {
            return true;
        }

        // When no player name is given, only the help text is shown and no lookup starts.
        if (args.length < 1) {
            sendHelp(commandSender);
            return true;
        }

        Player creator = ((Player) commandSender);
        // The lookup runs through TaskUtil.runAsync, and onCommand returns true before it
        // finishes, so the "not found" message or the inventory reaches the sender later.
        TaskUtil.runAsync(battleCore, () -> {
            TempInfoStoreProfile targetProfile = battleAPI.getOfflineProfile(args[0], true);

            if (targetProfile == null) {
                commandSender.sendMessage(ChatColor.RED + "Player not found!");
                return;
            }

            // The inventory is opened through TaskUtil.run rather than runAsync, which keeps the
            // inventory work apart from the asynchronous profile lookup.
            TaskUtil.run(battleCore, () -> new GrantsListInventory(battleCore, battleAPI, creator, targetProfile).openInventory());
        });
        return true;
    }

    /**
     * Prints a one-line usage hint between two red strikethrough separator lines.
     */
    @Override
    public void sendHelp(CommandSender commandSender) {
        commandSender.sendMessage(ChatColor.RED.toString() + ChatColor.STRIKETHROUGH + "-----------------------------------------------");
        commandSender.sendMessage(ChatColor.GRAY + " \u00bb " + ChatColor.WHITE + "/grantlist <player>");
        commandSender.sendMessage(ChatColor.RED.toString() + ChatColor.STRIKETHROUGH + "-----------------------------------------------");
    }
}
