package cc.lanrara.core.util.general;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.RankListeners;
import cc.lanrara.core.util.chat.CC;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class SocialHelper {

    /**
     * Sends a message from one user to another, implementing the correct social spy methods
     * @param from Player that send the message
     * @param fromProfile Profile of the player that send the message
     * @param to Player that should receive the message
     * @param toProfile Profile of the player that should receive the message
     * @param message The message to send
     */
    public void sendMessage(Player from, Profile fromProfile, Player to, Profile toProfile, String message) {
        // Ranks at or above MINI_YT bypass the chat filter.
        if (fromProfile.getRank().isAboveOrEqual(Rank.MINI_YT) || !RankListeners.shouldFilter(from.getUniqueId(), message)) {
            // Both sides record each other, so either one can reply to the last conversation.
            toProfile.setLastMessaged(from.getUniqueId());
            fromProfile.setLastMessaged(to.getUniqueId());

            if (toProfile.isPlayPrivateMessageSound())
                to.playSound(to.getLocation(), Sound.SUCCESSFUL_HIT, 1.0f, 1.0f);

            from.sendMessage(CC.translate("&7(To &f" + toProfile.getRank().getColor() + to.getName() + "&7) &7") + ChatColor.stripColor(message));
            to.sendMessage(CC.translate("&7(From &f" + fromProfile.getRank().getColor() + from.getName() + "&7) &7") + ChatColor.stripColor(message));

            // Social spy needs JUNIORADMINISTRATOR or higher with spy enabled. Players whose
            // profile is not loaded are skipped.
            for (Player player : Bukkit.getOnlinePlayers()) {
                Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                if (profile == null) {
                    continue;
                }

                if (!profile.getRank().isAboveOrEqual(Rank.JUNIORADMINISTRATOR) || !profile.isSocialSpy()) {
                    continue;
                }

                player.sendMessage(CC.translate("&7(&f" + fromProfile.getRank().getColor() + from.getName() + " &7-> &f" + (toProfile == null ? "" : toProfile.getRank().getColor()) + to.getName() + "&7) &7" + ChatColor.stripColor(message)));
            }
        } else {
            // Staff get the raw message with its colours. The recipient receives nothing.
            String filterMessage = ChatColor.DARK_RED + "[" + ChatColor.RED + "Filtered" + ChatColor.DARK_RED + "] " +
                from.getName() + " \u00a77-> \u00a74" + to.getName() + ChatColor.GRAY + ": " + ChatColor.YELLOW + message;

            RankListeners.broadcastFilter(filterMessage);
            // The sender sees the same confirmation as a delivered message.
            from.sendMessage(CC.translate("&7(To &f" + (toProfile == null ? "" : toProfile.getRank().getColor()) + to.getName() + "&7) &7") + ChatColor.stripColor(message));
        }
    }

}
