/*
 * Renames the sender's clan after a chain of checks, each of which replies and returns on failure.
 * Rank and length are checked first. Then the name is checked against the disallowed list and the
 * non-alphanumeric pattern, both shared with ClanCreateCommand, and finally against the existing
 * clans. Only if every check passes is clan.rename called.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ClanRenameCommand {

    @Command(names = {"c rename", "clan rename", "clans rename"}, permission = "", async = true)
    public static void rename(Player sender, @Param(name = "new name") String newName) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(sender);

        if (clan == null) {
            sender.sendMessage(ChatColor.GRAY + "You are not on a clan!");
            return;
        }

        if (!clan.isOwner(sender.getUniqueId()) && !clan.isCoLeader(sender.getUniqueId())) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "Only clan owners and co-leaders can use this command!");
            return;
        }

        // Together with the next check, the allowed length is 3 to 16 characters inclusive: "ab"
        // (2) and a 17-character name are rejected, while "abc" and a 16-character name pass.
        if(newName.length()>16){
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "Maximum clan name size is 16 characters!");
            return;
        }

        if(newName.length()<3){
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "Minimum clan name size is 3 characters!");
            return;
        }

        // The name is lower-cased before the lookup, so "Admin" and "admin" get the same result.
        if(ClanCreateCommand.disallowedNames.contains(newName.toLowerCase())) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "Clan name disabled!");
            return;
        }

        // find() succeeds on any single matching character, so one symbol anywhere in the name
        // rejects it.
        if (ClanCreateCommand.NON_ALPHANUMERIC.matcher(newName).find()) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "Clan names must be alphanumeric!");
            return;
        }

        // The lookup against existing clans comes last, after all the local string checks have
        // passed.
        if (CorePlugin.getInstance().getClanHandler().getClan(newName) != null) {
            sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.RED + "A clan with that name already exists!");
            return;
        }

        clan.rename(newName);
        sender.sendMessage(clan.getColor() + "[Clan] " + ChatColor.GREEN + "Clan renamed to " + newName);
    }

}
