// Stand-in for the Bukkit server (not the real one): plug-in channels; messages sent on them are accepted and go nowhere.
package org.bukkit.standin;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.messaging.*;

public class StandInMessenger implements Messenger {
    private final Map<Plugin, Set<String>> outgoing = new ConcurrentHashMap<>();
    private final Map<String, List<PluginMessageListener>> incoming = new ConcurrentHashMap<>();
    /**
     * Unlike Bukkit's StandardMessenger, this stub checks neither the plugin nor the channel name.
     */
    @Override public void registerOutgoingPluginChannel(Plugin p, String c) { outgoing.computeIfAbsent(p, k -> ConcurrentHashMap.newKeySet()).add(c); }
    @Override public void unregisterOutgoingPluginChannel(Plugin p, String c) { Set<String> s = outgoing.get(p); if (s != null) s.remove(c); }
    @Override public void registerIncomingPluginChannel(Plugin p, String c, PluginMessageListener l) { incoming.computeIfAbsent(c, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(l); }
    @Override public boolean isOutgoingChannelRegistered(Plugin p, String c) { Set<String> s = outgoing.get(p); return s != null && s.contains(c); }
    @Override public Set<String> getOutgoingChannels(Plugin p) { return Collections.unmodifiableSet(outgoing.getOrDefault(p, Collections.emptySet())); }
}
