/*
 * Registers each subclass instance as a Bukkit event listener for the given plugin as soon as it
 * is constructed.
 */
package cc.lanrara.core.util.listener;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BattleListener implements Listener {

    public BattleListener(JavaPlugin javaPlugin) {
        Bukkit.getServer().getPluginManager().registerEvents(this, javaPlugin);
    }

}
