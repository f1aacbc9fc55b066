// Stand-in for the Bukkit API (not the real server): a human: inventory, open view, game mode.
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.permissions.Permissible;

/**
 * Lacks Bukkit's openEnchanting, getSleepTicks and getExpToLevel, among others.
 */
public interface HumanEntity extends LivingEntity, Permissible, InventoryHolder {
    @Override String getName();
    @Override PlayerInventory getInventory();
    Inventory getEnderChest();
    InventoryView getOpenInventory();
    InventoryView openInventory(Inventory inventory);
    InventoryView openWorkbench(Location location, boolean force);
    void openInventory(InventoryView inventory);
    void closeInventory();
    ItemStack getItemInHand();
    void setItemInHand(ItemStack item);
    ItemStack getItemOnCursor();
    void setItemOnCursor(ItemStack item);
    boolean isSleeping();
    boolean isBlocking();
    GameMode getGameMode();
    void setGameMode(GameMode mode);
}
