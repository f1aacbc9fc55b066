/*
 * Validates a requested clan name and, if every check passes, publishes a clan setup through the
 * Redis manager with a fresh ObjectId as the clan's id and the sender as owner, then reloads the
 * sender's nametag. Checks run in a fixed order: no current clan, length 3 to 6, no existing clan
 * by that name, not on the blocked list, alphanumeric only, and creation enabled or the sender is
 * an operator. The success messages are sent before the setup is published.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.command.annotations.Type;
import cc.lanrara.core.util.command.parameter.filter.NormalFilter;
import cc.lanrara.core.util.reflection.FieldBoundReflections;

import java.util.Set;
import java.util.regex.Pattern;

import net.minecraft.server.v1_7_R4.PacketPlayOutTileEntityData;
import net.minecraft.util.com.google.common.collect.ImmutableSet;

import org.bson.types.ObjectId;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanCreateCommand {

    private static final FieldBoundReflections signData = FieldBoundReflections.access(PacketPlayOutTileEntityData.class, "e");

    /**
     * Global switch shared with ClanInviteCommand, which also refuses invites while it is false.
     */
    public static boolean cancreateclans = true;
    /**
     * find() succeeds on any single character outside ASCII letters and digits, so "ab_c" or "abç"
     * is rejected.
     */
    public static final Pattern NON_ALPHANUMERIC = Pattern.compile("[^a-zA-Z0-9]");
    /**
     * Compared against the lowercased name, so matching ignores case; entries longer than six
     * characters never get this far because the length check stops them first.
     */
    public static final Set<String> disallowedNames = ImmutableSet.of("list", "eotw", "none", "null", "self", "puta", "caca", "mierda", "dick", "penis", "battle", "culo", "teta", "tetas", "zorra", "idiota", "estupido");

    @Command(names = {"c create", "clan create", "clans create"}, permission = "")
    public static void create(Player sender, @Param(name = "clan") @Type(NormalFilter.class) String name) {

        if (CorePlugin.getInstance().getClanHandler().getClan(sender) != null) {
            sender.sendMessage(ChatColor.GRAY + "You're already in a clan!");
            return;
        }
        // Length counts the chars of the raw name, so "Ab" fails the minimum and "Abcdefg" fails
        // the maximum.
        if (name.length() > 6) {
            sender.sendMessage(ChatColor.RED + "Maximum clan name size is 6 characters!");
            return;
        }

        if (name.length() < 3) {
            sender.sendMessage(ChatColor.RED + "Minimum clan name size is 3 characters!");
            return;
        }

        if (CorePlugin.getInstance().getClanHandler().getClan(name) != null) {
            sender.sendMessage(ChatColor.GRAY + "That clan already exists!");
            return;
        }

        if (disallowedNames.contains(name.toLowerCase())) {
            sender.sendMessage(ChatColor.RED + "Clan name disabled!");
            return;
        }

        if (NON_ALPHANUMERIC.matcher(name).find()) {
            sender.sendMessage(ChatColor.RED + "Clan names must be alphanumeric!");
            return;
        }


        if (!cancreateclans) {
            // While creation is disabled, operators can still create clans.
            if (!sender.isOp()) {
                sender.sendMessage(ChatColor.RED + "You cannot create clans right now.");
                return;
            }
        }


        sender.sendMessage(ChatColor.GREEN + "You have created a clan called " + name + ".");
        sender.sendMessage(ChatColor.GRAY + "To learn more about clans, do /clan help");
        CorePlugin.getInstance().getRedisManager().writeSetupClan(name, sender.getUniqueId(), new ObjectId());
        CorePlugin.getInstance().getNametagEngine().reloadPlayer(sender);
    }

}
