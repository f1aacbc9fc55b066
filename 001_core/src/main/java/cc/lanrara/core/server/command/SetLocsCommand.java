/*
 * Hidden, op-only player commands that record the sender's current location as one of the display
 * points kept in ServerListener's static state. Every handler follows the same order: it passes
 * the location to a ServerListener setter, calls the matching save method, and then sends a yellow
 * confirmation. Keep the set before the save, so the save is called only after the new value has
 * been stored.
 */
package cc.lanrara.core.server.command;

import cc.lanrara.core.server.listeners.ServerListener;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class SetLocsCommand {

    @Command(names = "set infoholo", permission = "op", hidden = true, requiresPlayer = true)
    public static void infoholo(Player player) {
        // player.getLocation() carries the world, coordinates, yaw and pitch, so each stored point
        // also keeps the direction the player was facing.
        ServerListener.setInfoHolo(player.getLocation());
        ServerListener.saveinfoHolo();

        player.sendMessage(ChatColor.YELLOW + "You have set the infoholo.");
    }

    @Command(names = "set npcdiscord", permission = "op", hidden = true, requiresPlayer = true)
    public static void discord(Player player) {
        ServerListener.setDiscordInfo(player.getLocation());
        ServerListener.saveDiscordInfo();

        player.sendMessage(ChatColor.YELLOW + "You have set the dicord npc.");
    }

    @Command(names = "set npcnamemc", permission = "op", hidden = true, requiresPlayer = true)
    public static void namemc(Player player) {
        ServerListener.setNamemcInfo(player.getLocation());
        ServerListener.saveNamemcInfo();

        player.sendMessage(ChatColor.YELLOW + "You have set the namemc npc.");
    }

    @Command(names = "set npchcf", permission = "op", hidden = true, requiresPlayer = true)
    public static void hcf(Player player) {
        // The npchcf and npckits commands feed setHcf and setKitmap, whose names differ from the
        // command names, so trace a point by these calls rather than by the command string.
        ServerListener.setHcf(player.getLocation());
        ServerListener.saveHCF();

        player.sendMessage(ChatColor.YELLOW + "You have set the hcf location.");
    }

    @Command(names = "set npckits", permission = "op", hidden = true, requiresPlayer = true)
    public static void kitmap(Player player) {
        ServerListener.setKitmap(player.getLocation());
        ServerListener.saveKitmap();

        player.sendMessage(ChatColor.YELLOW + "You have set the kitmap location.");
    }

    /**
     * Each location has its own setter and save pair in ServerListener, and a new point needs both
     * plus a handler here.
     */
    @Command(names = "set uhc", permission = "op", hidden = true, requiresPlayer = true)
    public static void uhc(Player player) {
        ServerListener.setUhcInfo(player.getLocation());
        ServerListener.saveUhc();

        player.sendMessage(ChatColor.YELLOW + "You have set the uhc location.");
    }

    @Command(names = "set meetup", permission = "op", hidden = true, requiresPlayer = true)
    public static void meetup(Player player) {
        ServerListener.setMeetupInfo(player.getLocation());
        ServerListener.saveMeetup();

        player.sendMessage(ChatColor.YELLOW + "You have set the meetup location.");
    }

    @Command(names = "set arenapvp", permission = "op", hidden = true, requiresPlayer = true)
    public static void arena(Player player) {
        ServerListener.setArenaInfo(player.getLocation());
        ServerListener.saveArenaPvP();

        player.sendMessage(ChatColor.YELLOW + "You have set the arenapvp location.");
    }

    @Command(names = "set comingsoon", permission = "op", hidden = true, requiresPlayer = true)
    public static void comingsoon(Player player) {
        ServerListener.setComingsoonInfo(player.getLocation());
        ServerListener.saveComingsoon();

        player.sendMessage(ChatColor.YELLOW + "You have set the comingsoon location.");
    }

}
