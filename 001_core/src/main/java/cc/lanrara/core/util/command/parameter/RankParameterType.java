/*
 * Maps a rank argument to a Rank constant without regard to case. Short forms and spellings that
 * differ from constant names are matched first, such as TMOD, MOD+, SRMOD, ADMIN, PLATADMIN or
 * HEADDEV. Any other text is looked up by enum name. When that lookup fails, the sender gets a red
 * not-found message quoting the original text and null is returned, so callers must handle null.
 */
package cc.lanrara.core.util.command.parameter;

import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.command.param.ParameterType;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class RankParameterType
        implements ParameterType<Rank> {
    public Rank transform(CommandSender sender, String value) {
        // This runs outside the try block, so an exception here is not caught below.
        String rankname = value.toUpperCase();
        try {
            Rank rank;
            // Example: "tmod" becomes "TMOD" and matches here, giving Rank.TRIALMOD.
            if (rankname.equalsIgnoreCase("TRIALMOD") || rankname.equalsIgnoreCase("TMOD")) {
                rank = Rank.TRIALMOD;
            } else if (rankname.equalsIgnoreCase("MOD")) {
                rank = Rank.MOD;
            } else if (rankname.equalsIgnoreCase("MOD+")) {
                rank = Rank.MODPLUS;
            } else if (rankname.equalsIgnoreCase("SENIORMOD") || rankname.equalsIgnoreCase("SRMOD")) {
                rank = Rank.SENIORMOD;
            } else if (rankname.equalsIgnoreCase("ADMINISTRATOR") || rankname.equalsIgnoreCase("ADMIN")) {
                rank = Rank.ADMINISTRATOR;
            } else if (rankname.equalsIgnoreCase("JRADMIN") || rankname.equalsIgnoreCase("JUNIORADMIN")) {
                rank = Rank.JUNIORADMINISTRATOR;
            } else if (rankname.equalsIgnoreCase("DEV")) {
                rank = Rank.DEVELOPER;
            } else if (rankname.equalsIgnoreCase("HEADADMIN")) {
                rank = Rank.HEADADMINISTRATOR;
            } else if (rankname.equalsIgnoreCase("HEADDEV")) {
                rank = Rank.HEADDEVELOPER;
            } else if (rankname.equalsIgnoreCase("BUILDER")) {
                rank = Rank.BUILDER;
            } else if (rankname.equalsIgnoreCase("PLATADMIN") || rankname.equalsIgnoreCase("PLATFORMADMIN")) {
                rank = Rank.PLATFORMADMINISTRATOR;
            } else if (rankname.equalsIgnoreCase("SENIORADMIN") || rankname.equalsIgnoreCase("SRADMIN")) {
                rank = Rank.SENIORADMINISTRATOR;
            } else {
                // Example: "owner" becomes "OWNER" and resolves only if a constant of that name
                // exists. Otherwise valueOf throws IllegalArgumentException, which is caught
                // below.
                rank = Rank.valueOf(rankname.toUpperCase());
            }
            return rank;
        } catch (Exception e) {
            // Quotes the argument as typed, not upper-cased.
            sender.sendMessage(ChatColor.RED + "No rank with the name \"" + value + "\" found.");
            return null;
        }

    }
}
