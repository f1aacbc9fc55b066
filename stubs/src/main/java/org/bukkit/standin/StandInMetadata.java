// Stand-in for the Bukkit server (not the real one): metadata values by key and owning plug-in.
package org.bukkit.standin;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.metadata.*;
import org.bukkit.plugin.Plugin;

public class StandInMetadata implements Metadatable {
    private final Map<String, Map<Plugin, MetadataValue>> values = new ConcurrentHashMap<>();
    @Override public void setMetadata(String key, MetadataValue v) {
        if (v.getOwningPlugin() == null) throw new IllegalArgumentException("Plugin cannot be null");
        values.computeIfAbsent(key, k -> Collections.synchronizedMap(new LinkedHashMap<>())).put(v.getOwningPlugin(), v);
    }
    @Override public List<MetadataValue> getMetadata(String key) {
        Map<Plugin, MetadataValue> m = values.get(key);
        return m == null ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(m.values()));
    }
    @Override public boolean hasMetadata(String key) { Map<Plugin, MetadataValue> m = values.get(key); return m != null && !m.isEmpty(); }
    /**
     * A null owner is not rejected here, unlike Bukkit's metadata store, which throws
     * IllegalArgumentException.
     */
    @Override public void removeMetadata(String key, Plugin owner) {
        Map<Plugin, MetadataValue> m = values.get(key);
        if (m != null) { m.remove(owner); if (m.isEmpty()) values.remove(key); }
    }
}
