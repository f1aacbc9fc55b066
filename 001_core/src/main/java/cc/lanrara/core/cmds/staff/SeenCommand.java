/*
 * Reports a player's stored data to staff. seen prints last-seen time, rank and grant state, other
 * active grants, alts, permissions and, for op senders or targets ranked OWNER or above, the
 * latest address. Players below the target's rank are turned away unless they are op.
 * showpunishments lists every punishment id with its type name.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.Grant;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SeenCommand {

    @Command(names = { "seen" }, permission = "JUNIORADMINISTRATOR", async = true)
    public static void seen(CommandSender sender, @Param(name = "target") UUID target) {
        Profile profile = Profile.getByUuid(target);

        // Alts are loaded on this command's async thread and finish before they are read below.
        profile.loadProfileAlts();

        // Console senders skip the rank check completely.
        if (sender instanceof Player) {
            Player player = (Player) sender;

            // A non-op player who ranks below the target is refused.
            if (!player.isOp() && player.getUniqueId() != target && Profile.getByUuid(player.getUniqueId()).getRank().isBelow(profile.getRank())) {
                sender.sendMessage(CC.RED + "You cannot check info about a person with higher rank than yours.");
                return;
            }
        }

        sender.sendMessage(CC.CHAT_SEPARATOR);
        sender.sendMessage(CC.translate("&6" + StormUUIDCache.name(target) + "'s Information."));
        sender.sendMessage(CC.translate(" &6● &eLast seen: &6" + profile.getLastSeenAgo()));
        // A permanent active grant shows "Permanent". Any other shows "Temporary - " followed by
        // the time left.
        sender.sendMessage(CC.translate(" &6● &eActive Rank: &6" + profile.getRank().getColor() + profile.getRank().getName() + " &7(" + (profile.getActiveGrant().isPermanent() ? "Permanent" : "Temporary - " + profile.getActiveGrant().getTimeLeft()) + ")"));

        // Leaves out grants for the default rank, for the rank currently active, and grants that
        // were removed.
        List<Grant> filter = profile.getGrants().stream().filter(grant -> grant.getRank() != Rank.DEFAULT)
                .filter(grant -> grant.getRank() != profile.getRank())
                .filter(grant -> !grant.isRemoved())
                .collect(Collectors.toList());

        if (!filter.isEmpty()) {
            StringBuilder grants = new StringBuilder();

            // Every entry ends with ", ". For two grants the text becomes "A, B, " before it is
            // trimmed.
            filter.forEach(grant -> grants.append(ChatColor.GRAY).append(grant.getRank().getDisplayName()).append(ChatColor.YELLOW).append(", "));

            // Removes the trailing separator, so "A, B, " becomes "A, B".
            if (grants.length() > 2)
                grants.setLength(grants.length() - 2);

            grants.substring(grants.length() - 2).replace(", ", "");

            sender.sendMessage(CC.translate(" &6● &eGrants: &6" + grants + CC.YELLOW + "."));
        }
        // The condition looks at the target's rank, not the sender's: ops always see the address,
        // and non-ops see it only when the target is OWNER or above.
        if (sender.isOp() || profile.getRank().isAboveOrEqual(Rank.OWNER))
            sender.sendMessage(CC.translate(" &6● &eLatest IP: &6" + profile.getLatestaddress()));

        List<String> alts = new ArrayList<>();

        for (UUID alt : profile.getAlts()) {

            // Null entries in the alt list are skipped, so they neither print nor count.
            if (alt == null)
                continue;

            alts.add(StormUUIDCache.name(alt));
        }

        // Names are joined with ", ". For a single alt the result is just that name.
        String finalalts = StringUtils.join(alts, ", ");

        if (alts.isEmpty()) {
            sender.sendMessage(CC.translate("&cThis player doesn't have any alt."));
        } else {
            sender.sendMessage(CC.translate(" &6● &eAlts: &c" + finalalts));
        }

        // The count in brackets is the size of the permission collection. The names come from the
        // profile as one string.
        if (profile.getPermissions().isEmpty()) {
            sender.sendMessage(CC.translate("&cThis player doesn't have any permission."));
        } else {
            sender.sendMessage(CC.translate(" &6● &ePermissions: &7(" + profile.getPermissions().size() + "&7) &f" + profile.getPermissionsNames()));
        }
        sender.sendMessage(CC.CHAT_SEPARATOR);
    }

    @Command(names = {"showpunishments"}, permission = "op", async = true)
    public static void punishments(CommandSender sender, @Param(name = "target") UUID target) {
        Profile profile = Profile.getByUuid(target);
        List<String> punish = new ArrayList<>();

        for (Punishment punishment : profile.getPunishments()) {
            punish.add(punishment.getId() + " - " + punishment.getType().getName());
        }

        // The separator turns the text white before a comma and back to dark red for the next
        // entry, once colour codes are translated.
        String punishments = StringUtils.join(punish, "&f, &4");

        sender.sendMessage(CC.CHAT_SEPARATOR);
        sender.sendMessage(CC.translate("&c" + StormUUIDCache.name(profile.getUuid()) + "'s punishments (10): &4" + punishments));
        sender.sendMessage(CC.CHAT_SEPARATOR);
    }
}
