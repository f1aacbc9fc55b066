/*
 * Puts a player into a named server queue after a chain of checks, each of which returns early
 * with a red message. The queue server must be reachable, this server must be a hub, the
 * lowercased name must resolve both to a queue and to server data from the Redis manager, and the
 * name must not be this server's own id. The console variant queues another player and does
 * nothing when that target is null, while the player variant queues the sender. Both run
 * asynchronously and send the green confirmation before calling addToQueue.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.redis.queue.Queue;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class JoinQueueCommand {

    /**
     * Hidden variant with the "console" permission. Its failure messages are split: the
     * queue-offline, unknown-queue and same-server messages go to the target, while the hub and
     * server-offline messages go to the issuer.
     */
    @Command(names = "forcejoinqueue", permission = "console", hidden = true, async = true)
    public static void joinqueue(CommandSender sender, @Param(name = "target") Player target, @Param(name = "server") String name) {
        Queue queue;
        ServerData serverData;

        if (target != null) {
            if (!CorePlugin.getInstance().getQueueManager().isServerOnline()) {
                target.sendMessage(ChatColor.RED + "This queue is currently offline.");
                return;
            }

            if (CorePlugin.getInstance().getServerType() != ServerType.HUB) {
                sender.sendMessage(CC.RED + "You must be in hubs in order to leave a queue.");
                return;
            }

            // The lookup lowercases the typed name, so "Lobby" and "lobby" find the same queue.
            // The confirmation prints the queue's own getServerName rather than the typed text.
            if ((queue = CorePlugin.getInstance().getQueueManager().getQueue(name.toLowerCase())) == null) {
                target.sendMessage(ChatColor.RED + "The specified queue doesn't exist.");
                return;
            }

            if ((serverData = CorePlugin.getInstance().getRedisManager().getServerDataByName(name.toLowerCase())) == null) {
                sender.sendMessage(ChatColor.RED + "That server is currently offline.");
                return;
            }

            // Compared to this server's id ignoring case, so a player cannot queue for the server
            // they are already on.
            if (name.equalsIgnoreCase(CorePlugin.getInstance().getServerId())) {
                target.sendMessage(ChatColor.RED + "You are currently in that server.");
                return;
            }

            target.sendMessage(ChatColor.GREEN + "You joined the queue for " + queue.getServerName() + ".");
            queue.addToQueue(target);
        }
    }

    /**
     * Player-only entry point with an empty permission string. It runs the same checks in the same
     * order as the console variant, but every message goes to the sender.
     */
    @Command(names = {"joinqueue", "queuejoin"}, permission = "", async = true, requiresPlayer = true)
    public static void joinqueue(Player sender, @Param(name = "server") String name) {
        Queue queue;
        ServerData serverData;

        if (!CorePlugin.getInstance().getQueueManager().isServerOnline()) {
            sender.sendMessage(ChatColor.RED + "Queue Server is currently under maintenance.");
            return;
        }

        if (CorePlugin.getInstance().getServerType() != ServerType.HUB) {
            sender.sendMessage(CC.RED + "You must be in hubs in order to join a queue.");
            return;
        }

        if ((queue = CorePlugin.getInstance().getQueueManager().getQueue(name.toLowerCase())) == null) {
            sender.sendMessage(ChatColor.RED + "The specified queue doesn't exist.");
            return;
        }

        if ((serverData = CorePlugin.getInstance().getRedisManager().getServerDataByName(name.toLowerCase())) == null) {
            sender.sendMessage(ChatColor.RED + "That server is currently offline.");
            return;
        }

        if (name.equalsIgnoreCase(CorePlugin.getInstance().getServerId())) {
            sender.sendMessage(ChatColor.RED + "You are currently in that server.");
            return;
        }

        sender.sendMessage(ChatColor.GREEN + "You joined the queue for " + queue.getServerName() + ".");
        queue.addToQueue(sender);


    }


}
