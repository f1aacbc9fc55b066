/*
 * Turns a command argument into a Clan: the word "self" gives the sender's own clan, any other
 * value is tried first as a clan name and then as the name of an online player whose clan is used.
 * When nothing matches, the sender gets a red message and null is returned.
 */
package cc.lanrara.core.profile.clan;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.param.ParameterType;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * A clan by its name, or the clan of the online player of that name; "self" is the sender's clan.
 */
public class ClanType implements ParameterType<Clan> {
    @Override
    public Clan transform(CommandSender sender, String value) {
        ClanHandler handler = CorePlugin.getInstance().getClanHandler();
        // For "self" from a player the sender is the player; otherwise the value is looked up as
        // an exact online player name.
        Player player = value.equalsIgnoreCase("self") && sender instanceof Player ? (Player) sender : Bukkit.getPlayerExact(value);
        // "self" skips the clan-name lookup, so a clan literally named "self" is never found this
        // way.
        Clan clan = value.equalsIgnoreCase("self") ? null : handler.getClan(value);
        // The player fallback runs only when no clan has that name.
        if (clan == null && player != null) {
            clan = handler.getClan(player);
        }
        if (clan == null) {
            sender.sendMessage(ChatColor.RED + (value.equalsIgnoreCase("self") ? "You're not in a clan." : "No clan with the name " + value + " found."));
        }
        return clan;
    }
}
