/*
 * Defines the Gems store subcategory and registers six gem bundles of 1000 to 6000 gems. Each
 * bundle is allowed only for a player with a Profile on a KITMAP or HCF server. A successful buy
 * runs "gems give <name> <amount>" from the console. Unlike the airdrop items, the last ShopItem
 * argument is null. The description adds a "Buy 1 Get N" banner for each active BUY_1_GET_X sale.
 */
package cc.lanrara.core.store.categories.impl.subcategories;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.store.sale.Sale;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class GemsSubCategory extends Category {
    public GemsSubCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    @Override
    public String getName() {
        return "Gems";
    }

    @Override
    public String getDisplayName() {
        return "&6&lGems";
    }

    @Override
    public List<String> getDescription() {
        // Mutable so sale banners can be appended. The six bullets mirror the amounts loadItems
        // registers.
        List<String> description = Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Gems &7(x1000)",
                "&7&l•&e Gems &7(x1500)",
                "&7&l•&e Gems &7(x2000)",
                "&7&l•&e Gems &7(x2500)",
                "&7&l•&e Gems &7(x4000)",
                "&7&l•&e Gems &7(x6000)",
                "",
                "&6Click to see products!"
        );

        // Only BUY_1_GET_X sales add lines. For example, an active one with amount 2 appends a
        // blank line and "Buy 1 Get 2 Active for this category".
        if(!this.getStoreManager().getActiveSales().isEmpty()) {
            this.getStoreManager().getActiveSales().values().forEach(activeSale -> {
                if (activeSale.getSaleType() == Sale.SaleType.BUY_1_GET_X) {
                    description.add("");
                    description.add("&b&lBuy 1 Get " + activeSale.getAmount() + " &eActive for this category");
                }
            });
        }

        return description;
    }

    @Override
    public ItemStack getDisplayIcon() {
        // The icon lore is rebuilt from getDescription, so sale banners appear on it.
        return new ItemBuilder(Material.EMERALD)
                .name(this.getDisplayName())
                .setLore(this.getDescription())
                .build();
    }

    @Override
    public int getMenuSlot() {
        // Slot (3, 4) sits between the airdrop (3, 2) and crates (3, 6) entries.
        return InventoryUtils.getSlot(3, 4);
    }

    @Override
    public void loadItems() {
        // Every gem item uses the overload without the extra int argument, even though quantities
        // differ.
        this.getItems().add(new ShopItem(
                "&6&lGems &7(x1000)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 1000 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                500,
                InventoryUtils.getSlot(1, 2),
                player -> {
                    // With a missing Profile the check returns false with no message.
                    Profile profile = Profile.getByPlayer(player);
                    if (profile == null) {
                        return false;
                    }

                    // Reads the server type from the plugin singleton. Any type other than KITMAP
                    // or HCF gets a chat message and is refused.
                    if (CorePlugin.getInstance().getServerType() != ServerType.KITMAP &&
                            CorePlugin.getInstance().getServerType() != ServerType.HCF) {

                        player.sendMessage(CC.translate("&cYou can't buy this item on this server."));
                        return false;
                    }

                    // After the checks, the command puts the name before the amount, e.g. "gems
                    // give Steve 1000". This is the reverse of the airdrop command order.
                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 1000"), null
        ));
        // 1500 gems: int 800, slot (1, 4). The checks match the 1000 bundle.
        this.getItems().add(new ShopItem(
                "&6&lGems &7(x1500)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 1500 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                800,
                InventoryUtils.getSlot(1, 4),
                player -> {
                    Profile profile = Profile.getByPlayer(player);
                    if (profile == null) {
                        return false;
                    }

                    if (CorePlugin.getInstance().getServerType() != ServerType.KITMAP &&
                            CorePlugin.getInstance().getServerType() != ServerType.HCF) {

                        player.sendMessage(CC.translate("&cYou can't buy this item on this server."));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 1500"), null
        ));
        // 2000 gems: int 1000, slot (1, 6), command "gems give <name> 2000".
        this.getItems().add(new ShopItem(
                "&6&lGems &7(x2000)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 2000 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                1000,
                InventoryUtils.getSlot(1, 6),
                player -> {
                    Profile profile = Profile.getByPlayer(player);
                    if (profile == null) {
                        return false;
                    }

                    if (CorePlugin.getInstance().getServerType() != ServerType.KITMAP &&
                            CorePlugin.getInstance().getServerType() != ServerType.HCF) {

                        player.sendMessage(CC.translate("&cYou can't buy this item on this server."));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 2000"), null
        ));
        // 2500 gems: int 2000, moving to row 3 at slot (3, 2).
        this.getItems().add(new ShopItem(
                "&6&lGems &7(x2500)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 2500 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                2000,
                InventoryUtils.getSlot(3, 2),
                player -> {
                    Profile profile = Profile.getByPlayer(player);
                    if (profile == null) {
                        return false;
                    }

                    if (CorePlugin.getInstance().getServerType() != ServerType.KITMAP &&
                            CorePlugin.getInstance().getServerType() != ServerType.HCF) {

                        player.sendMessage(CC.translate("&cYou can't buy this item on this server."));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 2500"), null
        ));
        // 4000 gems: int 2600, slot (3, 4), command "gems give <name> 4000".
        this.getItems().add(new ShopItem(
                "&6&lGems &7(x4000)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 4000 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                2600,
                InventoryUtils.getSlot(3, 4),
                player -> {
                    Profile profile = Profile.getByPlayer(player);
                    if (profile == null) {
                        return false;
                    }

                    if (CorePlugin.getInstance().getServerType() != ServerType.KITMAP &&
                            CorePlugin.getInstance().getServerType() != ServerType.HCF) {

                        player.sendMessage(CC.translate("&cYou can't buy this item on this server."));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 4000"), null
        ));
        // 6000 gems: int 3000, slot (3, 6). It is the last of the six, matching the final
        // description bullet.
        this.getItems().add(new ShopItem(
                "&6&lGems &7(x6000)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 6000 gems to trade them", "&ewith the Merchant."),
                new ItemStack(Material.EMERALD),
                3000,
                InventoryUtils.getSlot(3, 6),
                player -> {
                    Profile profile = Profile.getByPlayer(player);
                    if (profile == null) {
                        return false;
                    }

                    if (CorePlugin.getInstance().getServerType() != ServerType.KITMAP &&
                            CorePlugin.getInstance().getServerType() != ServerType.HCF) {

                        player.sendMessage(CC.translate("&cYou can't buy this item on this server."));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "gems give " + player.getName() + " 6000"), null
        ));
    }
}
