/*
 * Chat commands that flip one boolean setting on the sender's stored profile, or set the sender's
 * own clock, and reply with the result. Each toggle command passes a getter and setter pair to
 * toggle. toggle reads the current value, stores its negation, then reads it again for the reply.
 * The time commands go through time, which records the name on the profile and sets the player's
 * time.
 */
package cc.lanrara.core.cmds.settings;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import java.util.function.BiConsumer;
import java.util.function.Predicate;

import org.bukkit.entity.Player;

/**
 * The toggles that the settings menus run as chat commands; each flips the profile field the menu
 * shows, or sets the player's own time.
 */
public class SettingsCommands {

    @Command(names = "tsb", requiresPlayer = true)
    public static void scoreboard(Player sender) {
        toggle(sender, Profile::isScoreboardEnabled, Profile::setScoreboardEnabled, "your scoreboard");
    }

    @Command(names = "tpt", requiresPlayer = true)
    public static void trails(Player sender) {
        toggle(sender, Profile::isSeeOtherTrails, Profile::setSeeOtherTrails, "the projectile trails of other players");
    }

    @Command(names = "tpm", requiresPlayer = true)
    public static void privateMessages(Player sender) {
        toggle(sender, Profile::isReceivePrivateMessages, Profile::setReceivePrivateMessages, "private messages");
    }

    @Command(names = "sounds", requiresPlayer = true)
    public static void sounds(Player sender) {
        toggle(sender, Profile::isPlayPrivateMessageSound, Profile::setPlayPrivateMessageSound, "the private message sound");
    }

    @Command(names = "tgc", requiresPlayer = true)
    public static void publicChat(Player sender) {
        toggle(sender, Profile::isChatEnabled, Profile::setChatEnabled, "public chat");
    }

    /**
     * Only the two staff toggles carry a permission; any player can run the other commands.
     */
    @Command(names = "tsm", permission = "TRIALMOD", requiresPlayer = true)
    public static void staffMessages(Player sender) {
        toggle(sender, Profile::isCanSeeStaffMessages, Profile::setCanSeeStaffMessages, "staff messages");
    }

    @Command(names = "tasm", permission = "TRIALMOD", requiresPlayer = true)
    public static void alwaysStaffMode(Player sender) {
        toggle(sender, Profile::isAllwaysStaffMode, Profile::setAllwaysStaffMode, "staff mode on every server");
    }

    @Command(names = "day", requiresPlayer = true)
    public static void day(Player sender) {
        // The tick values are points in the 24000-tick day cycle, and only this player's time is
        // set, so the world's time stays as it was.
        time(sender, "DAY", 1000L);
    }

    @Command(names = "sunset", requiresPlayer = true)
    public static void sunset(Player sender) {
        time(sender, "SUNSET", 12500L);
    }

    @Command(names = "night", requiresPlayer = true)
    public static void night(Player sender) {
        time(sender, "NIGHT", 18000L);
    }

    private static void time(Player sender, String time, long ticks) {
        Profile.getByUuid(sender.getUniqueId()).setTime(time);
        // With relative set to false the time is absolute rather than kept relative to the world
        // clock, so the player's sky holds at this point.
        sender.setPlayerTime(ticks, false);
        // The name is lowercased for the reply, so "DAY" is shown as "day".
        sender.sendMessage(CC.translate("&eYou have set your time to &a" + time.toLowerCase() + "&e."));
    }

    private static void toggle(Player sender, Predicate<Profile> enabled, BiConsumer<Profile, Boolean> set, String setting) {
        Profile profile = Profile.getByUuid(sender.getUniqueId());
        // The profile is read first to get the flipped value; when the getter returns true, the
        // setter receives false.
        set.accept(profile, !enabled.test(profile));
        // The getter is read again after the setter, so the reply reports the value actually
        // stored rather than the one intended.
        sender.sendMessage(CC.translate("&eYou have " + (enabled.test(profile) ? "&aenabled" : "&cdisabled") + " &e" + setting + "."));
    }
}
