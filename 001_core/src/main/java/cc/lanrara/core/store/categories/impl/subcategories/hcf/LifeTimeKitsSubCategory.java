/*
 * Builds the store category of permanent HCF kits. loadItems adds seven PERMISSION shop items, and
 * each has an icon, a fixed number from 500 to 1600, a position from InventoryUtils.getSlot and a
 * purchase action. Each action makes the console run addperm for the buyer's name with one
 * crazyenchantments.gkitz node, so each purchase grants exactly one permission. The other
 * overrides return the fixed menu text and icon for the category entry itself.
 */
package cc.lanrara.core.store.categories.impl.subcategories.hcf;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class LifeTimeKitsSubCategory extends Category {
    public LifeTimeKitsSubCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    @Override
    public void loadItems() {
        // Items are appended to getItems in call order. Three use a first getSlot argument of 1
        // and four use 3, and no two of the seven pairs repeat, so a new kit needs a pair that is
        // not already taken.
        getItems().add(new ShopItem(
                "&b&lDiamond Lifetime Kit",
                ShopItem.ItemType.PERMISSION,
                Lists.newArrayList("&7Access to &bDiamond Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                new ItemStack(Material.DIAMOND_HELMET),
                800,
                InventoryUtils.getSlot(1, 2),
                player -> {
                    // Runs as the console sender, so the grant does not rely on the buyer holding
                    // any permission; the boolean that dispatchCommand returns is ignored.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.diamond true perm true true");
                },
                null
        ));

        // The bard, archer, builder and rogue items differ from the diamond one only in icon, node
        // suffix and slot, and they use 500 where diamond uses 800.
        getItems().add(new ShopItem(
                "&6&lBard Lifetime Kit",
                ShopItem.ItemType.PERMISSION,
                Lists.newArrayList("&7Access to &6Bard Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                new ItemStack(Material.GOLD_HELMET),
                500,
                InventoryUtils.getSlot(1, 4),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.bard true perm true true");
                },
                null
        ));

        getItems().add(new ShopItem(
                "&a&lArcher Lifetime Kit",
                ShopItem.ItemType.PERMISSION,
                Lists.newArrayList("&7Access to &aArcher Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                new ItemStack(Material.LEATHER_HELMET),
                500,
                InventoryUtils.getSlot(1, 6),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.archer true perm true true");
                },
                null
        ));

        getItems().add(new ShopItem(
                "&f&lBuilder Lifetime Kit",
                ShopItem.ItemType.PERMISSION,
                Lists.newArrayList("&7Access to &fBuilder Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                new ItemStack(Material.IRON_HELMET),
                500,
                InventoryUtils.getSlot(3, 1),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.builder true perm true true");
                },
                null
        ));

        getItems().add(new ShopItem(
                "&6&lRogue Lifetime Kit",
                ShopItem.ItemType.PERMISSION,
                Lists.newArrayList("&7Access to &9Rogue Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                new ItemStack(Material.CHAINMAIL_HELMET),
                500,
                InventoryUtils.getSlot(3, 3),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.rogue true perm true true");
                },
                null
        ));

        // Release shares the chainmail icon with Rogue, so the two can only be told apart by name,
        // lore and slot; its 1600 is the highest value in this category.
        getItems().add(new ShopItem(
                "&4&lRelease Lifetime Kit",
                ShopItem.ItemType.PERMISSION,
                Lists.newArrayList("&7Access to &4Release Kit &7in &6HCF",
                        "&7This kit is permanent and will not expire."
                ),
                new ItemStack(Material.CHAINMAIL_HELMET),
                1600,
                InventoryUtils.getSlot(3, 5),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.release true perm true true");
                },
                null
        ));

        getItems().add(new ShopItem(
                "&d&lBooks Lifetime Kit",
                ShopItem.ItemType.PERMISSION,
                Lists.newArrayList("&7Access to &dBooks Kit &7in &6HCF", "&7This kit is permanent and will not expire."),
                new ItemStack(Material.BOOK),
                700,
                InventoryUtils.getSlot(3, 7),
                player -> {
                    // The node suffix "books" is the lowercase kit word from the name, and every
                    // item here follows that rule.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.books true perm true true");
                },
                null
        ));
    }


    @Override
    public String getName() {
        // getName is the plain form of the title; getDisplayName adds & color codes to the same
        // words, so rename both together.
        return "Lifetime Kits";
    }

    @Override
    public String getDisplayName() {
        return "&6&lLifetime Kits";
    }

    @Override
    public List<String> getDescription() {
        // This list is written by hand and kept apart from loadItems. Its order differs from the
        // slot order (Rogue before Builder, Books before Release), and adding a kit means adding a
        // line here as well.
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
                "&6Click to see products!");
    }

    @Override
    public ItemStack getDisplayIcon() {
        // The icon reuses getDisplayName and getDescription, so edits to those show up on the icon
        // without further changes.
        return new ItemBuilder(Material.GOLD_HELMET)
                .name(getDisplayName())
                .setLore(getDescription()).build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 4);
    }
}
