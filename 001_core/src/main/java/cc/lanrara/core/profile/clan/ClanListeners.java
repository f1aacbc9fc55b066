/*
 * Announces a joining player to their clan: on PlayerJoinEvent it looks up the player's cached
 * clan and, if there is one, sends the clan a line with the player's rank-coloured name and this
 * server's id.
 */
package cc.lanrara.core.profile.clan;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ClanListeners implements Listener {
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(event.getPlayer());
        if (clan != null) {
            clan.sendMessage(clan.getColor() + "[Clan] " + CC.translate("&6" + Profile.getByUuid(event.getPlayer().getUniqueId()).getRank().getColor() + event.getPlayer().getName() + " &ehas connected to &6" + CorePlugin.getInstance().getServerId() + "."));
        }
    }
}
