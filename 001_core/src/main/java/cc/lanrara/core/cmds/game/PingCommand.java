/*
 * Reports a player's latency, read from the ping field of the server handle behind the CraftBukkit
 * v1_7_R4 player class, so the cast ties the command to that server build. The target's default
 * value is "self". Names ending in "s" get a bare apostrophe, for example "Chris' current ping is
 * 42ms."
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingCommand {

    @Command(names = "ping", permission = "")
    public static void ping(Player player, @Param(name = "target", defaultValue = "self") Player target) {
        player.sendMessage(ChatColor.GOLD + target.getName() + (target.getName().endsWith("s") ? "'" : "'s") + ChatColor.YELLOW + " current ping is " + ChatColor.GOLD + ((CraftPlayer) target).getHandle().ping + "ms" + ChatColor.YELLOW + ".");
    }
}
