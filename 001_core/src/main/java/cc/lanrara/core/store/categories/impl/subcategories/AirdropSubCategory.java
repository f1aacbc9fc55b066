/*
 * Defines the Airdrop store subcategory and registers seven airdrop bundles: x1, x3, x5, x7, x9,
 * x12 and x20. Each ShopItem gets three lambdas in the same order. The boolean one allows the buy
 * only for a player with a Profile on a KITMAP or HCF server. The next runs an "airdrop give"
 * console command for that quantity. The last makes the player run "airdrop preview". The
 * description adds a "Buy 1 Get N" banner for each active BUY_1_GET_X sale, using that sale's
 * amount.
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

public class AirdropSubCategory extends Category {
    public AirdropSubCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    @Override
    public String getName() {
        return "Airdrops";
    }

    @Override
    public String getDisplayName() {
        return "&6&lAirdrop";
    }

    @Override
    public List<String> getDescription() {
        // Mutable so sale banners can be appended. The seven bullets mirror the bundles that
        // loadItems registers.
        List<String> description = Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e x1 Airdrop",
                "&7&l•&e x3 Airdrops",
                "&7&l•&e x5 Airdrops",
                "&7&l•&e x7 Airdrops",
                "&7&l•&e x9 Airdrops",
                "&7&l•&e x12 Airdrops",
                "&7&l•&e x20 Airdrops",
                "",
                "&6Click to see products!"
        );

        // Skips the loop when the StoreManager has no active sales. Other sale types add nothing
        // here.
        if(!this.getStoreManager().getActiveSales().isEmpty()) {
            this.getStoreManager().getActiveSales().values().forEach(activeSale -> {
                if (activeSale.getSaleType() == Sale.SaleType.BUY_1_GET_X) {
                    description.add("");
                    // The banner takes the sale's own amount, e.g. a BUY_1_GET_X sale with amount
                    // 3 shows "Buy 1 Get 3". Each matching sale adds its own pair of lines.
                    description.add("&b&lBuy 1 Get " + activeSale.getAmount() + " &eActive for this category");
                }
            });
        }

        return description;
    }

    @Override
    public ItemStack getDisplayIcon() {
        // The lore comes from getDescription at build time, so the banners reflect the sales
        // active then.
        return new ItemBuilder(Material.DROPPER)
                .name(this.getDisplayName())
                .setLore(this.getDescription())
                .build();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(3, 2);
    }

    @Override
    public void loadItems() {
        // The x1 bundle uses the overload without the extra int argument. The other six pass one
        // equal to their quantity.
        this.getItems().add(new ShopItem(
                "&6&lAirdrop &7(x1)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 1 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER),
                100,
                InventoryUtils.getSlot(1, 2),
                player -> {
                    // With no Profile for the player, the check returns false without sending any
                    // message.
                    Profile profile = Profile.getByPlayer(player);
                    if (profile == null) {
                        return false;
                    }

                    // Reads the server type from the plugin singleton, not the api field. Any type
                    // other than KITMAP or HCF is refused with a chat message.
                    if (CorePlugin.getInstance().getServerType() != ServerType.KITMAP &&
                            CorePlugin.getInstance().getServerType() != ServerType.HCF) {

                        player.sendMessage(CC.translate("&cYou can't buy this item on this server."));
                        return false;
                    }

                    // Past both checks the lambda after this one runs the give command as the
                    // console, e.g. "airdrop give Airdrop 1 Steve" for a player named Steve.
                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 1 " + player.getName()),
                player -> player.performCommand("airdrop preview")
        ));
        // x3 bundle: int 250, slot (1, 4), extra argument 3, command "airdrop give Airdrop 3
        // <name>". The check logic is identical to the x1 item.
        this.getItems().add(new ShopItem(
                "&6&lAirdrop &7(x3)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 3 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER),
                250,
                InventoryUtils.getSlot(1, 4),
                3,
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
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 3 " + player.getName()),
                player -> player.performCommand("airdrop preview")
        ));
        // x5 bundle: int 500, slot (1, 6), extra argument 5. The checks and preview are the same
        // as above.
        this.getItems().add(new ShopItem(
                "&6&lAirdrop &7(x5)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 5 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER),
                500,
                InventoryUtils.getSlot(1, 6),
                5,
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
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 5 " + player.getName()),
                player -> player.performCommand("airdrop preview")
        ));
        // x7 bundle: int 650, moving to row 3 at slot (3, 1), extra argument 7.
        this.getItems().add(new ShopItem(
                "&6&lAirdrop &7(x7)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 7 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER),
                650,
                InventoryUtils.getSlot(3, 1),
                7,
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
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 7 " + player.getName()),
                player -> player.performCommand("airdrop preview")
        ));
        // x9 bundle: int 800, slot (3, 3), extra argument 9, giving "airdrop give Airdrop 9
        // <name>".
        this.getItems().add(new ShopItem(
                "&6&lAirdrop &7(x9)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 9 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER),
                800,
                InventoryUtils.getSlot(3, 3),
                9,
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
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 9 " + player.getName()),
                player -> player.performCommand("airdrop preview")
        ));
        // x12 bundle: int 950, slot (3, 5), extra argument 12.
        this.getItems().add(new ShopItem(
                "&6&lAirdrop &7(x12)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 12 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER),
                950,
                InventoryUtils.getSlot(3, 5),
                12,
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
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 12 " + player.getName()),
                player -> player.performCommand("airdrop preview")
        ));
        // x20 bundle: int 1200, slot (3, 7), extra argument 20. It is the last of the seven,
        // matching the final description bullet.
        this.getItems().add(new ShopItem(
                "&6&lAirdrop &7(x20)",
                ShopItem.ItemType.ITEM,
                Lists.newArrayList("&eBuy 20 airdrop to", "&eget an OP loot."),
                new ItemStack(Material.DROPPER),
                1200,
                InventoryUtils.getSlot(3, 7),
                20,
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
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "airdrop give Airdrop 20 " + player.getName()),
                player -> player.performCommand("airdrop preview")
        ));
    }
}
