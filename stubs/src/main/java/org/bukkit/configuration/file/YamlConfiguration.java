// Stand-in for the Bukkit API (not the real server): YAML configuration on snakeyaml; serializable objects are written as maps with a "==" type key.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.configuration.*;
import org.bukkit.configuration.serialization.*;
import org.yaml.snakeyaml.*;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    @Override public String saveToString() {
        DumperOptions o = new DumperOptions();
        o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        o.setIndent(2);
        o.setWidth(Integer.MAX_VALUE);
        String dump = new Yaml(o).dump(plain(this));
        if ("{}\n".equals(dump)) dump = "";
        String header = options().header();
        if (header != null && !header.isEmpty()) dump = "# " + header.replace("\n", "\n# ") + "\n" + dump;
        return dump;
    }
    private static Object plain(Object v) {
        if (v instanceof MemorySection) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((MemorySection) v).getValues(false).forEach((k, x) -> m.put(k, plain(x)));
            return m;
        }
        if (v instanceof ConfigurationSerializable) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put(ConfigurationSerialization.SERIALIZED_TYPE_KEY, ConfigurationSerialization.getAlias(((ConfigurationSerializable) v).getClass()));
            ((ConfigurationSerializable) v).serialize().forEach((k, x) -> m.put(k, plain(x)));
            return m;
        }
        if (v instanceof List) { List<Object> l = new ArrayList<>(); for (Object x : (List<?>) v) l.add(plain(x)); return l; }
        return v;
    }
    @Override public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        try {
            loaded = new Yaml().load(contents);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        } catch (ClassCastException e) {
            throw new InvalidConfigurationException("Top level is not a Map.");
        }
        // Leading comment lines are never read into options().header() here, unlike Bukkit, which
        // parses them into the header on load.
        map.clear();
        if (loaded == null) return;
        if (!(loaded instanceof Map)) throw new InvalidConfigurationException("Top level is not a Map.");
        fill(this, (Map<?, ?>) loaded);
    }
    private static void fill(ConfigurationSection s, Map<?, ?> m) {
        m.forEach((k, v) -> {
            String key = String.valueOf(k);
            if (v instanceof Map && !((Map<?, ?>) v).containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)) fill(s.createSection(key), (Map<?, ?>) v);
            else s.set(key, objects(v));
        });
    }
    @SuppressWarnings("unchecked")
    private static Object objects(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<Object, Object>) v).forEach((k, x) -> m.put(String.valueOf(k), objects(x)));
            return m.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY) ? ConfigurationSerialization.deserializeObject(m) : m;
        }
        if (v instanceof List) { List<Object> l = new ArrayList<>(); for (Object x : (List<?>) v) l.add(objects(x)); return l; }
        return v;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration c = new YamlConfiguration();
        try {
            if (file.exists()) c.load(file);
        } catch (IOException | InvalidConfigurationException e) {
            log("Cannot load " + file + ": " + e);
        }
        return c;
    }
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration c = new YamlConfiguration();
        try {
            c.load(reader);
        } catch (IOException | InvalidConfigurationException e) {
            log("Cannot load configuration from stream: " + e);
        }
        return c;
    }
    public static YamlConfiguration loadConfiguration(InputStream in) { return loadConfiguration(new InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)); }
    private static void log(String msg) {
        // Without a server this prints to standard error, where Bukkit.getLogger() in Bukkit would
        // throw, as it reads the server's logger.
        if (Bukkit.getServer() != null) Bukkit.getLogger().severe(msg); else System.err.println(msg);
    }
}
