/*
 * Sets up a store category that sells the battle rank for 30 days, 60 days or for life. Each
 * ShopItem gets a check lambda that looks up the buyer's Profile and returns true only when the
 * highest assigned group is named king+. Each also gets an action lambda that dispatches a grant
 * command, and the duration token in that command (60d, perm or 30d) is the only difference in the
 * action between entries. The check is copied in full into each of the three entries, so changing
 * the rule means editing all three. The other overrides give the category's name, title, lore,
 * icon and slot.
 */
package cc.lanrara.core.store.categories.impl.subcategories.ranks;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.inventory.ItemBuilder;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class BattleRankCategory extends Category {

    public BattleRankCategory(BattleAPI api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Appends three entries of type OTHER to getItems(), each with a null final argument. The
     * entries differ only in icon, amount, slot pair and the duration token of the grant.
     */
    @Override
    public void loadItems() {
        // The grant runs as "console grant <name> battle 60d store" from the console sender, so it
        // does not depend on the buyer's own permissions.
        this.getItems().add(
                new ShopItem(
                        "&6&lBattle Rank &7(60d)",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList("&7Unlock all &6Battle Rank &7features", "&7with purchase."),
                        new ItemStack(Material.GOLD_INGOT),
                        1800,
                        InventoryUtils.getSlot(2, 2),
                        player -> {
                            // Looks the buyer up by UUID. If no profile is loaded, the check
                            // returns false without sending the player any message.
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            // Only the highest assigned group is tested, so any lower group the
                            // player also holds plays no part in either comparison below.
                            Group group = profile.getHighestAssigned();
                            // The comparison ignores case, so a highest group named "Battle" or
                            // "BATTLE" takes this branch.
                            if (group.getRankName().equalsIgnoreCase("battle")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            // For example, a highest group of "King" fails here and gets the King+
                            // message, while "KING+" passes and reaches return true. A player who
                            // already holds battle never gets here, because the check above
                            // returns first.
                            if (!group.getRankName().equalsIgnoreCase("king+")) {
                                player.sendMessage(CC.translate("&cYou must be &6King+ &cto purchase this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " battle 60d store"),
                        null
                )
        );

        // Same check as the 60d entry. Only the DIAMOND icon, amount 3500, pair (2, 4) and the
        // perm token in the command differ.
        this.getItems().add(
                new ShopItem(
                        "&6&lBattle Rank &7(Lifetime)",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList("&7Unlock all &6Battle Rank &7features", "&7with purchase."),
                        new ItemStack(Material.DIAMOND),
                        3500,
                        InventoryUtils.getSlot(2, 4),
                        player -> {
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            Group group = profile.getHighestAssigned();
                            if (group.getRankName().equalsIgnoreCase("battle")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            if (!group.getRankName().equalsIgnoreCase("king+")) {
                                player.sendMessage(CC.translate("&cYou must be &6King+ &cto purchase this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " battle perm store"),
                        null
                )
        );

        // Added last but placed on pair (2, 6), so its position comes from the slot pair and not
        // from the add order. At 1000 it is the cheapest of the three, against 1800 for 60d and
        // 3500 for lifetime.
        this.getItems().add(
                new ShopItem(
                        "&6&lBattle Rank &7(30d)",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList("&7Unlock all &6Battle Rank &7features", "&7with purchase."),
                        new ItemStack(Material.IRON_INGOT),
                        1000,
                        InventoryUtils.getSlot(2, 6),
                        player -> {
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            Group group = profile.getHighestAssigned();
                            if (group.getRankName().equalsIgnoreCase("battle")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            if (!group.getRankName().equalsIgnoreCase("king+")) {
                                player.sendMessage(CC.translate("&cYou must be &6King+ &cto purchase this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " battle 30d store"),
                        null
                )
        );

    }

    @Override
    public String getName() {
        return "Battle Rank";
    }

    @Override
    public String getDisplayName() {
        return "&6&lBattle Rank";
    }

    /**
     * Hand-written in the order 30d, 60d, Lifetime, which differs from the add order 60d,
     * Lifetime, 30d. New durations must be added here as well as in loadItems.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Battle Rank &7(30d)",
                "&7&l•&e Battle Rank &7(60d)",
                "&7&l•&e Battle Rank &7(Lifetime)",
                "",
                "&6Click to see products!"
        );
    }

    /**
     * The icon takes its name and lore from this class's own getDisplayName and getDescription.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.DIAMOND_ORE)
                .setName(this.getDisplayName())
                .setLore(this.getDescription())
                .toItemStack();
    }

    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(4, 2);
    }
}
