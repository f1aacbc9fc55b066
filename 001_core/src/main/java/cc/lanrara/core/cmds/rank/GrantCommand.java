/*
 * Grant commands for ranks and permissions. mgrant and ogrant open a rank selection menu for a
 * target profile. The console-only grant command builds a Grant from its arguments and hands it to
 * GrantProcedure.apply. getranks and getpermission scan every document in the players collection,
 * build a Profile from each uuid field, and list the names whose rank or permissions match.
 */
package cc.lanrara.core.cmds.rank;

import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.Grant;
import cc.lanrara.core.rank.grant.menu.RankSelectionMenu;
import cc.lanrara.core.rank.grant.procedure.GrantProcedure;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.time.Duration;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.bson.Document;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GrantCommand {

    @Command(names = {"mgrant", "ogrant"}, permission = "JUNIORADMINISTRATOR", requiresPlayer = true, async = true)
    public static void rank(Player player, @Param(name = "target") UUID target) {
        Profile profile = Profile.getByUuid(target);
        if (profile == null) {
            player.sendMessage(CC.RED + "Player information could not be found.");
            return;
        }
        // The menu receives both the target profile and the executor's own profile, looked up by
        // the player's UUID.
        new RankSelectionMenu(profile, Profile.getByUuid(player.getUniqueId())).openMenu(player);
    }

    /**
     * The console form that the store's rank items dispatch: grant <name> <rank> <reason> <duration>.
     */
    @Command(names = "grant", permission = "console", async = true)
    public static void grant(CommandSender sender, @Param(name = "target") UUID target, @Param(name = "rank") Rank rank, @Param(name = "reason") String reason, @Param(name = "duration") String duration) {
        Profile profile = Profile.getByUuid(target);
        // A length of -1 is treated as an invalid duration by the check below, which shares one
        // error message with a missing profile.
        long length = Duration.fromString(duration).getValue();
        if (profile == null || length == -1) {
            sender.sendMessage(CC.RED + "Player information could not be found, or the duration is invalid.");
            return;
        }
        // The grant carries the current time and the parsed length; applying it is delegated to
        // GrantProcedure along with the original sender.
        GrantProcedure.apply(sender, profile, new Grant(target, rank, null, System.currentTimeMillis(), reason, length));
    }

    @Command(names = "getranks", permission = "op", async = true)
    public static void getranks(Player player, @Param(name = "rank") Rank rank){
        List<String> ranks = Lists.newArrayList();
        // Reads every player document in the collection, so the work grows with the number of
        // stored players.
        CoreMongo.getPlayers().find().forEach((Consumer<Document>) document -> {
            Profile profile = new Profile(UUID.fromString(document.getString("uuid")), false);
            // Ranks are compared with ==, which matches only the same Rank instance.
            if(profile.getRank() == rank){
                ranks.add(StormUUIDCache.name(profile.getUuid()));
            }
        });
        // Names are sent only after the full scan; an empty result prints just the header line.
        player.sendMessage(CC.translate("Players with rank " + rank.getName() + ":"));
        for(String name : ranks){
            player.sendMessage(CC.translate("&a" + name));
        }
    }

    @Command(names = "getpermission", permission = "op", async = true)
    public static void getpermission(Player player, @Param(name = "permission") String permission){
        List<String> ranks = Lists.newArrayList();
        CoreMongo.getPlayers().find().forEach((Consumer<Document>) document -> {
            Profile profile = new Profile(UUID.fromString(document.getString("uuid")), false);
            // A name is added once per matching permission entry, and the match is an exact,
            // case-sensitive String.equals.
            profile.getPermissions().forEach(perm -> {
                if (perm.getPermission().equals(permission)) {
                    ranks.add(StormUUIDCache.name(profile.getUuid()));
                }
            });
        });
        player.sendMessage(CC.translate("Players with permission " + permission + ":"));
        for(String name : ranks){
            player.sendMessage(CC.translate("&a" + name));
        }
    }
}
