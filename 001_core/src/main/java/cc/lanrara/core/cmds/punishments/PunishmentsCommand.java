/*
 * Staff commands for bans, blacklists, mutes, kicks and warnings, plus their reversals. Most of
 * them construct a PunishmentHelper with the sender, target name, type, reason, a duration value,
 * the silent flag, and a last flag that is true for the un- commands; the helper's constructor
 * carries out the action. Timed punishments turn the time text into a value through
 * DateUtil.parseDateDiff, and a parse error is reported to the sender. Kick, kickall and warn act
 * directly on online players and do not use the helper.
 */
package cc.lanrara.core.cmds.punishments;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.punishment.helpers.PunishmentHelper;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Flag;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.time.DateUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PunishmentsCommand {

    @Command(names = "ban", permission = "TRIALMOD", async = true)
    public static void ban(CommandSender sender, @Param(name = "target") String target, @Flag(value = "p", defaultValue = true) boolean silent, @Param(name = "reason", wildcard = true) String reason) {
        // ban reads an optional duration from the first word of the reason. time stays at -1
        // unless parseDateDiff accepts that word.
        String time = "-1";

        String[] split = reason.split(" ");
        // Any result other than -5 counts as a time, and that word is cut from the reason: if 7d
        // is accepted, "7d cheating" leaves "cheating". Math.min keeps the substring in range when
        // the reason is only "7d", which leaves an empty reason.
        if (DateUtil.parseDateDiff(split[0], false) != -5L) {
            time = split[0];
            reason = reason.substring(Math.min(time.length() + 1, reason.length()));
        }

        // A time of -1 or the word perm takes the permanent BAN path with duration -1. Anything
        // else becomes a TEMPBAN.
        if (time.equalsIgnoreCase("-1") || time.equalsIgnoreCase("perm")) {

            long duration = -1;

            new PunishmentHelper(sender, target, PunishmentType.BAN, reason, duration, silent, false);
        } else {
            try {
                long duration = System.currentTimeMillis() - DateUtil.parseDateDiff(time, false);

                new PunishmentHelper(sender, target, PunishmentType.TEMPBAN, reason, duration, silent, false);
            } catch (Exception e) {
                sender.sendMessage(ChatColor.RED + "Failed to parse that duration.");
            }
        }
    }

    /**
     * Blacklists always pass -1 as the duration. sblacklist sends the same arguments with
     * SERVER_BLACKLIST and requires the op permission.
     */
    @Command(names = "blacklist", permission = "JUNIORADMINISTRATOR", requiresPlayer = true, async = true)
    public static void blacklist(CommandSender sender, @Param(name = "target") String target, @Param(name = "reason", wildcard = true) String reason, @Flag(value = "p", defaultValue = true) boolean silent) {
        new PunishmentHelper(sender, target, PunishmentType.BLACKLIST, reason, -1L, silent, false);
    }

    @Command(names = "sblacklist", permission = "op", requiresPlayer = true, async = true)
    public static void Sblacklist(CommandSender sender, @Param(name = "target") String target, @Param(name = "reason", wildcard = true) String reason, @Flag(value = "p", defaultValue = true) boolean silent) {
        new PunishmentHelper(sender, target, PunishmentType.SERVER_BLACKLIST, reason, -1L, silent, false);
    }

    @Command(names = "kickall", permission = "console")
    public static void kickall(CommandSender sender, @Param(name = "reason", wildcard = true) String reason) {
        // Players holding core.staff stay online and everyone else is kicked. When reason is null,
        // the kick screen shows Kicked instead.
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!player.hasPermission("core.staff")) {
                player.kickPlayer(ChatColor.RED + "You have been kicked.\n\n" + ChatColor.RED + "Reason: " + (reason == null ? "Kicked" : reason));
            }
        }
        sender.sendMessage(CC.GREEN + "You have kicked everyone to hub with the reason: " + reason + ".");
    }

    @Command(names = "kick", permission = "JUNIORADMINISTRATOR")
    public static void kick(CommandSender sender, @Param(name = "target") Player target, @Param(name = "reason", wildcard = true) String reason) {
        // Before the kick, every online player whose loaded profile ranks TRIALMOD or above gets a
        // [Silent] notice. Players with no loaded profile are skipped.
        for (Player player : Bukkit.getOnlinePlayers()) {
            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
            if (profile != null && profile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
                player.sendMessage(ChatColor.GRAY + "[Silent] " +
                        ChatColor.GREEN + target.getName() + " has been kicked by " + sender.getName() + " for " + (reason == null ? "Kicked" : reason) + ".");
            }
        }

        target.kickPlayer(ChatColor.RED + "You have been kicked by " + sender.getName() + ".\n\n" + ChatColor.RED + "Reason: " + (reason == null ? "Kicked" : reason));
    }

    @Command(names = "mute", permission = "TRIALMOD", async = true)
    public static void mute(CommandSender sender, @Param(name = "target") String target, @Param(name = "time") String duration, @Param(name = "reason", wildcard = true) String reason, @Flag(value = "p", defaultValue = true) boolean silent) {
        // If parseDateDiff throws, the sender is told and no mute is issued.
        Long finalduration;
        try {
            finalduration = System.currentTimeMillis() - DateUtil.parseDateDiff(duration, false);
        } catch (Exception e) {
            sender.sendMessage(ChatColor.RED + "Failed to parse that duration.");
            return;
        }

        if (finalduration == null) {
            sender.sendMessage(ChatColor.RED + "Failed to parse that duration.");
            return;
        }

        new PunishmentHelper(sender, target, PunishmentType.MUTE, reason, finalduration, silent, false);

    }

    /**
     * Duration handling matches mute. Because the try also covers the helper, any exception thrown
     * while building the TEMPBAN is reported as a parse failure too.
     */
    @Command(names = {"tempban", "tban"}, permission = "TRIALMOD", async = true)
    public static void tempban(CommandSender sender, @Param(name = "target") String target, @Param(name = "time") String duration, @Param(name = "reason", wildcard = true) String reason, @Flag(value = "p", defaultValue = true) boolean silent) {
        try {
            long finalduration = System.currentTimeMillis() - DateUtil.parseDateDiff(duration, false);

            new PunishmentHelper(sender, target, PunishmentType.TEMPBAN, reason, finalduration, silent, false);
        } catch (Exception e) {
            sender.sendMessage(ChatColor.RED + "Failed to parse that duration.");
        }
    }

    @Command(names = "unban", permission = "MOD", async = true)
    public static void unban(CommandSender sender, @Param(name = "target") String target, @Param(name = "reason", wildcard = true) String reason, @Flag(value = "p", defaultValue = false) boolean silent) {

        // Reversals pass -1 and true as the last two arguments, and unban reuses the BAN type.
        // Here silent defaults to false, while ban defaults it to true.
        new PunishmentHelper(sender, target, PunishmentType.BAN, reason, -1L, silent, true);

    }

    @Command(names = "unblacklist", permission = "MOD", async = true)
    public static void unblacklist(CommandSender sender, @Param(name = "target") String target, @Param(name = "reason", wildcard = true) String reason, @Flag(value = "p", defaultValue = false) boolean silent) {

        new PunishmentHelper(sender, target, PunishmentType.BLACKLIST, reason, -1L, silent, true);

    }

    @Command(names = "sunblacklist", permission = "MOD", async = true)
    public static void serverunblacklist(CommandSender sender, @Param(name = "target") String target, @Param(name = "reason", wildcard = true) String reason, @Flag(value = "p", defaultValue = false) boolean silent) {

        new PunishmentHelper(sender, target, PunishmentType.SERVER_BLACKLIST, reason, -1L, silent, true);

    }

    /**
     * Unlike the other reversals, reason here is declared without wildcard = true.
     */
    @Command(names = "unmute", permission = "MOD", async = true)
    public static void unmute(CommandSender sender, @Param(name = "target") String target, @Param(name = "reason") String reason, @Flag(value = "p", defaultValue = false) boolean silent) {
        new PunishmentHelper(sender, target, PunishmentType.MUTE, reason, -1L, silent, true);

    }

    /**
     * Nothing is stored for a warning. The message is built by CC.formatPunishmentMessage from
     * both colored names and the reason, then broadcast to the whole server.
     */
    @Command(names = "warn", permission = "TRIALMOD", async = true)
    public static void warn(CommandSender sender, @Param(name = "target") Player target, @Param(name = "reason", wildcard = true) String reason, @Flag(value = "p", defaultValue = false) boolean silent) {

        String punisher;
        String punished;

        // A player is shown by name; the console or any other sender as a dark red "Console".
        punisher = sender instanceof Player ? Profile.getByPlayer((Player) sender).getColoredUsername() : CC.D_RED + "Console";
        punished = Profile.getByPlayer(target).getColoredUsername();

        Bukkit.broadcastMessage(CC.translate(CC.formatPunishmentMessage(punisher, punished, "warned", reason)));
    }
}
