// Stand-in for the Bukkit server (not the real one): an open view: a top inventory over the player's own.
package org.bukkit.standin;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public class StandInInventoryView extends InventoryView {
    private final Inventory top, bottom;
    private final HumanEntity player;
    public StandInInventoryView(Inventory top, Inventory bottom, HumanEntity player) { this.top = top; this.bottom = bottom; this.player = player; }
    @Override public Inventory getTopInventory() { return top; }
    @Override public Inventory getBottomInventory() { return bottom; }
    @Override public HumanEntity getPlayer() { return player; }
    @Override public InventoryType getType() { return top.getType(); }
    /** Like the real server, an empty slot gives an AIR stack (OUTSIDE gives null). */
    @Override public ItemStack getItem(int slot) {
        if (slot < 0) return null;
        ItemStack i = super.getItem(slot);
        return i == null ? new ItemStack(org.bukkit.Material.AIR) : i;
    }
}
