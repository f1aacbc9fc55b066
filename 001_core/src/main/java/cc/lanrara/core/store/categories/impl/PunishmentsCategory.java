/*
 * Defines the Punishments store category, which sells three console-run pardons: unmute, unban and
 * unblacklist. Each item's purchase action dispatches the matching command for the buyer as the
 * console, with a fixed trailing word. Category.buyItem triggers that action after gold has been
 * deducted.
 */
package cc.lanrara.core.store.categories.impl;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class PunishmentsCategory extends Category {
    public PunishmentsCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Runs from the Category constructor, before this class's constructor body, and adds to the
     * inherited list. All three items are of type OTHER, so only sales targeting OTHER affect
     * them.
     */
    @Override
    public void loadItems() {
        // Priced at 400 gold; with a 25% discount, buyItem charges 400 * 75 / 100 = 300.
        getItems().add(new ShopItem(

                "&6&lGlobal UnMute",
                ShopItem.ItemType.OTHER,
                Lists.newArrayList(
                        "&7Use this seconds chance",
                        "&7to be a better person"
                ),
                new ItemBuilder(Material.WOOL)
                        .setWoolColour(DyeColor.RED)
                        .build(),
                400,
                InventoryUtils.getSlot(2, 2),
                player -> {
                    // Dispatched as the console, so the buyer's own permissions play no part. The
                    // trailing word is passed as an extra command argument.
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unmute " + player.getName() + " UnMuteStore");
                },
                null
        ));

        // Priced at 800 gold. Under an active BUY_1_GET_X sale on OTHER items with amount 2, the
        // unban command would be dispatched twice.
        getItems().add(new ShopItem(

                "&6&lGlobal UnBan",
                ShopItem.ItemType.OTHER,
                Lists.newArrayList(
                        "&7Use this seconds chance",
                        "&7to be a better person"
                ),
                new ItemBuilder(Material.WOOL)
                        .setWoolColour(DyeColor.RED)
                        .build(),
                800,
                InventoryUtils.getSlot(2, 4),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unban " + player.getName() + " UnBanStore");
                },
                null
        ));

        // The most expensive item, at 20000 gold, and shown as a plain redstone block rather than
        // coloured wool.
        getItems().add(new ShopItem(

                "&6&lGlobal UnBlacklist",
                ShopItem.ItemType.OTHER,
                Lists.newArrayList(
                        "&7Use this seconds chance",
                        "&7to be a better person"
                ),
                new ItemBuilder(Material.REDSTONE_BLOCK).build(),
                20000,
                InventoryUtils.getSlot(2, 6),
                player -> {
                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "unblacklist " + player.getName() + " UnBlacklistStore");
                },
                null
        ));
    }

    @Override
    public String getName() {
        return "Punishments";
    }

    @Override
    public String getDisplayName() {
        return "&6&lPunishments";
    }

    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Global Unmute",
                "&7&l•&e Global Unban",
                "&7&l•&e Global Unblacklist",
                "",
                "&6Click to see products!"
        );
    }

    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.IRON_FENCE).name(getDisplayName()).setLore(getDescription()).build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 5);
    }
}
