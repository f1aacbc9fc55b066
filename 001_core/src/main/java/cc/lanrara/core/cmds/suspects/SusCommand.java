/*
 * Manages suspect notes on player profiles. One command opens the suspect menu. Another appends a
 * note holding the reason, a UTC date and the sender's name, and a third clears all notes. Add and
 * remove work only on a player online on this server, and both save the profile asynchronously
 * after messaging the sender.
 */
package cc.lanrara.core.cmds.suspects;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.suspect.SuspectData;
import cc.lanrara.core.suspect.menu.SuspectMenu;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SusCommand {

    @Command(names = {"sus", "suspects"}, permission = "TRIALMOD", requiresPlayer = true)
    public static void openSuspectGUI(Player sender) {
        new SuspectMenu(sender).openInventory();
    }

    @Command(names = {"sus add", "suspects add"}, permission = "TRIALMOD")
    public static void addSuspect(Player sender, @Param(name = "target") String targetName,
                                  @Param(name = "reason", wildcard = true) String reason) {
        // Bukkit.getPlayer only finds online players by name, so anyone offline gets the cannot be
        // found message and no note is written.
        Player target = Bukkit.getPlayer(targetName);
        if (target != null) {
            Profile targetProfile = Profile.getByPlayer(target);
            targetProfile.getSuspectData().getSuspectNotes().add(new SuspectData.SuspectNote(reason, getDate(), sender.getName()));
            sender.sendMessage(ChatColor.GREEN + "You have added " + target.getName() + " to the suspect list!");

            targetProfile.asyncSave();
            return;
        }
        sender.sendMessage(ChatColor.RED + targetName + " cannot be found on the server!");
    }

    @Command(names = {"sus remove", "suspects remove"}, permission = "TRIALMOD", async = true)
    public static void removeSuspect(Player sender, @Param(name = "target") String targetName) {
        Player target = Bukkit.getPlayer(targetName);
        if (target != null) {
            Profile targetProfile = Profile.getByPlayer(target);
            // All notes for the target are dropped at once, not a single entry.
            targetProfile.getSuspectData().getSuspectNotes().clear();
            sender.sendMessage(ChatColor.GREEN + "You have removed " + target.getName() + " from the suspect list!");

            targetProfile.asyncSave();
            return;
        }
        sender.sendMessage(ChatColor.RED + targetName + " cannot be found on the server!");
    }

    /**
     * Builds a calendar in the zone named Universal and sets that same zone on the formatter, so
     * the date is computed in that zone whatever the server's default zone is. The output is a
     * two-digit day, a short English month name and a four-digit year, separated by spaces.
     */
    public static String getDate() {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Universal"));
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        sdf.setTimeZone(calendar.getTimeZone());
        return sdf.format(calendar.getTime());
    }
}
