/*
 * Builds the premium kit store category. loadItems adds six OTHER-type shop items: five that each
 * grant one premium crazyenchantments.gkitz node, and a bundle that grants all five. Each purchase
 * action runs addperm as the console sender with the buyer's name, so the bundle and the single
 * kits set the very same nodes. The remaining overrides return the fixed name, title, lore, icon
 * and menu slot for the category.
 */
package cc.lanrara.core.store.categories.impl.subcategories.kits;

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

public class PremiumKitsSubCategory extends Category {
    public PremiumKitsSubCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    @Override
    public void loadItems() {
        // The bundle sits alone at getSlot(1, 4). The five single kits take pairs (3, 2) through
        // (3, 6), moving one step at a time in the order they are added.
        getItems().add(new ShopItem(
                "&6&lAll Premium Kits",
                ShopItem.ItemType.OTHER,
                Lists.newArrayList("&7Access to &6All Premium Kits", "&7This kits are permanent and will not expire"),
                new ItemStack(Material.ANVIL),
                3000,
                InventoryUtils.getSlot(1, 4),
                player -> {
                    // Five separate commands, one per node, in the same order as the single items
                    // below. The dispatchCommand results are ignored, so a failed grant does not
                    // stop the ones after it.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.donor true perm true true");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.bardpremium true perm true true");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.roguepremium true perm true true");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.archerpremium true perm true true");
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.duelistpremium true perm true true");
                },
                null
        ));

        // Uses the same node the bundle grants first. The single kits' values are 800, 500, 500,
        // 500 and 600, which add up to 2900, while the bundle's value is 3000.
        getItems().add(new ShopItem(
                "&2&lDonor Kit",
                ShopItem.ItemType.OTHER,
                Lists.newArrayList("&7Access to &2Donor Kit", "&7This kit is permanent and will not expire"),
                new ItemStack(Material.DIAMOND_HELMET),
                800,
                InventoryUtils.getSlot(3, 2),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.donor true perm true true");
                },
                null
        ));


        // Bard, rogue and archer premium nodes all take the kit word plus "premium"; for example,
        // bard gives crazyenchantments.gkitz.bardpremium.
        getItems().add(new ShopItem(
                "&6&lBard Premium Kit",
                ShopItem.ItemType.OTHER,
                Lists.newArrayList("&7Access to &6Bard Premium Kit", "&7This kit is permanent and will not expire"),
                new ItemStack(Material.GOLD_HELMET),
                500,
                InventoryUtils.getSlot(3, 3),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.bardpremium true perm true true");
                },
                null
        ));

        getItems().add(new ShopItem(
                "&9&lRogue Premium Kit",
                ShopItem.ItemType.OTHER,
                Lists.newArrayList("&7Access to &9Rogue Premium Kit", "&7This kit is permanent and will not expire"),
                new ItemStack(Material.CHAINMAIL_HELMET),
                500,
                InventoryUtils.getSlot(3, 4),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.roguepremium true perm true true");
                },
                null
        ));

        getItems().add(new ShopItem(
                "&a&lArcher Premium Kit",
                ShopItem.ItemType.OTHER,
                Lists.newArrayList("&7Access to &aArcher Premium Kit", "&7This kit is permanent and will not expire"),
                new ItemStack(Material.LEATHER_HELMET),
                500,
                InventoryUtils.getSlot(3, 5),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.archerpremium true perm true true");
                },
                null
        ));

        // The last single kit uses a diamond hoe icon and the value 600; its node duelistpremium
        // is the fifth one the bundle grants.
        getItems().add(new ShopItem(
                "&3&lDuelist Premium Kit",
                ShopItem.ItemType.OTHER,
                Lists.newArrayList("&7Access to &3&lDuelist Premium Kit", "&7This kit is permanent and will not expire"),
                new ItemStack(Material.DIAMOND_HOE),
                600,
                InventoryUtils.getSlot(3, 6),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " crazyenchantments.gkitz.duelistpremium true perm true true");
                },
                null
        ));
    }

    @Override
    public String getName() {
        return "Premium Kits";
    }

    @Override
    public String getDisplayName() {
        return "&6&lPremium Kits";
    }

    @Override
    public List<String> getDescription() {
        // This lore is fixed text that lists only the five single kits, so any change to loadItems
        // must be copied here by hand.
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Donor Kit",
                "&7&l•&e Bard Premium Kit",
                "&7&l•&e Archer Premium Kit",
                "&7&l•&e Rogue Premium Kit",
                "&7&l•&e Duelist Premium Kit",
                "",
                "&6Click to see products!");
    }

    @Override
    public ItemStack getDisplayIcon() {
        // The icon takes its name and lore from getDisplayName and getDescription, so it stays in
        // step with them.
        return new ItemBuilder(Material.GOLD_HELMET)
                .name(getDisplayName())
                .setLore(getDescription()).build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(1, 4);
    }
}
