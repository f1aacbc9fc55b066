// Stand-in for the Bukkit API (not the real server): a configuration held in memory, with defaults.
package org.bukkit.configuration;

import java.util.Map;

public class MemoryConfiguration extends MemorySection {
    private ConfigurationSection defaults;

    public MemoryConfiguration() {}
    public void setDefaults(ConfigurationSection d) { defaults = d; }
    @Override public ConfigurationSection getDefaults() { return defaults; }
    public void addDefault(String path, Object value) {
        if (defaults == null) defaults = new MemoryConfiguration();
        defaults.set(path, value);
    }
    public void addDefaults(Map<String, Object> m) { m.forEach(this::addDefault); }
}
