/*
 * Handles /suspect for players who pass the core.staff check. With no arguments it opens the
 * suspect inventory. With add, an online player's name and some note words, it appends a dated
 * SuspectNote to that player's profile and saves it asynchronously. Other argument shapes produce
 * no output, and getDate supplies the note's timestamp string.
 */
package cc.lanrara.core.commands.staff;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.inventory.SuspectInventory;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.data.SuspectData;
import cc.lanrara.core.util.command.BattleCommand;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SuspectCommand extends BattleCommand {
    private final BattleCore battleCore;
    private final BattleAPI battleAPI;

    public SuspectCommand(BattleCore battleCore, BattleAPI battleAPI) {
        super("suspect");

        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
    }

    @Override
    public boolean onCommand(CommandSender commandSender, Command command, String commandLabel, String[] args) {
        if (!(commandSender instanceof Player)) return true;

        if (!testPermission(commandSender, "core.staff")) return true;

        Player player = (Player) commandSender;

        if (args.length < 1) {
            new SuspectInventory(battleCore, player, battleAPI).openInventory();
            return true;
        }

        // add needs at least three arguments, a target and one note word, so /suspect add Bob on
        // its own falls through to return true with no message.
        if (args[0].equalsIgnoreCase("add") && args.length > 2) {
            Player targetPlayer = Bukkit.getPlayer(args[1]);

            if (targetPlayer != null) {
                Profile targetProfile = battleAPI.getProfileManager().getProfile(targetPlayer);
                StringBuilder stringBuilder = new StringBuilder();

                // Words from index 2 onward are joined with a space after each, so add Bob flying
                // fast stores the note flying fast with a trailing space.
                for (int i = 2; i < args.length; i++) {
                    stringBuilder.append(args[i]).append(" ");
                }

                targetProfile.getSuspectData().getSuspectNotes().add(new SuspectData.SuspectNote(stringBuilder.toString(), getDate(), player.getName()));

                player.sendMessage(ChatColor.GREEN + "You have added " + targetPlayer.getName() + " to the suspect list!");

                targetProfile.saveProfileAsynchronously(battleCore, battleAPI);
            } else {
                player.sendMessage(ChatColor.RED + args[1] + " cannot be found on the server!");
            }
        }
        return true;
    }

    private String getDate() {
        // Formats the current time in the Universal zone as a two-digit day, English short month
        // and four-digit year. Setting the formatter's zone matters because SimpleDateFormat
        // otherwise uses the JVM default zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Universal"));

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

        simpleDateFormat.setTimeZone(calendar.getTimeZone());

        return simpleDateFormat.format(calendar.getTime());
    }
}
