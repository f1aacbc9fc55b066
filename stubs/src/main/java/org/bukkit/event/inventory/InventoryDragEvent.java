// Stand-in for the Bukkit API (not the real server): a drag across inventory slots.
package org.bukkit.event.inventory;

import java.util.*;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.*;

/**
 * Unlike Bukkit, keeps no cursor items, drag type or inventory-slot set.
 */
public class InventoryDragEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final Map<Integer, ItemStack> addedItems;
    public InventoryDragEvent(InventoryView view, Map<Integer, ItemStack> slots) { super(view); addedItems = slots; }
    public Map<Integer, ItemStack> getNewItems() { return Collections.unmodifiableMap(addedItems); }
    public Set<Integer> getRawSlots() { return addedItems.keySet(); }
}
