package cc.lanrara.core.punishment;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.server.ServerType;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * ProfileListeners refuses server blacklists everywhere and bans outside the hub. This refuses
 * network blacklists outside the hub, and tells banned or blacklisted players on the hub why the
 * queues turn them away.
 */
public class PunishmentListener implements Listener {

    /**
     * Registered after ProfileListeners, so at the same priority the profile is already loaded.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onAsyncPlayerPreLogin(AsyncPlayerPreLoginEvent event) {
        if (event.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED || CorePlugin.getInstance().getServerType() == ServerType.HUB) {
            return;
        }

        Profile profile = Profile.getByUuidIfAvailable(event.getUniqueId());
        Punishment punishment = profile == null ? null : profile.getBlacklistedPunishment();

        if (punishment != null) {
            event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, message(punishment));
            Profile.getProfiles().remove(event.getUniqueId());
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        if (CorePlugin.getInstance().getServerType() != ServerType.HUB) return;

        Player player = event.getPlayer();
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        if (profile == null) return;

        Punishment punishment = profile.getBlacklistedPunishment() != null ? profile.getBlacklistedPunishment() : profile.getBannedPunishment();
        if (punishment != null) {
            player.sendMessage(message(punishment));
        }
    }

    private static String message(Punishment punishment) {
        return punishment.getType().getMessage()
                .replace("%REASON%", String.valueOf(punishment.getAddedReason()))
                .replace("%DURATION%", punishment.getTimeLeft());
    }
}
