/*
 * For each online player whose profile has alts, builds a line naming that player and each alt,
 * coloured by state, then shows one page of ten lines. Alts are loaded on demand when a profile's
 * alt list is empty. The player's own UUID is skipped; unbanned online alts are green, unbanned
 * offline ones grey, and banned ones red.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class DupeIPCommand {

    @Command(names = "dupeip", permission = "ADMINISTRATOR", async = true)
    public static void dupeIP(Player player, @Param(name = "page", defaultValue = "1") int page) {
        player.sendMessage(CC.translate("&eLoading player online dupe IPs..."));
        List<String> dupeIPs = Lists.newArrayList();
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            Profile profile = Profile.getByUuidIfAvailable(onlinePlayer.getUniqueId());
            if (profile == null) continue;
            // An empty alt list triggers a load, and a list still empty afterwards skips the
            // player, so players without alts never appear.
            if (profile.getAlts().isEmpty()) profile.loadProfileAlts();

            if (profile.getAlts().isEmpty()) continue;
            StringBuilder sb = new StringBuilder();
            sb.append("&6&l" + onlinePlayer.getName() + "&7: ");
            for (UUID uuidAlt : profile.getAlts()) {
                if (uuidAlt.equals(onlinePlayer.getUniqueId())) continue;
                // Each alt's profile comes from getWithoutLoad, and a banned punishment makes the
                // alt red before online status is checked.
                Profile altProfile = Profile.getWithoutLoad(uuidAlt);
                Punishment punishmentAlt = altProfile.getBannedPunishment();
                if (punishmentAlt == null) {
                    if (Bukkit.getPlayer(uuidAlt) != null && Bukkit.getPlayer(uuidAlt).isOnline()) {
                        // Online green entries are followed by a space rather than the "&f, "
                        // separator used for the other entries.
                        sb.append(ChatColor.GREEN + Bukkit.getPlayer(uuidAlt).getName() + " ");
                    } else {
                        sb.append(ChatColor.GRAY + StormUUIDCache.name(uuidAlt)).append("&f, ");
                    }
                } else {
                    sb.append(ChatColor.RED + StormUUIDCache.name(uuidAlt)).append("&f, ");
                }
            }
            dupeIPs.add(sb.toString());
        }

        int maxItemsPerPage = 10;

        // Total pages round up: 23 lines give ceil(2.3) = 3 pages, and no lines give 0.
        int totalPages = (int) Math.ceil((double) dupeIPs.size() / maxItemsPerPage);

        // The lower bound is applied last, so with 0 lines the page becomes 1 and start is 0. That
        // gives an empty sublist and "Page 1 of 0".
        if (page > totalPages) page = totalPages;
        if (page < 1) page = 1;

        // For example, page 3 starts at index 20 and ends at min(30, 23) = 23.
        int start = (page - 1) * maxItemsPerPage;

        List<String> dupeIPsPage = dupeIPs.subList(start, Math.min(start + maxItemsPerPage, dupeIPs.size()));
        dupeIPsPage.forEach(s -> {
            player.sendMessage("");
            player.sendMessage(CC.translate(s));
        });
        player.sendMessage("");
        player.sendMessage(CC.translate("&ePage &6" + page + "&e of &6" + totalPages));
    }
}
