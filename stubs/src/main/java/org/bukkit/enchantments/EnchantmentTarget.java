// Stand-in for the Bukkit API (not the real server): what an enchantment applies to.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;

public enum EnchantmentTarget {
    ALL, ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_TORSO, ARMOR_HEAD, WEAPON, TOOL, BOW, FISHING_ROD;
    public boolean includes(ItemStack item) { return true; }
}
