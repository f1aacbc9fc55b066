// Stand-in for the Bukkit API (not the real server): plug-in message channels.
package org.bukkit.plugin.messaging;

import java.util.Set;
import org.bukkit.plugin.Plugin;

public interface Messenger {
    void registerOutgoingPluginChannel(Plugin plugin, String channel);
    void unregisterOutgoingPluginChannel(Plugin plugin, String channel);
    void registerIncomingPluginChannel(Plugin plugin, String channel, PluginMessageListener listener);
    boolean isOutgoingChannelRegistered(Plugin plugin, String channel);
    Set<String> getOutgoingChannels(Plugin plugin);
}
