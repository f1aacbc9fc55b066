/*
 * Prints a staff-facing report on a player found by last known name: last-seen time, premium
 * status, top prefix rank, active grants, past names with hover details, and alts. The profile
 * arrives as a CompletableFuture, and all output is built in a callback that runs once the future
 * completes, so nothing is sent before the lookup finishes. Each section prints its own fallback
 * line when it is empty, except grants, which are left out when none are active.
 */
package cc.lanrara.core.commands.staff;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.group.grants.Grant;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.data.AltAccountData;
import cc.lanrara.core.profile.data.NameHistoryData;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SeenCommand {
    private final BattleAPI battleAPI;
    private final BattleCore battleCore;


    public SeenCommand(BattleAPI battleAPI, BattleCore battleCore) {
        this.battleAPI = battleAPI;
        this.battleCore = battleCore;
    }

    @Command(name = "", desc = "Allows you to see when a player was last on.", usage = "<player>")
    public void seen(@Sender Player sender, String targetPlayer) {
        // There are two not-found paths: a null future here, and a future that completes with a
        // null profile, which the callback checks.
        CompletableFuture<Profile> offlineProfile = battleAPI.getOfflineProfileByLastName(targetPlayer);
        if (offlineProfile == null) {
            sender.sendMessage(ChatColor.RED + "Error: Player not found!");
            return;
        }

        // thenAcceptAsync without an executor runs the callback on the default async pool, not on
        // the calling thread.
        offlineProfile.thenAcceptAsync(profile -> {
            if (profile == null) {
                sender.sendMessage(ChatColor.RED + "Error: Player not found!");
                return;
            }

            sender.sendMessage(CC.translate("&6" + profile.getUserName() + "'s Information."));
            sender.sendMessage(CC.translate(" &6● &eLast seen: &6" + profile.getLastSeen()));
            sender.sendMessage(CC.translate(" &6● &ePremium Account: &6" + profile.isPremiumAccount()));
            sender.sendMessage(CC.translate(" &6● &eActive Rank: &6" + profile.getHighest(GroupPower.PREFIX).getChatColour() + profile.getHighest(GroupPower.PREFIX).getRankName()));

            // A grant counts as active when nobody removed it and its end time is either -1,
            // treated as never expiring, or still later than TimeUtil.currentTime().
            List<Grant> filter = profile.getGrantsData().getUserGrants().stream()
                .filter(grant -> grant.getRemover() == null)
                .filter(grant -> grant.getEndTime() == -1 ? true : grant.getEndTime() > TimeUtil.currentTime())
                .collect(Collectors.toList());

            if (!filter.isEmpty()) {
                StringBuilder grants = new StringBuilder();

                // Every rank name is followed by a yellow comma and space, so the last two
                // characters are the trailing separator that is trimmed just below. Leaving colour
                // codes aside, Admin and Mod give Admin, Mod after trimming.
                filter.forEach(grant -> grants
                    .append(ChatColor.GRAY).append(grant.getGroup().getRankName())
                    .append(ChatColor.YELLOW).append(", ")
                );

                //remove last comma
                if (grants.length() > 2) grants.setLength(grants.length() - 2);

                String grantsString = grants.substring(grants.length() - 2).replace(", ", "");

                sender.sendMessage(CC.translate(" &6● &eGrants: &6" + grants + ChatColor.YELLOW + "."));
            }

            List<BaseComponent[]> nameHistory = new ArrayList<>();

            for (NameHistoryData.NameHistory nameHistorys : profile.getNameHistoryData().getNameHistories()) {
                if (nameHistorys == null) continue;
                // Entries matching the current name, ignoring case, are skipped, so only other
                // names are listed.
                if (nameHistorys.getName().equalsIgnoreCase(profile.getUserName())) continue;

                ComponentBuilder componentBuilder = new ComponentBuilder(ChatColor.GOLD + "   ● " + ChatColor.GREEN + nameHistorys.getName());

                // Hovering over a past name shows when it was first and last seen, on two lines.
                componentBuilder.event(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                    new ComponentBuilder(ChatColor.GRAY + "First Seen: " + ChatColor.WHITE + nameHistorys.getFirstSeen())
                        .append("\n")
                        .append(ChatColor.GRAY + "Last Seen: " + ChatColor.WHITE + nameHistorys.getLastSeen())
                        .create()));

                // Each past name becomes its own component array and is later sent as a separate
                // chat line.
                nameHistory.add(componentBuilder.create());
            }

            if (nameHistory.isEmpty()) {
                sender.sendMessage(CC.translate("&cThis player doesn't have any name history."));
            } else {
                sender.sendMessage(CC.translate(" &6● &eName History: &c"));
                for (BaseComponent[] names : nameHistory) {
                    sender.sendMessage(names);
                }
            }

            List<String> alts = new ArrayList<>();

            // Null entries are skipped, and the remaining usernames are joined with commas into
            // one line.
            for (AltAccountData.Alt alt : profile.getAltAccountData().getAltList()) {
                if (alt == null) continue;

                alts.add(alt.getUsername());
            }

            String finalAlts = StringUtils.join(alts, ", ");

            if (alts.isEmpty()) {
                sender.sendMessage(CC.translate("&cThis player doesn't have any alt."));
            } else {
                sender.sendMessage(CC.translate(" &6● &eAlts: &c" + finalAlts));
            }
        });
    }
}
