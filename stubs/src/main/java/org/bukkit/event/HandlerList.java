// Stand-in for the Bukkit API (not the real server): the handler list an event class names; the stand-in plug-in manager keeps the registrations itself.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class HandlerList {
    public HandlerList() {}
    public static void unregisterAll(Listener listener) {
        if (Bukkit.getServer() != null && Bukkit.getPluginManager() instanceof Unregister) ((Unregister) Bukkit.getPluginManager()).unregister(listener);
    }
    public static void unregisterAll(Plugin plugin) {
        if (Bukkit.getServer() != null && Bukkit.getPluginManager() instanceof Unregister) ((Unregister) Bukkit.getPluginManager()).unregister(plugin);
    }
    public void unregister(Listener listener) { unregisterAll(listener); }
    /** Stand-in only: implemented by the plug-in manager. */
    public interface Unregister {
        void unregister(Object listenerOrPlugin);
    }
}
