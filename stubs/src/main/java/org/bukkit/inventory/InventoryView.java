// Stand-in for the Bukkit API (not the real server): what a player sees: the top inventory over the player's own; raw slots count the top first.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public abstract class InventoryView {
    public static final int OUTSIDE = -999;
    public abstract Inventory getTopInventory();
    public abstract Inventory getBottomInventory();
    public abstract HumanEntity getPlayer();
    public abstract InventoryType getType();
    public void setItem(int slot, ItemStack item) {
        if (slot == OUTSIDE) return;
        if (slot < getTopInventory().getSize()) getTopInventory().setItem(convertSlot(slot), item);
        else getBottomInventory().setItem(convertSlot(slot), item);
    }
    public ItemStack getItem(int slot) {
        if (slot == OUTSIDE) return null;
        return slot < getTopInventory().getSize() ? getTopInventory().getItem(convertSlot(slot)) : getBottomInventory().getItem(convertSlot(slot));
    }
    public final void setCursor(ItemStack item) { getPlayer().setItemOnCursor(item); }
    public final ItemStack getCursor() { return getPlayer().getItemOnCursor(); }
    /** Raw view slot to the slot of the clicked inventory: the player's storage 9-35 comes first, then the hotbar 0-8;
     *  in the player's own view (CRAFTING) raw slots 5-8 are the armour (39 helmet .. 36 boots). */
    public int convertSlot(int rawSlot) {
        int top = getTopInventory().getSize();
        if (rawSlot < top) return rawSlot;
        int slot = rawSlot - top;
        if (getType() == InventoryType.CRAFTING) {
            if (slot < 4) return 39 - slot;
            slot -= 4;
        }
        return slot >= 27 ? slot - 27 : slot + 9;
    }
    public final void close() { getPlayer().closeInventory(); }
    public final int countSlots() { return getTopInventory().getSize() + getBottomInventory().getSize(); }
    public final String getTitle() { return getTopInventory().getTitle(); }
}
