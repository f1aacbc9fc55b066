package cc.lanrara.core.kt.nametag;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Name tags per viewer: each player's scoreboard holds one team per tag, and the player whose
 * tag it is sits in that team. The tag comes from the providers, highest weight first.
 */
public class NametagEngine implements Listener {

    private static final List<NametagProvider> PROVIDERS = new CopyOnWriteArrayList<>();

    public void load() {
        JavaPlugin plugin = JavaPlugin.getProvidingPlugin(NametagEngine.class);
        Bukkit.getPluginManager().registerEvents(this, plugin);
        Bukkit.getScheduler().runTaskTimer(plugin, new NametagThread(), 1L, 1L);
    }

    public void registerProvider(NametagProvider provider) {
        PROVIDERS.add(provider);
        PROVIDERS.sort((a, b) -> Integer.compare(b.getWeight(), a.getWeight()));
    }

    /**
     * Refreshes the tag of this player for everyone online.
     */
    public void reloadPlayer(Player toRefresh) {
        for (Player refreshFor : Bukkit.getOnlinePlayers()) {
            NametagThread.queue(toRefresh, refreshFor);
        }
    }

    /**
     * Refreshes everyone's tag as this player sees it.
     */
    public void reloadOthersFor(Player refreshFor) {
        for (Player toRefresh : Bukkit.getOnlinePlayers()) {
            NametagThread.queue(toRefresh, refreshFor);
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        reloadPlayer(event.getPlayer());
        reloadOthersFor(event.getPlayer());
    }

    static NametagInfo fetch(Player toRefresh, Player refreshFor) {
        for (NametagProvider provider : PROVIDERS) {
            NametagInfo info = provider.fetchNametag(toRefresh, refreshFor);
            if (info != null) {
                return info;
            }
        }
        return null;
    }

    /**
     * Puts toRefresh into the team of its tag on refreshFor's scoreboard (a scoreboard of their
     * own when they are still on the main one).
     */
    static void apply(Player toRefresh, Player refreshFor) {
        NametagInfo info = fetch(toRefresh, refreshFor);
        if (info == null) {
            return;
        }
        Scoreboard scoreboard = refreshFor.getScoreboard();
        if (scoreboard == Bukkit.getScoreboardManager().getMainScoreboard()) {
            scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
            refreshFor.setScoreboard(scoreboard);
        }

        Team team = scoreboard.getTeam(info.getName());
        if (team == null) {
            team = scoreboard.registerNewTeam(info.getName());
            team.setPrefix(info.getPrefix());
            team.setSuffix(info.getSuffix());
        }
        Team old = scoreboard.getPlayerTeam(toRefresh);
        if (old != team) {
            if (old != null) {
                old.removePlayer(toRefresh);
            }
            team.addPlayer(toRefresh);
        }
    }
}
