/*
 * Defines two op-only subcommands, rank addperm and rank removeperm. Each resolves a rank by name,
 * adds or removes one permission string on it, and replies in chat. An unknown rank name only
 * produces an error message.
 */
package cc.lanrara.core.cmds.rank;

import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.entity.Player;

public class RankAddPermsCommand {

    @Command(
            names = "rank addperm",
            permission = "op"
    )
    public static void addPerm(Player player, @Param(name = "rank") String rankName, @Param(name = "perm") String perm){
        // Lookup uses the raw name as typed; null means no rank matched, which stops the command
        // before any change.
        Rank rank = Rank.getRankByName(rankName);
        if (rank == null) {
            player.sendMessage(CC.translate("&cRank &6" + rankName + " &cdoes not exist."));
            return;
        }

        rank.addPerm(perm);
        player.sendMessage(CC.translate("&aAdded &6" + perm + " &apermission to &6" + rankName + "&a."));
    }

    @Command(
            names = "rank removeperm",
            permission = "op"
    )
    public static void removePerm(Player player, @Param(name = "rank") String rankName, @Param(name = "perm") String perm){
        Rank rank = Rank.getRankByName(rankName);
        if (rank == null) {
            player.sendMessage(CC.translate("&cRank &6" + rankName + " &cdoes not exist."));
            return;
        }

        rank.removePerm(perm);
        // The reply echoes the rank name as typed, not the rank's stored name.
        player.sendMessage(CC.translate("&cRemoved &6" + perm + " &cpermission from &6" + rankName + "&c."));
    }
}
