// Stand-in for the Bukkit API (not the real server): potion effect types by id and name.
package org.bukkit.potion;

import java.util.*;

public class PotionEffectType {
    private static final Map<String, PotionEffectType> byName = new LinkedHashMap<>();
    private static final Map<Integer, PotionEffectType> byId = new HashMap<>();
    public static final PotionEffectType SPEED = t(1, "SPEED"), SLOW = t(2, "SLOW"), FAST_DIGGING = t(3, "FAST_DIGGING"),
            SLOW_DIGGING = t(4, "SLOW_DIGGING"), INCREASE_DAMAGE = t(5, "INCREASE_DAMAGE"), HEAL = t(6, "HEAL"), HARM = t(7, "HARM"),
            JUMP = t(8, "JUMP"), CONFUSION = t(9, "CONFUSION"), REGENERATION = t(10, "REGENERATION"), DAMAGE_RESISTANCE = t(11, "DAMAGE_RESISTANCE"),
            FIRE_RESISTANCE = t(12, "FIRE_RESISTANCE"), WATER_BREATHING = t(13, "WATER_BREATHING"), INVISIBILITY = t(14, "INVISIBILITY"),
            BLINDNESS = t(15, "BLINDNESS"), NIGHT_VISION = t(16, "NIGHT_VISION"), HUNGER = t(17, "HUNGER"), WEAKNESS = t(18, "WEAKNESS"),
            POISON = t(19, "POISON"), WITHER = t(20, "WITHER"), HEALTH_BOOST = t(21, "HEALTH_BOOST"), ABSORPTION = t(22, "ABSORPTION"),
            SATURATION = t(23, "SATURATION");
    /**
     * Each constant registers itself when the class loads; in Bukkit the server registers the
     * effect types, and lookups by name or id give null until it has.
     */
    private static PotionEffectType t(int id, String name) {
        PotionEffectType p = new PotionEffectType(id, name);
        byName.put(name, p);
        byId.put(id, p);
        return p;
    }
    private final int id;
    private final String name;
    protected PotionEffectType(int id, String name) { this.id = id; this.name = name; }
    @Deprecated public int getId() { return id; }
    public String getName() { return name; }
    public boolean isInstant() { return this == HEAL || this == HARM; }
    public PotionEffect createEffect(int duration, int amplifier) { return new PotionEffect(this, duration, amplifier); }
    @Override public boolean equals(Object o) { return o instanceof PotionEffectType && ((PotionEffectType) o).id == id; }
    @Override public int hashCode() { return id; }
    @Override public String toString() { return "PotionEffectType[" + id + ", " + name + "]"; }
    public static PotionEffectType getByName(String name) { return name == null ? null : byName.get(name.toUpperCase(Locale.ROOT)); }
    @Deprecated public static PotionEffectType getById(int id) { return byId.get(id); }
    public static PotionEffectType[] values() { return byName.values().toArray(new PotionEffectType[0]); }
}
