// Stand-in for the Bukkit API (not the real server): turns "=="-typed maps back into objects through their static deserialize(Map) or valueOf(Map).
package org.bukkit.configuration.serialization;

import java.lang.reflect.Method;
import java.util.*;

public class ConfigurationSerialization {
    public static final String SERIALIZED_TYPE_KEY = "==";
    private static final Map<String, Class<? extends ConfigurationSerializable>> ALIASES = new HashMap<>();
    static {
        ALIASES.put("ItemStack", org.bukkit.inventory.ItemStack.class);
        ALIASES.put("ItemMeta", org.bukkit.standin.StandInItemMeta.class);
    }

    public static void registerClass(Class<? extends ConfigurationSerializable> c) { ALIASES.put(getAlias(c), c); }
    public static void registerClass(Class<? extends ConfigurationSerializable> c, String alias) { ALIASES.put(alias, c); }
    public static String getAlias(Class<? extends ConfigurationSerializable> c) {
        // Searches superclasses for @SerializableAs too, unlike Bukkit, which checks only the
        // given class.
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            SerializableAs as = k.getAnnotation(SerializableAs.class);
            if (as != null) return as.value();
        }
        return c.getName();
    }
    @SuppressWarnings("unchecked")
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        String alias = String.valueOf(args.get(SERIALIZED_TYPE_KEY));
        Class<? extends ConfigurationSerializable> c = ALIASES.get(alias);
        try {
            if (c == null) c = (Class<? extends ConfigurationSerializable>) Class.forName(alias);
            for (String name : new String[]{"deserialize", "valueOf"})
                try {
                    Method m = c.getMethod(name, Map.class);
                    return (ConfigurationSerializable) m.invoke(null, args);
                } catch (NoSuchMethodException ignored) {}
            return c.getConstructor(Map.class).newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot deserialize " + alias, e);
        }
    }
}
