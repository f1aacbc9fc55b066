// Stand-in for the Bukkit API (not the real server): enchantments by id and name; new ones register only while registrations are accepted.
package org.bukkit.enchantments;

import java.util.*;
import org.bukkit.inventory.ItemStack;

public abstract class Enchantment {
    private static final Map<Integer, Enchantment> byId = new HashMap<>();
    private static final Map<String, Enchantment> byName = new HashMap<>();
    private static boolean acceptingNew = true;

    public static final Enchantment PROTECTION_ENVIRONMENTAL = w(0, 4), PROTECTION_FIRE = w(1, 4), PROTECTION_FALL = w(2, 4),
            PROTECTION_EXPLOSIONS = w(3, 4), PROTECTION_PROJECTILE = w(4, 4), OXYGEN = w(5, 3), WATER_WORKER = w(6, 1), THORNS = w(7, 3),
            DEPTH_STRIDER = w(8, 3), DAMAGE_ALL = w(16, 5), DAMAGE_UNDEAD = w(17, 5), DAMAGE_ARTHROPODS = w(18, 5), KNOCKBACK = w(19, 2),
            FIRE_ASPECT = w(20, 2), LOOT_BONUS_MOBS = w(21, 3), DIG_SPEED = w(32, 5), SILK_TOUCH = w(33, 1), DURABILITY = w(34, 3),
            LOOT_BONUS_BLOCKS = w(35, 3), ARROW_DAMAGE = w(48, 5), ARROW_KNOCKBACK = w(49, 2), ARROW_FIRE = w(50, 1),
            ARROW_INFINITE = w(51, 1), LUCK = w(61, 3), LURE = w(62, 3);
    static {
        String[] names = {"PROTECTION_ENVIRONMENTAL", "PROTECTION_FIRE", "PROTECTION_FALL", "PROTECTION_EXPLOSIONS", "PROTECTION_PROJECTILE",
                "OXYGEN", "WATER_WORKER", "THORNS", "DEPTH_STRIDER", "DAMAGE_ALL", "DAMAGE_UNDEAD", "DAMAGE_ARTHROPODS", "KNOCKBACK",
                "FIRE_ASPECT", "LOOT_BONUS_MOBS", "DIG_SPEED", "SILK_TOUCH", "DURABILITY", "LOOT_BONUS_BLOCKS", "ARROW_DAMAGE",
                "ARROW_KNOCKBACK", "ARROW_FIRE", "ARROW_INFINITE", "LUCK", "LURE"};
        Enchantment[] all = {PROTECTION_ENVIRONMENTAL, PROTECTION_FIRE, PROTECTION_FALL, PROTECTION_EXPLOSIONS, PROTECTION_PROJECTILE,
                OXYGEN, WATER_WORKER, THORNS, DEPTH_STRIDER, DAMAGE_ALL, DAMAGE_UNDEAD, DAMAGE_ARTHROPODS, KNOCKBACK, FIRE_ASPECT,
                LOOT_BONUS_MOBS, DIG_SPEED, SILK_TOUCH, DURABILITY, LOOT_BONUS_BLOCKS, ARROW_DAMAGE, ARROW_KNOCKBACK, ARROW_FIRE,
                ARROW_INFINITE, LUCK, LURE};
        for (int i = 0; i < all.length; i++) { ((Builtin) all[i]).name = names[i]; byId.put(all[i].id, all[i]); byName.put(names[i], all[i]); }
    }
    private static Enchantment w(int id, int max) { return new Builtin(id, max); }

    private final int id;
    public Enchantment(int id) { this.id = id; }
    @Deprecated public int getId() { return id; }
    public abstract String getName();
    public abstract int getMaxLevel();
    public abstract int getStartLevel();
    public abstract EnchantmentTarget getItemTarget();
    public abstract boolean conflictsWith(Enchantment other);
    public abstract boolean canEnchantItem(ItemStack item);
    @Override public boolean equals(Object o) { return o instanceof Enchantment && ((Enchantment) o).id == id; }
    @Override public int hashCode() { return id; }
    @Override public String toString() { return "Enchantment[" + id + ", " + getName() + "]"; }

    public static void registerEnchantment(Enchantment e) {
        if (byId.containsKey(e.id) || byName.containsKey(e.getName())) throw new IllegalArgumentException("Cannot set already-set enchantment");
        if (!isAcceptingRegistrations()) throw new IllegalStateException("No longer accepting new enchantments (can only be done by the server implementation)");
        byId.put(e.id, e);
        byName.put(e.getName(), e);
    }
    public static boolean isAcceptingRegistrations() { return acceptingNew; }
    public static void stopAcceptingRegistrations() { acceptingNew = false; }
    @Deprecated public static Enchantment getById(int id) { return byId.get(id); }
    public static Enchantment getByName(String name) { return name == null ? null : byName.get(name); }
    public static Enchantment[] values() { return byId.values().toArray(new Enchantment[0]); }

    private static final class Builtin extends Enchantment {
        private final int max;
        private String name;
        Builtin(int id, int max) { super(id); this.max = max; }
        @Override public String getName() { return name; }
        @Override public int getMaxLevel() { return max; }
        @Override public int getStartLevel() { return 1; }
        /**
         * Every builtin reports target ALL, conflicts with nothing and fits any item, unlike
         * Bukkit's server-backed enchantments, which follow vanilla rules per enchantment.
         */
        @Override public EnchantmentTarget getItemTarget() { return EnchantmentTarget.ALL; }
        @Override public boolean conflictsWith(Enchantment other) { return false; }
        @Override public boolean canEnchantItem(ItemStack item) { return true; }
    }
}
