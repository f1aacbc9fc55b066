/*
 * Shows clan info to the sender, with the clan argument defaulting to "self" when omitted. It
 * looks the clan up again by name in the clan handler; if that gives a different instance, that
 * instance's info is shown first, then the argument's.
 */
package cc.lanrara.core.profile.clan.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.entity.Player;

public class ClanInfoCommand {

    @Command(names = {"c info", "clan info", "clans info", "c i", "clan i", "clans i"}, permission = "", async = true)
    public static void info(Player sender, @Param(name = "clan", defaultValue = "self") Clan clan) {
        Clan playerclan = CorePlugin.getInstance().getClanHandler().getClan(clan.getName());
        if (playerclan != null && playerclan != clan) {
            playerclan.sendClanInfo(sender);
        }
        clan.sendClanInfo(sender);
    }
}
