// Stand-in for the Bukkit API (not the real server): a click in an inventory view.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.*;

public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    @Override public HandlerList getHandlers() { return handlers; }
    public static HandlerList getHandlerList() { return handlers; }
    private final ClickType click;
    private final InventoryAction action;
    private final SlotType slotType;
    private final int whichSlot, rawSlot, hotbarKey;
    private ItemStack current;
    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) { this(view, type, slot, click, action, -1); }
    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action, int key) {
        super(view);
        slotType = type; rawSlot = slot; whichSlot = view.convertSlot(slot); this.click = click; this.action = action; hotbarKey = key;
    }
    public SlotType getSlotType() { return slotType; }
    public ItemStack getCursor() { return getView().getCursor(); }
    public ItemStack getCurrentItem() { return slotType == SlotType.OUTSIDE ? current : getView().getItem(rawSlot); }
    public void setCurrentItem(ItemStack item) { if (slotType == SlotType.OUTSIDE) current = item; else getView().setItem(rawSlot, item); }
    public Inventory getClickedInventory() {
        if (rawSlot < 0) return null;
        return rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory();
    }
    public boolean isRightClick() { return click.isRightClick(); }
    public boolean isLeftClick() { return click.isLeftClick(); }
    public boolean isShiftClick() { return click.isShiftClick(); }
    public int getSlot() { return whichSlot; }
    public int getRawSlot() { return rawSlot; }
    public int getHotbarButton() { return hotbarKey; }
    public InventoryAction getAction() { return action; }
    public ClickType getClick() { return click; }
}
