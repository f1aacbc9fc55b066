// Stand-in for the Bukkit API (not the real server): an item's name, lore, enchantments and flags.
package org.bukkit.inventory.meta;

import java.util.*;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public interface ItemMeta extends Cloneable, ConfigurationSerializable {
    boolean hasDisplayName();
    String getDisplayName();
    void setDisplayName(String name);
    boolean hasLore();
    List<String> getLore();
    void setLore(List<String> lore);
    boolean hasEnchants();
    boolean hasEnchant(Enchantment e);
    int getEnchantLevel(Enchantment e);
    Map<Enchantment, Integer> getEnchants();
    boolean addEnchant(Enchantment e, int level, boolean ignoreLevelRestriction);
    boolean removeEnchant(Enchantment e);
    boolean hasConflictingEnchant(Enchantment e);
    void addItemFlags(ItemFlag... flags);
    void removeItemFlags(ItemFlag... flags);
    Set<ItemFlag> getItemFlags();
    boolean hasItemFlag(ItemFlag flag);
    ItemMeta clone();
    Spigot spigot();

    /**
     * Keeps the flag in a field; Spigot's base methods here throw UnsupportedOperationException,
     * the server's meta overriding them.
     */
    class Spigot {
        private boolean unbreakable;
        public void setUnbreakable(boolean u) { unbreakable = u; }
        public boolean isUnbreakable() { return unbreakable; }
    }
}
