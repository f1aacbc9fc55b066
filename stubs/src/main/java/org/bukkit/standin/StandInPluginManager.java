// Stand-in for the Bukkit server (not the real one): the loaded plug-in and event dispatch: @EventHandler methods run by priority, skipping cancelled events when asked.
package org.bukkit.standin;

import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import org.bukkit.Server;
import org.bukkit.event.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInPluginManager implements PluginManager, HandlerList.Unregister {
    private final Server server;
    private final List<Plugin> plugins = new CopyOnWriteArrayList<>();
    private final List<Registration> registrations = new CopyOnWriteArrayList<>();

    public StandInPluginManager(Server server) { this.server = server; }
    public void addPlugin(Plugin p) { plugins.add(p); }

    @Override public Plugin getPlugin(String name) {
        // The name is matched without regard to case here, whereas Bukkit's lookup map is
        // case-sensitive.
        for (Plugin p : plugins) if (p.getName().equalsIgnoreCase(name.replace(' ', '_'))) return p;
        return null;
    }
    @Override public Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }
    @Override public boolean isPluginEnabled(String name) { Plugin p = getPlugin(name); return p != null && p.isEnabled(); }
    @Override public boolean isPluginEnabled(Plugin p) { return p != null && plugins.contains(p) && p.isEnabled(); }
    @Override public void disablePlugin(Plugin p) {
        if (!p.isEnabled()) return;
        server.getLogger().info("Disabling " + p.getDescription().getFullName());
        try {
            ((JavaPlugin) p).setEnabled(false);
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + p.getDescription().getFullName() + " (Is it up to date?)", e);
        }
        server.getScheduler().cancelTasks(p);
        unregister(p);
    }

    @Override public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method m : methods) {
            EventHandler h = m.getAnnotation(EventHandler.class);
            if (h == null || m.isBridge() || m.isSynthetic()) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                plugin.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + m.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            m.setAccessible(true);
            registrations.add(new Registration(listener, plugin, m, m.getParameterTypes()[0].asSubclass(Event.class), h.priority(), h.ignoreCancelled()));
        }
    }
    @Override public void unregister(Object listenerOrPlugin) { registrations.removeIf(r -> r.listener == listenerOrPlugin || r.plugin == listenerOrPlugin); }

    @Override public void callEvent(Event event) {
        if (event.isAsynchronous()) {
            if (Thread.holdsLock(this)) throw new IllegalStateException(event.getEventName() + " cannot be triggered asynchronously from inside synchronized code.");
            if (server.isPrimaryThread()) throw new IllegalStateException(event.getEventName() + " cannot be triggered asynchronously from primary server thread.");
        } // 1.7.10/1.8.8 also run a sync event called off the main thread (the check came later)
        List<Registration> list = new ArrayList<>();
        // Any handler whose parameter type is a supertype of the event runs here; Bukkit uses the
        // handler list of the event's class, so it reaches a superclass handler only when both
        // classes share that list.
        for (Registration r : registrations) if (r.type.isInstance(event) && r.plugin.isEnabled()) list.add(r);
        list.sort(Comparator.comparingInt(r -> r.priority.ordinal()));
        for (Registration r : list) {
            if (r.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
            try {
                r.method.invoke(r.listener, event);
            } catch (InvocationTargetException e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + r.plugin.getDescription().getFullName(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Registration {
        final Object listener;
        final Plugin plugin;
        final Method method;
        final Class<? extends Event> type;
        final EventPriority priority;
        final boolean ignoreCancelled;
        Registration(Object l, Plugin p, Method m, Class<? extends Event> t, EventPriority pr, boolean ic) { listener = l; plugin = p; method = m; type = t; priority = pr; ignoreCancelled = ic; }
    }
}
