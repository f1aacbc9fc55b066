// Stand-in for the Bukkit API (not the real server): conversions of a metadata value.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public abstract class MetadataValueAdapter implements MetadataValue {
    protected final Plugin owningPlugin;
    protected MetadataValueAdapter(Plugin owningPlugin) { this.owningPlugin = owningPlugin; }
    @Override public Plugin getOwningPlugin() { return owningPlugin; }
    /**
     * Strings are not parsed and a Boolean gives 1 or 0 here; Bukkit parses the string form, so
     * "5" gives 5, and gives 0 for a Boolean.
     */
    private Number num() { Object v = value(); return v instanceof Number ? (Number) v : v instanceof Boolean ? ((Boolean) v ? 1 : 0) : 0; }
    @Override public int asInt() { return num().intValue(); }
    @Override public float asFloat() { return num().floatValue(); }
    @Override public double asDouble() { return num().doubleValue(); }
    @Override public long asLong() { return num().longValue(); }
    @Override public short asShort() { return num().shortValue(); }
    @Override public byte asByte() { return num().byteValue(); }
    @Override public boolean asBoolean() {
        Object v = value();
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof Number) return ((Number) v).intValue() != 0;
        if (v instanceof String) return Boolean.parseBoolean((String) v);
        return v != null;
    }
    @Override public String asString() { Object v = value(); return v == null ? "" : v.toString(); }
}
