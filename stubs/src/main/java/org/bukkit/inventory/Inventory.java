// Stand-in for the Bukkit API (not the real server): an inventory of slots.
package org.bukkit.inventory;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * Declares fewer methods than Bukkit: no all(...), no contains(ItemStack, int) and no
 * iterator(int).
 */
public interface Inventory extends Iterable<ItemStack> {
    int getSize();
    int getMaxStackSize();
    void setMaxStackSize(int size);
    String getName();
    String getTitle();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);
    ItemStack[] getContents();
    void setContents(ItemStack[] items);
    boolean contains(Material material);
    boolean contains(ItemStack item);
    boolean contains(Material material, int amount);
    boolean containsAtLeast(ItemStack item, int amount);
    int first(Material material);
    int first(ItemStack item);
    int firstEmpty();
    void remove(Material material);
    void remove(ItemStack item);
    void clear(int index);
    void clear();
    List<HumanEntity> getViewers();
    InventoryType getType();
    InventoryHolder getHolder();
    @Override ListIterator<ItemStack> iterator();
}
