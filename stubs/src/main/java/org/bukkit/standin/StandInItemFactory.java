// Stand-in for the Bukkit server (not the real one): makes the meta class that fits a material (skull, leather armour, or plain).
package org.bukkit.standin;

import java.util.Map;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.inventory.meta.ItemMeta;

public class StandInItemFactory implements ItemFactory {
    public static final StandInItemFactory INSTANCE = new StandInItemFactory();

    /**
     * Only skulls and leather armour get their own meta class here; Bukkit also has book, potion,
     * map, firework and other meta classes, which this stub turns into plain meta.
     */
    private static Class<? extends StandInItemMeta> kind(Material m) {
        if (m == null || m == Material.AIR) return null;
        if (m == Material.SKULL_ITEM) return StandInItemMeta.Skull.class;
        if (m.name().startsWith("LEATHER_") && m != Material.LEATHER) return StandInItemMeta.Leather.class;
        return StandInItemMeta.class;
    }
    @Override public ItemMeta getItemMeta(Material m) {
        Class<? extends StandInItemMeta> k = kind(m);
        return k == StandInItemMeta.Skull.class ? new StandInItemMeta.Skull() : k == StandInItemMeta.Leather.class ? new StandInItemMeta.Leather()
                : k == null ? null : new StandInItemMeta();
    }
    @Override public boolean isApplicable(ItemMeta meta, Material m) {
        Class<? extends StandInItemMeta> k = kind(m);
        return meta == null || k != null && (meta.getClass() == k || meta.getClass() == StandInItemMeta.class);
    }
    @Override public boolean equals(ItemMeta a, ItemMeta b) {
        if (a == null && b == null) return true;
        if (a == null) return ((StandInItemMeta) b).isEmpty();
        if (b == null) return ((StandInItemMeta) a).isEmpty();
        return a.equals(b);
    }
    @Override public ItemMeta asMetaFor(ItemMeta meta, Material m) {
        Class<? extends StandInItemMeta> k = kind(m);
        if (k == null) return null;
        if (meta.getClass() == k) return meta.clone();
        StandInItemMeta out = (StandInItemMeta) getItemMeta(m);
        out.copyFrom((StandInItemMeta) meta);
        return out;
    }
    @Override public Color getDefaultLeatherColor() { return StandInItemMeta.Leather.DEFAULT; }
    @SuppressWarnings("unchecked")
    public ItemMeta deserialize(Material type, Map<?, ?> map) { return asMetaFor(StandInItemMeta.deserialize((Map<String, Object>) map), type); }
}
