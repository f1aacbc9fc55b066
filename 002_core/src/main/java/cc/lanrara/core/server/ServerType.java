/*
 * Lists the kinds of server the network knows, each with a display name, an ItemStack for
 * inventory menus and an order flag. Only LOBBY through ARENA set the flag; UNKNOWN, EVENT,
 * PRIVATE, PROXY and DEV leave it false.
 */
package cc.lanrara.core.server;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum ServerType {

    UNKNOWN("Unknown", new ItemStack(Material.REDSTONE_COMPARATOR), false),
    EVENT("Event", new ItemStack(Material.DIAMOND), false),

    PRIVATE("Private", new ItemStack(Material.GRASS), false),
    PROXY("PROXY", new ItemStack(Material.REDSTONE_COMPARATOR), false),
    DEV("Dev", new ItemStack(Material.REDSTONE_COMPARATOR), false),

    LOBBY("Lobby", new ItemStack(Material.NETHER_STAR), true),
    UHC("UHC", new ItemStack(Material.GOLDEN_APPLE), true),
    PRIVATE_UHC("Private UHC", new ItemStack(Material.GOLDEN_APPLE), true),
    AUTO_UHC("Auto UHC", new ItemStack(Material.GOLDEN_APPLE), true),
    MEETUP("Meetup", new ItemStack(Material.APPLE), true),
    HCF("HCF", new ItemStack(Material.GOLD_SWORD), true),
    KITS("KITS", new ItemStack(Material.BOW), true),
    ARENA("Arena", new ItemStack(Material.DIAMOND_SWORD), true);

    ServerType(String inventoryName, ItemStack inventoryItem, boolean order) {
        this.inventoryName = inventoryName;
        this.inventoryItem = inventoryItem;
        this.order = order;
    }

    private final String inventoryName;
    private final ItemStack inventoryItem;
    private final boolean order;

    public String getInventoryName() {
        return this.inventoryName;
    }

    /**
     * Returns the single ItemStack built with the constant, not a copy, so a change one caller
     * makes shows up for every later caller.
     */
    public ItemStack getInventoryItem() {
        return this.inventoryItem;
    }

    public boolean isOrder() {
        return order;
    }
}
