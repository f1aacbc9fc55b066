// Stand-in for the Bukkit API (not the real server): the contents of plugin.yml.
package org.bukkit.plugin;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream in) {
        Object o = new Yaml().load(in);
        // A document that is not a map gives an empty description here, and missing keys give
        // null; Bukkit's version throws InvalidDescriptionException when name, main or version is
        // missing.
        map = o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }
    private String str(String k) { Object o = map.get(k); return o == null ? null : o.toString(); }
    @SuppressWarnings("unchecked")
    private List<String> list(String k) {
        Object o = map.get(k);
        if (o == null) return new ArrayList<>();
        if (o instanceof List) { List<String> l = new ArrayList<>(); for (Object e : (List<Object>) o) l.add(String.valueOf(e)); return l; }
        return new ArrayList<>(Collections.singletonList(o.toString()));
    }
    public String getName() { return str("name"); }
    public String getMain() { return str("main"); }
    public String getVersion() { return str("version"); }
    public String getDescription() { return str("description"); }
    public String getWebsite() { return str("website"); }
    public String getPrefix() { return str("prefix"); }
    public String getFullName() { return getName() + " v" + getVersion(); }
    public List<String> getAuthors() { List<String> l = list("authors"); if (map.containsKey("author")) l.add(0, str("author")); return l; }
    public List<String> getDepend() { return list("depend"); }
    public List<String> getSoftDepend() { return list("softdepend"); }
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        Object o = map.get("commands");
        if (o instanceof Map) ((Map<Object, Object>) o).forEach((k, v) -> out.put(String.valueOf(k), v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>()));
        return out;
    }
}
