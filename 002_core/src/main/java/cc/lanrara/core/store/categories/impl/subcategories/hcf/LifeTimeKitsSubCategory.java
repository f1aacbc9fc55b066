/*
 * Sets up a store category that sells seven permanent HCF kits. Each kit is a ShopItem of type
 * PERMISSION with a coloured name, two lore lines, an icon, an amount and a position from
 * InventoryUtils.getSlot. loadItems appends these to the list inherited from Category. The other
 * overrides supply the category's name, coloured title, lore, icon and menu slot. getDisplayIcon
 * takes its lore from getDescription, so the icon always shows that list as written.
 */
package cc.lanrara.core.store.categories.impl.subcategories.hcf;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class LifeTimeKitsSubCategory extends Category {

    public LifeTimeKitsSubCategory(BattleAPI api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Only appends to getItems() and clears nothing first. The add order is Diamond, Bard, Archer,
     * Builder, Rogue, Release, Books, and each entry's position comes from its own getSlot pair,
     * not from that order.
     */
    @Override
    public void loadItems() {
        // The pairs used here are (1, 2), (1, 4) and (1, 6) above, and (3, 1), (3, 3), (3, 5) and
        // (3, 7) below. A new kit needs a pair that is not already taken. Both lambdas on every
        // entry have empty bodies, so this class adds no per-player code to any kit.
        this.getItems().add(
                new ShopItem(
                        "&b&lDiamond Lifetime Kit",
                        ShopItem.ItemType.PERMISSION,
                        Lists.newArrayList("&7Access to &bDiamond Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                        new ItemStack(Material.DIAMOND_HELMET),
                        800,
                        InventoryUtils.getSlot(1, 2),
                        player -> {},
                        player -> {}
                )
        );

        // Bard, Archer, Builder and Rogue all use the same amount of 500. Only Diamond (800),
        // Books (700) and Release (1600) differ.
        this.getItems().add(
                new ShopItem(
                        "&6&lBard Lifetime Kit",
                        ShopItem.ItemType.PERMISSION,
                        Lists.newArrayList("&7Access to &6Bard Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                        new ItemStack(Material.GOLD_HELMET),
                        500,
                        InventoryUtils.getSlot(1, 4),
                        player -> {},
                        player -> {}
                )
        );

        this.getItems().add(
                new ShopItem(
                        "&a&lArcher Lifetime Kit",
                        ShopItem.ItemType.PERMISSION,
                        Lists.newArrayList("&7Access to &aArcher Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                        new ItemStack(Material.LEATHER_HELMET),
                        500,
                        InventoryUtils.getSlot(1, 6),
                        player -> {},
                        player -> {}
                )
        );

        this.getItems().add(
                new ShopItem(
                        "&f&lBuilder Lifetime Kit",
                        ShopItem.ItemType.PERMISSION,
                        Lists.newArrayList("&7Access to &fBuilder Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                        new ItemStack(Material.IRON_HELMET),
                        500,
                        InventoryUtils.getSlot(3, 1),
                        player -> {},
                        player -> {}
                )
        );

        this.getItems().add(
                new ShopItem(
                        "&6&lRogue Lifetime Kit",
                        ShopItem.ItemType.PERMISSION,
                        Lists.newArrayList("&7Access to &9Rogue Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                        new ItemStack(Material.CHAINMAIL_HELMET),
                        500,
                        InventoryUtils.getSlot(3, 3),
                        player -> {},
                        player -> {}
                )
        );

        // Uses CHAINMAIL_HELMET like the Rogue entry, so the two icons differ only by name, lore
        // and slot. Its 1600 is the highest amount in this category.
        this.getItems().add(
                new ShopItem(
                        "&4&lRelease Lifetime Kit",
                        ShopItem.ItemType.PERMISSION,
                        Lists.newArrayList("&7Access to &4Release Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                        new ItemStack(Material.CHAINMAIL_HELMET),
                        1600,
                        InventoryUtils.getSlot(3, 5),
                        player -> {},
                        player -> {}
                )
        );

        // This is the only entry whose icon is a book rather than a helmet.
        this.getItems().add(
                new ShopItem(
                        "&d&lBooks Lifetime Kit",
                        ShopItem.ItemType.PERMISSION,
                        Lists.newArrayList("&7Access to &dBooks Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                        new ItemStack(Material.BOOK),
                        700,
                        InventoryUtils.getSlot(3, 7),
                        player -> {},
                        player -> {}
                )
        );
    }

    @Override
    public String getName() {
        return "Lifetime Kits";
    }

    @Override
    public String getDisplayName() {
        return "&6&lLifetime Kits";
    }

    /**
     * This list is written by hand and is not built from loadItems. Its bullet order puts Rogue
     * before Builder and Books before Release, unlike the add order. Adding or removing a kit in
     * loadItems needs a matching edit here.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Kit Diamond",
                "&7&l•&e Kit Bard",
                "&7&l•&e Kit Archer",
                "&7&l•&e Kit Rogue",
                "&7&l•&e Kit Builder",
                "&7&l•&e Kit Books",
                "&7&l•&e Kit Release",
                "",
                "&6Click to see products!"
        );
    }

    /**
     * The icon's name and lore are read from getDisplayName and getDescription, so changing those
     * two methods also changes the icon.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.GOLD_HELMET)
                .setName(getDisplayName())
                .setLore(getDescription())
                .toItemStack();
    }

    /**
     * Returns the same (1, 4) pair that PremiumKitsSubCategory.getMenuSlot returns.
     */
    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 4);
    }
}
