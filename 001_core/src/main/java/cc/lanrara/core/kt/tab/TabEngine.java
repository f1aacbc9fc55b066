package cc.lanrara.core.kt.tab;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Custom tab lists: once a layout provider is set, each online player gets a {@link Tab} (keyed
 * by name) drawn from the provider's layout every half second.
 */
public class TabEngine implements Listener {

    @Getter
    @Setter
    private LayoutProvider layoutProvider;
    @Getter
    private final Map<String, Tab> tabs = new ConcurrentHashMap<>();

    public void load() {
        JavaPlugin plugin = JavaPlugin.getProvidingPlugin(TabEngine.class);
        Bukkit.getPluginManager().registerEvents(this, plugin);
        Bukkit.getScheduler().runTaskTimer(plugin, new TabThread(this), 10L, 10L);
    }

    public void update(Player player) {
        if (layoutProvider == null) {
            return;
        }
        TabLayout layout = layoutProvider.provide(player);
        if (layout != null) {
            tabs.computeIfAbsent(player.getName(), name -> new Tab(player)).update(layout);
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        tabs.remove(event.getPlayer().getName());
    }
}
