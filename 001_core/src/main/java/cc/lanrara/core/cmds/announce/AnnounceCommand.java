/*
 * Lets a player publish this server over Redis as a "UHC" announcement. Ranks below MOD are
 * limited by server type, and every announcement from this server is subject to one 30-second
 * cooldown. The method is synchronized, so two async calls cannot both pass the cooldown check
 * before the timestamp is updated.
 */
package cc.lanrara.core.cmds.announce;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class AnnounceCommand
{

    @Command(names = {"announce", "joinme", "broadcast"}, requiresPlayer = true, permission = "SOLDIER", async = true)
    public static synchronized void announce(Player player)
    {
        final String serverId = CorePlugin.getInstance().getServerId();

        final Profile profile = Profile.getByUuid(player.getUniqueId());

        // Below MOD, only UHC meetup, UHC host and ArenaPvP servers may be announced; MOD and
        // above skip the server-type check.
        if (profile.getRank().isBelow(Rank.MOD) &&
                CorePlugin.getInstance().getServerType() != ServerType.UHC_MEETUP &&
                CorePlugin.getInstance().getServerType() != ServerType.UHC_HOST &&
                CorePlugin.getInstance().getServerType() != ServerType.ARENAPVP
        )
        {
            player.sendMessage(CC.RED + "You cannot announce this type of game.");
            return;
        }

        final Long last = CorePlugin.getInstance().getLastAnnounce();

        // last is null until the first announcement. For example, with last at 1,000 ms, any call
        // before 31,000 ms is refused.
        if (last != null && System.currentTimeMillis() < last + 30_000L)
        {
            player.sendMessage(ChatColor.RED + "You must wait before this server can be announced again.");
            return;
        }

        // The sender's name is prefixed with the colour of their rank before it is sent across the
        // network.
        String name = Profile.getRankColor(player.getUniqueId()) + player.getName();

        CorePlugin.getInstance().getRedisManager().writeAnnounce(name, "UHC", serverId);
        // The cooldown timestamp is set only after the write, so calls that were refused above do
        // not restart the wait.
        CorePlugin.getInstance().setLastAnnounce(System.currentTimeMillis());

        if (profile.getRank().isAbove(Rank.ADMINISTRATOR)) {

        }

    }

}
