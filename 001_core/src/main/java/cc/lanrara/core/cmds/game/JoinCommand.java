/*
 * Sends a player to another server by id. The id must be present in the Redis manager's server
 * map. Hub and UHC-type servers are joined directly through BungeeUtil, and every other type goes
 * through the joinqueue command.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.general.BungeeUtil;

import org.bukkit.entity.Player;

public class JoinCommand {

  @Command(
      names = "joinsv",
      permission = "",
      requiresPlayer = true
  )
  public static void join(Player sender, @Param(name = "server") String serverId) {
    // An id missing from the map ends the command with an error, before the map is read again for
    // its type.
    if (!CorePlugin.getInstance().getRedisManager().getServers().containsKey(serverId)) {
      sender.sendMessage(CC.RED + "That server isn't online or doesn't exist.");
      return;
    }

    ServerType serverType = CorePlugin.getInstance().getRedisManager().getServers().get(serverId)
        .getServerType();

    // Five types connect at once; for example, a HUB id is sent straight there, while any other
    // type, such as HCF, is routed to the queue.
    if (serverType == ServerType.HUB || serverType == ServerType.UHC_MEETUP || serverType == ServerType.UHC_MEETUP_GAME || serverType == ServerType.UHC_HOST || serverType == ServerType.UHC_GAMES){
      BungeeUtil.sendToServer(sender, serverId);
    } else{
      // performCommand runs joinqueue as the player, so that command's own permission and checks
      // apply.
      sender.performCommand("joinqueue " + serverId);
    }
  }
}
