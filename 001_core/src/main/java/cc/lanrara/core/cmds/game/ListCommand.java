/*
 * Builds the reply to /list. It sends a legend of rank names, computed once when the class loads,
 * followed by a line with the online and maximum player counts and the names of visible players,
 * each in its rank colour and highest rank first. Profiles come from Profile.getByUuidIfAvailable
 * and are kept only when their player is present and has no "invisible" metadata.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public final class ListCommand {
    /**
     * Set once in the static block, so rank settings and the server id are read only when the
     * class first loads.
     */
    private static final String RANKS;

    // Ranks enabled on this server, highest first.
    static {
        StringJoiner joiner = new StringJoiner(ChatColor.WHITE + ", ");
        // Walks Rank.values() from the last constant to the first, so the last declared rank leads
        // the legend. A rank is listed only if it is enabled and has a non-null server list
        // containing "GLOBAL" or this server's id.
        for (int i = Rank.values().length - 1; i >= 0; i--) {

            Rank rank = Rank.values()[i];

            if (!rank.isEnabled() || rank.getServers() == null || (!rank.getServers().contains("GLOBAL")
                    && !rank.getServers().contains(CorePlugin.getInstance().getServerId()))) {
                continue;
            }

            joiner.add(rank.getColor() + rank.getName());
        }
        RANKS = joiner.toString();
    }

    @Command(names = {"list", "online"}, permission = "DEFAULT", async = true)
    public static void rank(CommandSender sender) {
        StringJoiner joiner = new StringJoiner(ChatColor.WHITE + ", ");
        // Players with "invisible" metadata are dropped, the 350 cap applies after filtering, and
        // the rest are sorted by rank, lowest first.
        List<Profile> visible = Bukkit.getOnlinePlayers().stream()
                .map((online) -> Profile.getByUuidIfAvailable(online.getUniqueId()))
                .filter(online -> online.getPlayer() != null && !online.getPlayer().hasMetadata("invisible"))
                .collect(Collectors.toList());
        List<Profile> profiles = visible.stream()
                .limit(350)
                .sorted(Comparator.comparing(Profile::getRank))
                .collect(Collectors.toList());

        Collections.reverse(profiles);

        profiles.forEach(profile -> joiner.add(profile.getRank().getColor() + profile.getPlayer().getName()));

        String message =
                "(" + Bukkit.getOnlinePlayers().size() + "/" + Bukkit.getMaxPlayers() + ") ["
                        + joiner + ChatColor.WHITE + "]";

        sender.sendMessage(RANKS);
        sender.sendMessage(message);

        if (visible.size() > 350) sender.sendMessage(CC.RED + "(Only displaying the first 350)");

    }


}
