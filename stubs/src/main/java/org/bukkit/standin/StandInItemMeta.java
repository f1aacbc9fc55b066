// Stand-in for the Bukkit server (not the real one): item meta held in fields; Skull and Leather add the owner and the colour.
package org.bukkit.standin;

import java.util.*;
import org.bukkit.Color;
import org.bukkit.configuration.serialization.SerializableAs;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.*;

/**
 * Unlike Bukkit's meta classes, this one does not implement Repairable, so it keeps no repair cost
 * and a cast to Repairable fails.
 */
@SerializableAs("ItemMeta")
public class StandInItemMeta implements ItemMeta {
    String displayName;
    List<String> lore;
    Map<Enchantment, Integer> enchants = new LinkedHashMap<>();
    Set<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);
    Spigot spigot = new Spigot();

    @Override public boolean hasDisplayName() { return displayName != null && !displayName.isEmpty(); }
    @Override public String getDisplayName() { return displayName; }
    @Override public void setDisplayName(String n) { displayName = n; }
    @Override public boolean hasLore() { return lore != null && !lore.isEmpty(); }
    @Override public List<String> getLore() { return lore == null ? null : new ArrayList<>(lore); }
    @Override public void setLore(List<String> l) { lore = l == null ? null : new ArrayList<>(l); }
    @Override public boolean hasEnchants() { return !enchants.isEmpty(); }
    @Override public boolean hasEnchant(Enchantment e) { return enchants.containsKey(e); }
    @Override public int getEnchantLevel(Enchantment e) { return enchants.getOrDefault(e, 0); }
    @Override public Map<Enchantment, Integer> getEnchants() { return new LinkedHashMap<>(enchants); }
    @Override public boolean addEnchant(Enchantment e, int level, boolean ignoreRestriction) {
        if (!ignoreRestriction && (level < e.getStartLevel() || level > e.getMaxLevel())) return false;
        Integer old = enchants.put(e, level);
        return old == null || old != level;
    }
    @Override public boolean removeEnchant(Enchantment e) { return enchants.remove(e) != null; }
    @Override public boolean hasConflictingEnchant(Enchantment e) { for (Enchantment x : enchants.keySet()) if (x.conflictsWith(e)) return true; return false; }
    @Override public void addItemFlags(ItemFlag... f) { flags.addAll(Arrays.asList(f)); }
    @Override public void removeItemFlags(ItemFlag... f) { flags.removeAll(Arrays.asList(f)); }
    @Override public Set<ItemFlag> getItemFlags() { return EnumSet.copyOf(flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : flags); }
    @Override public boolean hasItemFlag(ItemFlag f) { return flags.contains(f); }
    @Override public Spigot spigot() { return spigot; }
    boolean isEmpty() { return !hasDisplayName() && !hasLore() && enchants.isEmpty() && flags.isEmpty() && !spigot.isUnbreakable(); }
    void copyFrom(StandInItemMeta o) {
        displayName = o.displayName;
        lore = o.lore == null ? null : new ArrayList<>(o.lore);
        enchants = new LinkedHashMap<>(o.enchants);
        flags = o.flags.isEmpty() ? EnumSet.noneOf(ItemFlag.class) : EnumSet.copyOf(o.flags);
        spigot = new Spigot();
        spigot.setUnbreakable(o.spigot.isUnbreakable());
    }
    @Override public StandInItemMeta clone() {
        try {
            StandInItemMeta m = (StandInItemMeta) super.clone();
            m.copyFrom(this);
            return m;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }
    @Override public boolean equals(Object o) {
        if (!(o instanceof StandInItemMeta) || o.getClass() != getClass()) return false;
        StandInItemMeta m = (StandInItemMeta) o;
        return Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && enchants.equals(m.enchants)
                && flags.equals(m.flags) && spigot.isUnbreakable() == m.spigot.isUnbreakable();
    }
    @Override public int hashCode() { return Objects.hash(displayName, lore, enchants, flags, spigot.isUnbreakable()); }
    String metaType() { return "UNSPECIFIC"; }
    @Override public Map<String, Object> serialize() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("meta-type", metaType());
        if (displayName != null) m.put("display-name", displayName);
        if (lore != null) m.put("lore", new ArrayList<>(lore));
        if (!enchants.isEmpty()) { Map<String, Object> e = new LinkedHashMap<>(); enchants.forEach((k, v) -> e.put(k.getName(), v)); m.put("enchants", e); }
        if (!flags.isEmpty()) { List<String> f = new ArrayList<>(); flags.forEach(x -> f.add(x.name())); m.put("ItemFlags", f); }
        if (spigot.isUnbreakable()) m.put("Unbreakable", true);
        return m;
    }
    @Override public String toString() { return metaType() + "_META:" + serialize(); }

    /** Reads what serialize() wrote. */
    public static ItemMeta deserialize(Map<String, Object> map) {
        Object t = map.get("meta-type");
        // Any other meta-type, such as a book or potion type, is read here as plain meta and its
        // extra keys are dropped, where Bukkit builds the matching meta class.
        StandInItemMeta m = "SKULL".equals(t) ? new Skull() : "LEATHER_ARMOR".equals(t) ? new Leather() : new StandInItemMeta();
        m.displayName = (String) map.get("display-name");
        if (map.get("lore") instanceof List) { m.lore = new ArrayList<>(); for (Object o : (List<?>) map.get("lore")) m.lore.add(String.valueOf(o)); }
        if (map.get("enchants") instanceof Map) ((Map<?, ?>) map.get("enchants")).forEach((k, v) -> {
            Enchantment e = Enchantment.getByName(String.valueOf(k));
            if (e != null) m.enchants.put(e, ((Number) v).intValue());
        });
        if (map.get("ItemFlags") instanceof List) for (Object o : (List<?>) map.get("ItemFlags")) m.flags.add(ItemFlag.valueOf(String.valueOf(o)));
        m.spigot.setUnbreakable(Boolean.TRUE.equals(map.get("Unbreakable")));
        if (m instanceof Skull) ((Skull) m).owner = (String) map.get("skull-owner");
        if (m instanceof Leather && map.get("color") instanceof Number) ((Leather) m).color = Color.fromRGB(((Number) map.get("color")).intValue());
        return m;
    }

    public static class Skull extends StandInItemMeta implements SkullMeta {
        String owner;
        @Override public String getOwner() { return owner; }
        @Override public boolean hasOwner() { return owner != null && !owner.isEmpty(); }
        @Override public boolean setOwner(String o) { if (o != null && o.length() > 16) return false; owner = o; return true; }
        @Override boolean isEmpty() { return super.isEmpty() && !hasOwner(); }
        @Override String metaType() { return "SKULL"; }
        @Override public Skull clone() { return (Skull) super.clone(); }
        @Override public boolean equals(Object o) { return super.equals(o) && Objects.equals(owner, ((Skull) o).owner); }
        @Override public int hashCode() { return super.hashCode() * 31 + Objects.hashCode(owner); }
        @Override public Map<String, Object> serialize() { Map<String, Object> m = super.serialize(); if (hasOwner()) m.put("skull-owner", owner); return m; }
    }

    public static class Leather extends StandInItemMeta implements LeatherArmorMeta {
        static final Color DEFAULT = Color.fromRGB(0xA06540);
        Color color = DEFAULT;
        @Override public Color getColor() { return color; }
        @Override public void setColor(Color c) { color = c == null ? DEFAULT : c; }
        @Override boolean isEmpty() { return super.isEmpty() && DEFAULT.equals(color); }
        @Override String metaType() { return "LEATHER_ARMOR"; }
        @Override public Leather clone() { return (Leather) super.clone(); }
        @Override public boolean equals(Object o) { return super.equals(o) && color.equals(((Leather) o).color); }
        @Override public int hashCode() { return super.hashCode() * 31 + color.hashCode(); }
        @Override public Map<String, Object> serialize() { Map<String, Object> m = super.serialize(); if (!DEFAULT.equals(color)) m.put("color", color.asRGB()); return m; }
    }
}
