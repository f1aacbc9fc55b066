// Stand-in for the Bukkit server (not the real one): a player's inventory: 36 slots (0-8 hotbar), armour at 36-39 (boots to helmet), the held slot.
package org.bukkit.standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class StandInPlayerInventory extends StandInInventory implements PlayerInventory {
    private final ItemStack[] armor = new ItemStack[4];
    private final HumanEntity owner;
    private int held;

    public StandInPlayerInventory(HumanEntity owner) { super(owner, InventoryType.PLAYER, 36, "container.inventory"); this.owner = owner; }
    @Override public ItemStack getItem(int i) { return i >= 36 ? (empty(armor[i - 36]) ? null : armor[i - 36]) : super.getItem(i); }
    @Override public void setItem(int i, ItemStack item) { if (i >= 36) armor[i - 36] = empty(item) ? null : item.clone(); else super.setItem(i, item); }
    @Override public ItemStack[] getArmorContents() {
        ItemStack[] a = new ItemStack[4];
        for (int i = 0; i < 4; i++) a[i] = getItem(36 + i) == null ? new ItemStack(org.bukkit.Material.AIR) : getItem(36 + i);
        return a;
    }
    @Override public void setArmorContents(ItemStack[] a) {
        if (a == null) a = new ItemStack[4];
        if (a.length > 4) throw new IllegalArgumentException("Invalid inventory size; expected 4 or less");
        for (int i = 0; i < 4; i++) setItem(36 + i, i < a.length ? a[i] : null);
    }
    @Override public ItemStack getHelmet() { return getItem(39); }
    @Override public ItemStack getChestplate() { return getItem(38); }
    @Override public ItemStack getLeggings() { return getItem(37); }
    @Override public ItemStack getBoots() { return getItem(36); }
    @Override public void setHelmet(ItemStack i) { setItem(39, i); }
    @Override public void setChestplate(ItemStack i) { setItem(38, i); }
    @Override public void setLeggings(ItemStack i) { setItem(37, i); }
    @Override public void setBoots(ItemStack i) { setItem(36, i); }
    @Override public ItemStack getItemInHand() { ItemStack i = getItem(held); return i == null ? new ItemStack(org.bukkit.Material.AIR) : i; }
    @Override public void setItemInHand(ItemStack i) { setItem(held, i); }
    @Override public int getHeldItemSlot() { return held; }
    @Override public void setHeldItemSlot(int s) {
        // Only the index changes here; CraftBukkit also tells the client which hotbar slot is
        // held.
        if (s < 0 || s > 8) throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        held = s;
    }
    @Override public HumanEntity getHolder() { return owner; }
}
