/*
 * Sends a private message after a chain of checks on the sender and the online target. The chain
 * stops at the first failed check, usually with an explanatory reply. Only when all checks pass
 * are both players, their profiles and the text handed to the plugin's social helper. A mute
 * blocks every sender. The private-message and ignore checks apply only to senders at or below
 * BUILDER, and vanished targets are refused to senders below TRIALMOD.
 */
package cc.lanrara.core.cmds.social;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.staffmode.StaffModeManager;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class MessageCommand {
    @Command(names = {"message", "msg", "m", "w", "whisper", "tell"}, permission = "", requiresPlayer = true, async = true)
    public static void message(Player sender, @Param(name = "target") Player target, @Param(name = "message", wildcard = true) String message) {
        // This compares references, so messaging yourself is rejected before any profile lookup.
        if (sender == target) {
            sender.sendMessage(ChatColor.RED + "You cannot message yourself.");
            return;
        }
        Profile profile = Profile.getByUuidIfAvailable(sender.getUniqueId());
        if (profile == null) {
            return;
        }
        // Muted senders get the mute template with %DURATION% and %REASON% filled from the active
        // punishment, whatever their rank.
        if (profile.getMutedPunishment() != null) {
            Punishment punishment = profile.getMutedPunishment();
            sender.sendMessage(PunishmentType.MUTE.getMessage()
                    .replace("%DURATION%", punishment.getTimeLeft())
                    .replace("%REASON%", punishment.getAddedReason())
            );
            return;
        }
        if (!profile.isReceivePrivateMessages() && profile.getRank().isBelowOrEqual(Rank.BUILDER)) {
            sender.sendMessage(ChatColor.RED + "You cannot send messages if you cannot receive them, toggle it by typing /tpm.");
            return;
        }
        // A vanished target gets the not-online reply unless the sender is TRIALMOD or higher.
        if (StaffModeManager.getVanishedPlayers().contains(target.getUniqueId()) && !profile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
            sender.sendMessage(ChatColor.RED + "That player is not online.");
            return;
        }
        if (profile.getIgnored().contains(target.getUniqueId()) && profile.getRank().isBelowOrEqual(Rank.BUILDER)) {
            sender.sendMessage(ChatColor.RED + "You can't send a message to an ignored player.");
            return;
        }
        // If the target has no available profile, the command ends with no reply.
        Profile targetProfile = Profile.getByUuidIfAvailable(target.getUniqueId());
        if (targetProfile == null) {
            return;
        }
        // These checks use the sender's rank, so senders above BUILDER can message a target that
        // has private messages off or has ignored them.
        if (!targetProfile.isReceivePrivateMessages() && profile.getRank().isBelowOrEqual(Rank.BUILDER)) {
            sender.sendMessage(ChatColor.RED + "That player is not receiving private messages.");
            return;
        }
        if (targetProfile.getIgnored().contains(sender.getUniqueId()) && profile.getRank().isBelowOrEqual(Rank.BUILDER)) {
            sender.sendMessage(ChatColor.RED + "That player has ignored you.");
            return;
        }
        CorePlugin.getInstance().getSocialHelper().sendMessage(sender, profile, target, targetProfile, message);
    }

}
