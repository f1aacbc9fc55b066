// Stand-in for the Bukkit server (not the real one): an inventory of slots; stored stacks are copies of what is set, and getItem hands out the stored stack.
package org.bukkit.standin;

import java.util.*;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class StandInInventory implements Inventory {
    protected final ItemStack[] items;
    private final String title;
    private final InventoryType type;
    private final InventoryHolder holder;
    private final List<HumanEntity> viewers = new ArrayList<>();
    private int maxStack = 64;

    public StandInInventory(InventoryHolder holder, InventoryType type, int size, String title) {
        this.holder = holder; this.type = type; this.title = title; items = new ItemStack[size];
    }
    static boolean empty(ItemStack i) { return i == null || i.getType() == Material.AIR || i.getAmount() <= 0; }
    @Override public int getSize() { return items.length; }
    @Override public int getMaxStackSize() { return maxStack; }
    @Override public void setMaxStackSize(int s) { maxStack = s; }
    @Override public String getName() { return title; }
    @Override public String getTitle() { return title; }
    @Override public ItemStack getItem(int i) { return empty(items[i]) ? null : items[i]; }
    @Override public void setItem(int i, ItemStack item) { items[i] = empty(item) ? null : item.clone(); }
    @Override public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < add.length; n++) {
            ItemStack item = add[n];
            // Null or empty stacks are skipped here, whereas Bukkit's addItem throws for a null
            // element.
            if (empty(item)) continue;
            int amount = item.getAmount();
            int max = Math.min(maxStack, item.getMaxStackSize());
            for (int i = 0; i < getSize() && amount > 0; i++) {
                ItemStack s = getItem(i);
                if (s != null && s.isSimilar(item) && s.getAmount() < max) {
                    int put = Math.min(amount, max - s.getAmount());
                    s.setAmount(s.getAmount() + put);
                    amount -= put;
                }
            }
            for (int i = 0; i < getSize() && amount > 0; i++) {
                if (getItem(i) != null) continue;
                ItemStack s = item.clone();
                s.setAmount(Math.min(amount, max));
                setItem(i, s);
                amount -= s.getAmount();
            }
            if (amount > 0) { ItemStack rest = item.clone(); rest.setAmount(amount); left.put(n, rest); }
        }
        return left;
    }
    @Override public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int n = 0; n < remove.length; n++) {
            ItemStack item = remove[n];
            // Likewise, Bukkit's removeItem throws for a null element instead of skipping it.
            if (empty(item)) continue;
            int amount = item.getAmount();
            for (int i = 0; i < getSize() && amount > 0; i++) {
                ItemStack s = getItem(i);
                if (s == null || !s.isSimilar(item)) continue;
                int take = Math.min(amount, s.getAmount());
                amount -= take;
                if (take == s.getAmount()) clear(i); else s.setAmount(s.getAmount() - take);
            }
            if (amount > 0) { ItemStack rest = item.clone(); rest.setAmount(amount); left.put(n, rest); }
        }
        return left;
    }
    @Override public ItemStack[] getContents() {
        ItemStack[] out = new ItemStack[getSize()];
        for (int i = 0; i < out.length; i++) out[i] = getItem(i);
        return out;
    }
    @Override public void setContents(ItemStack[] c) {
        if (c == null) c = new ItemStack[0];
        if (c.length > getSize()) throw new IllegalArgumentException("Invalid inventory size; expected " + getSize() + " or less");
        for (int i = 0; i < getSize(); i++) setItem(i, i < c.length ? c[i] : null);
    }
    @Override public boolean contains(Material m) { return first(m) >= 0; }
    @Override public boolean contains(ItemStack item) { return first(item) >= 0; }
    @Override public boolean contains(Material m, int amount) {
        int n = 0;
        for (ItemStack s : getContents()) if (s != null && s.getType() == m) n += s.getAmount();
        return n >= amount;
    }
    @Override public boolean containsAtLeast(ItemStack item, int amount) {
        int n = 0;
        for (ItemStack s : getContents()) if (s != null && s.isSimilar(item)) n += s.getAmount();
        return n >= amount;
    }
    @Override public int first(Material m) { for (int i = 0; i < getSize(); i++) { ItemStack s = getItem(i); if (s != null && s.getType() == m) return i; } return -1; }
    @Override public int first(ItemStack item) { for (int i = 0; i < getSize(); i++) if (item != null && item.equals(getItem(i))) return i; return -1; }
    @Override public int firstEmpty() { for (int i = 0; i < getSize(); i++) if (getItem(i) == null) return i; return -1; }
    @Override public void remove(Material m) { for (int i = 0; i < getSize(); i++) { ItemStack s = getItem(i); if (s != null && s.getType() == m) clear(i); } }
    @Override public void remove(ItemStack item) { for (int i = 0; i < getSize(); i++) if (item != null && item.equals(getItem(i))) clear(i); }
    @Override public void clear(int i) { setItem(i, null); }
    @Override public void clear() { for (int i = 0; i < getSize(); i++) clear(i); }
    @Override public List<HumanEntity> getViewers() { return viewers; }
    @Override public InventoryType getType() { return type; }
    @Override public InventoryHolder getHolder() { return holder; }
    /**
     * Setting an element through this iterator changes only the copied array, not the inventory;
     * Bukkit's iterator writes set() back to the slot.
     */
    @Override public ListIterator<ItemStack> iterator() { return Arrays.asList(getContents()).listIterator(); }
}
