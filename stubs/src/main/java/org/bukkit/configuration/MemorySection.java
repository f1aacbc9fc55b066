// Stand-in for the Bukkit API (not the real server): a configuration section held in memory; values missing here come from the root's defaults.
package org.bukkit.configuration;

import java.util.*;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection parent;
    private final String path, fullPath;

    protected MemorySection() { parent = null; path = ""; fullPath = ""; }
    protected MemorySection(MemorySection parent, String path) {
        this.parent = parent; this.path = path;
        this.fullPath = parent.fullPath.isEmpty() ? path : parent.fullPath + "." + path;
    }
    protected MemorySection root() { MemorySection s = this; while (s.parent != null) s = s.parent; return s; }
    /** The defaults of the root configuration, or null. */
    protected ConfigurationSection getDefaults() { return null; }
    private ConfigurationSection defaultSection() {
        ConfigurationSection d = root().getDefaults();
        if (d == null) return null;
        if (fullPath.isEmpty()) return d;
        return d.getConfigurationSection(fullPath);
    }

    @Override public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(getValues(deep).keySet()); }
    @Override public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> out = new LinkedHashMap<>();
        ConfigurationSection d = defaultSection();
        // Keys from the defaults are always merged in, unlike Bukkit, which merges them only when
        // copyDefaults is on, and it is off by default.
        if (d != null && d != this) out.putAll(d.getValues(deep));
        collect(this, "", deep, out);
        return out;
    }
    private static void collect(MemorySection s, String prefix, boolean deep, Map<String, Object> out) {
        for (Map.Entry<String, Object> e : s.map.entrySet()) {
            String k = prefix + e.getKey();
            out.put(k, e.getValue());
            if (deep && e.getValue() instanceof MemorySection) collect((MemorySection) e.getValue(), k + ".", true, out);
        }
    }
    @Override public boolean contains(String path) { return get(path) != null; }
    @Override public boolean isSet(String path) { return get(path, null) != null; }
    @Override public String getCurrentPath() { return fullPath; }
    @Override public String getName() { return path; }
    @Override public ConfigurationSection getParent() { return parent; }
    @Override public Object get(String path) {
        Object v = get(path, null);
        if (v != null) return v;
        ConfigurationSection d = defaultSection();
        return d == null || d == this ? null : d.get(path);
    }
    @Override public Object get(String path, Object def) {
        if (path.isEmpty()) return this;
        int i = path.indexOf('.');
        if (i < 0) { Object v = map.get(path); return v == null ? def : v; }
        Object sub = map.get(path.substring(0, i));
        return sub instanceof MemorySection ? ((MemorySection) sub).get(path.substring(i + 1), def) : def;
    }
    @Override public void set(String path, Object value) {
        int i = path.indexOf('.');
        if (i >= 0) {
            String head = path.substring(0, i);
            Object sub = map.get(head);
            if (!(sub instanceof MemorySection)) {
                if (value == null) return;
                sub = createSection(head);
            }
            ((MemorySection) sub).set(path.substring(i + 1), value);
            return;
        }
        // A Map value becomes a nested section here, unlike Bukkit, whose set stores the Map
        // object itself.
        if (value == null) map.remove(path);
        else if (value instanceof Map) createSection(path, (Map<?, ?>) value);
        else map.put(path, value);
    }
    @Override public ConfigurationSection createSection(String path) {
        int i = path.indexOf('.');
        if (i >= 0) {
            String head = path.substring(0, i);
            Object sub = map.get(head);
            if (!(sub instanceof MemorySection)) sub = createSection(head);
            return ((MemorySection) sub).createSection(path.substring(i + 1));
        }
        MemorySection s = new MemorySection(this, path);
        map.put(path, s);
        return s;
    }
    @Override public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection s = createSection(path);
        values.forEach((k, v) -> {
            if (v instanceof Map) s.createSection(String.valueOf(k), (Map<?, ?>) v);
            else s.set(String.valueOf(k), v);
        });
        return s;
    }
    @Override public String getString(String path) { return getString(path, null); }
    /**
     * A section at the path gives def here, unlike Bukkit, which returns the section's toString.
     */
    @Override public String getString(String path, String def) { Object v = get(path); return v == null || v instanceof MemorySection ? def : v.toString(); }
    @Override public boolean isString(String path) { return get(path) instanceof String; }
    @Override public int getInt(String path) { return getInt(path, 0); }
    /**
     * Numeric strings are parsed here, so " 3.9 " gives 3, unlike Bukkit, which returns the
     * default for any value that is not a Number.
     */
    @Override public int getInt(String path, int def) { Object v = get(path); return v instanceof Number ? ((Number) v).intValue() : parse(v, def).intValue(); }
    @Override public boolean isInt(String path) { return get(path) instanceof Integer; }
    @Override public boolean getBoolean(String path) { return getBoolean(path, false); }
    @Override public boolean getBoolean(String path, boolean def) {
        Object v = get(path);
        if (v instanceof Boolean) return (Boolean) v;
        // The strings "true" and "false" are accepted here, unlike Bukkit, which returns the
        // default for any value that is not a Boolean.
        if (v instanceof String && ("true".equalsIgnoreCase((String) v) || "false".equalsIgnoreCase((String) v))) return Boolean.parseBoolean((String) v);
        return def;
    }
    @Override public boolean isBoolean(String path) { return get(path) instanceof Boolean; }
    @Override public double getDouble(String path) { return getDouble(path, 0); }
    @Override public double getDouble(String path, double def) { Object v = get(path); return v instanceof Number ? ((Number) v).doubleValue() : parse(v, def).doubleValue(); }
    @Override public boolean isDouble(String path) { return get(path) instanceof Double; }
    @Override public long getLong(String path) { return getLong(path, 0); }
    @Override public long getLong(String path, long def) { Object v = get(path); return v instanceof Number ? ((Number) v).longValue() : parse(v, def).longValue(); }
    @Override public boolean isLong(String path) { Object v = get(path); return v instanceof Long || v instanceof Integer; }
    private static Number parse(Object v, Number def) {
        if (v instanceof String) try { return Double.valueOf(((String) v).trim()); } catch (NumberFormatException ignored) {}
        return def;
    }
    @Override public List<?> getList(String path) { return getList(path, null); }
    @Override public List<?> getList(String path, List<?> def) { Object v = get(path); return v instanceof List ? (List<?>) v : def; }
    @Override public boolean isList(String path) { return get(path) instanceof List; }
    @Override public List<String> getStringList(String path) {
        List<String> out = new ArrayList<>();
        List<?> l = getList(path);
        if (l != null) for (Object o : l) if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character) out.add(String.valueOf(o));
        return out;
    }
    @Override public List<Integer> getIntegerList(String path) {
        List<Integer> out = new ArrayList<>();
        List<?> l = getList(path);
        if (l != null) for (Object o : l) {
            if (o instanceof Number) out.add(((Number) o).intValue());
            else try { out.add(Integer.valueOf(String.valueOf(o).trim())); } catch (NumberFormatException ignored) {}
        }
        return out;
    }
    @Override public ConfigurationSection getConfigurationSection(String path) {
        Object v = get(path, null);
        if (v instanceof ConfigurationSection) return (ConfigurationSection) v;
        Object d = get(path);
        return d instanceof ConfigurationSection ? createSection(path) : null;
    }
    @Override public boolean isConfigurationSection(String path) { return get(path) instanceof ConfigurationSection; }
    @Override public String toString() { return getClass().getSimpleName() + "[path='" + fullPath + "']"; }
}
