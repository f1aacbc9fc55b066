/*
 * Defines the store category for the Battle rank: three entries (60 days, lifetime and 30 days),
 * plus the name, lore, icon and menu slot that represent the category itself. loadItems appends
 * each ShopItem to the list returned by getItems(). Each entry pairs a check lambda, which gates
 * on the buyer's current rank, with a lambda that runs a grant command from the console sender.
 * All three entries share one requirement: the player must currently hold exactly KING_PLUS.
 * getDisplayIcon builds its lore by calling getDescription, so the icon and the description stay
 * in step.
 */
package cc.lanrara.core.store.categories.impl.subcategories.ranks;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class BattleRankCategory extends Category {

    public BattleRankCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Appends to the inherited list on every call without clearing it, so each call adds three
     * more entries. The add order (60d, lifetime, 30d) differs from the order in getDescription.
     * Placement comes from the getSlot arguments (2, 2), (2, 4) and (2, 6), not from add order.
     */
    @Override
    public void loadItems() {
        getItems().add(
                new ShopItem(
                        "&6&lBattle Rank &7(60d)",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList(
                                "&7Unlock all &6Battle Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemStack(Material.GOLD_INGOT),
                        1800,
                        InventoryUtils.getSlot(2, 2),
                        player -> {
                            // A profile that is not loaded yields false with no message, so the
                            // player gets no feedback in that case.
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            // Checked before the KING_PLUS test because BATTLE would also fail
                            // that test. Without this branch, a Battle holder would be told to
                            // become King+ instead of being told they already own the rank.
                            if (rank == Rank.BATTLE) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            // Exact equality: only KING_PLUS passes. Any other rank gets the King+
                            // message and false, whatever its standing.
                            if (rank != Rank.KING_PLUS) {
                                player.sendMessage(CC.translate("&cYou must be &6King+ &cto purchase this rank!"));
                                return false;
                            }

                            // Reached only for a loaded KING_PLUS profile. The grant lambda below
                            // then sends "grant <name> battle store 60d" through Bukkit's console
                            // sender, so the command runs as the console rather than as the
                            // player.
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " battle store 60d"),
                        null
                )
        );

        // Same check as the 60d entry. Only the icon, the integer argument (3500 here, against
        // 1800 and 1000), the slot and the final command token "perm" differ.
        getItems().add(
                new ShopItem(
                        "&6&lBattle Rank &7(Lifetime)",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList(
                                "&7Unlock all &6Battle Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemStack(Material.DIAMOND),
                        3500,
                        InventoryUtils.getSlot(2, 4),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            if (rank == Rank.BATTLE) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            if (rank != Rank.KING_PLUS) {
                                player.sendMessage(CC.translate("&cYou must be &6King+ &cto purchase this rank!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " battle store perm"),
                        null
                )
        );

        // The 30d entry; its command ends in "30d", matching the duration shown in the item name.
        getItems().add(
                new ShopItem(
                        "&6&lBattle Rank &7(30d)",
                        ShopItem.ItemType.OTHER,
                        Lists.newArrayList(
                                "&7Unlock all &6Battle Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemStack(Material.IRON_INGOT),
                        1000,
                        InventoryUtils.getSlot(2, 6),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            if (rank == Rank.BATTLE) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            if (rank != Rank.KING_PLUS) {
                                player.sendMessage(CC.translate("&cYou must be &6King+ &cto purchase this rank!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " battle store 30d"),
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
     * A new icon is built on every call, with name and lore taken from getDisplayName and
     * getDescription, so it cannot drift from them.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.DIAMOND_ORE)
                .name(getDisplayName())
                .setLore(getDescription())
                .build();
    }

    /**
     * Slot of this category's own icon, kept apart from the item slots chosen in loadItems.
     */
    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(2, 4);
    }
}
