/*
 * Builds the store category that sells seven lifetime ranks, Warrior through King+, and describes
 * the category's own icon. loadItems appends one RANK-typed ShopItem per rank. Each item has a
 * dye-sack icon with its own data value, an integer argument rising from 200 to 2500, a slot in
 * row argument 2 from column 1 to 7, a check lambda, and a console grant command ending in "perm".
 * Unlike the Battle and upgrade categories, the check here only refuses the exact rank being sold,
 * so no prior rank is needed. getDescription also reads the store manager's active sales, so the
 * icon lore depends on sale state at the moment it is built.
 */
package cc.lanrara.core.store.categories.impl.subcategories.ranks;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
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

public class LifetimeRanksCategory extends Category {

    public LifetimeRanksCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Appends without clearing the inherited list, so each call adds seven more entries. Items are
     * added in ascending order of both their integer argument and their slot column.
     */
    @Override
    public void loadItems() {
        getItems().add(
                new ShopItem(
                        "&2&l&nWarrior Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList(
                                "&7Unlock all &2Warrior Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 2)
                                .build(),
                        200,
                        InventoryUtils.getSlot(2, 1),
                        player -> {
                            // An unloaded profile returns false silently; only a loaded profile
                            // reaches the rank comparison.
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            // This is the only refusal: a player already holding WARRIOR is told
                            // so. Every other rank passes, since no ordering between ranks is
                            // checked. For example, a KING_PLUS holder buying Warrior gets true.
                            if (rank == Rank.WARRIOR) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            // True lets the grant lambda issue "grant <name> warrior store perm"
                            // through the console sender. The rank token in each command is the
                            // lower-case form of the Rank constant compared just above.
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " warrior store perm"),
                        null
                )
        );

        // Knight follows the same pattern as Warrior, and each of the seven lambdas is a separate
        // copy. A change to the purchase rule must therefore be repeated in every entry, and in
        // the matching checks of the other rank categories.
        getItems().add(
                new ShopItem(
                        "&e&l&nKnight Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList(
                                "&7Unlock all &eKnight Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 11)
                                .build(),
                        300,
                        InventoryUtils.getSlot(2, 2),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            if (rank == Rank.KNIGHT) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " knight store perm"),
                        null
                )
        );

        // Soldier entry: integer argument 500, column 3, refused only for a current SOLDIER.
        getItems().add(
                new ShopItem(
                        "&9&l&nSoldier Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList(
                                "&7Unlock all &9Soldier Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 6)
                                .build(),
                        500,
                        InventoryUtils.getSlot(2, 3),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            if (rank == Rank.SOLDIER) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " soldier store perm"),
                        null
                )
        );

        // Hero entry: integer argument 800, column 4, refused only for a current HERO.
        getItems().add(
                new ShopItem(
                        "&5&l&nHero Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList(
                                "&7Unlock all &5Hero Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 5)
                                .build(),
                        800,
                        InventoryUtils.getSlot(2, 4),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            if (rank == Rank.HERO) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " hero store perm"),
                        null
                )
        );

        // Master entry: integer argument 1300, column 5, refused only for a current MASTER.
        getItems().add(
                new ShopItem(
                        "&d&l&nMaster Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList(
                                "&7Unlock all &dMaster Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 13)
                                .build(),
                        1300,
                        InventoryUtils.getSlot(2, 5),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            if (rank == Rank.MASTER) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " master store perm"),
                        null
                )
        );

        // King entry: integer argument 1900, column 6. Its command token is "king", which the King
        // to King+ upgrade in RankUpgradesCategory then requires as the starting rank.
        getItems().add(
                new ShopItem(
                        "&4&l&nKing Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList(
                                "&7Unlock all &4King Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 1)
                                .build(),
                        1900,
                        InventoryUtils.getSlot(2, 6),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            if (rank == Rank.KING) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " king store perm"),
                        null
                )
        );

        // The King+ entry's command token is "king_plus", the same rank token RankUpgradesCategory
        // grants, but here with "store" rather than "store(upgrade)".
        getItems().add(
                new ShopItem(
                        "&6&l&nKing&c&l+ Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList(
                                "&7Unlock all &6King&4+&6 Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 14)
                                .build(),
                        2500,
                        InventoryUtils.getSlot(2, 7),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            // This check rejects exactly the one rank that BattleRankCategory
                            // requires. So for a loaded profile, the two categories accept
                            // complementary sets of players: a KING_PLUS holder passes only the
                            // Battle check, and everyone else passes only this one.
                            if (rank == Rank.KING_PLUS) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " king_plus store perm"),
                        null
                )
        );

    }

    @Override
    public String getName() {
        return "Lifetime Ranks";
    }

    @Override
    public String getDisplayName() {
        return "&6&lLifetime Ranks";
    }

    /**
     * Builds a fresh list on each call, so the sale lines appended below never accumulate across
     * calls. The bullets run from King+ down to Warrior, the reverse of the order in which items
     * are added.
     */
    @Override
    public List<String> getDescription() {
        List<String> description = Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e King+ Lifetime",
                "&7&l•&e King Lifetime",
                "&7&l•&e Master Lifetime",
                "&7&l•&e Hero Lifetime",
                "&7&l•&e Soldier Lifetime",
                "&7&l•&e Knight Lifetime",
                "&7&l•&e Warrior Lifetime",
                "",
                "&6Click to see products!"
        );

        // For each active sale of type BUY_1_RANK_GET_2, appends a blank line and the notice. With
        // two such sales the notice appears twice; with none, the list ends at the click prompt.
        getStoreManager().getActiveSales().values().forEach(activeSale -> {
            if (activeSale.getSaleType() == Sale.SaleType.BUY_1_RANK_GET_2) {
                description.add("");
                description.add("&d&lBuy 1 Rank Get 2 &eActive for this category");
            }
        });

        return description;
    }

    /**
     * Calls getDescription each time, so the lore reflects the sales active when the icon is
     * built, not later changes.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.GOLD_ORE)
                .name(getDisplayName())
                .setLore(getDescription())
                .build();
    }

    /**
     * Slot of this category's icon, distinct from the item slots set in loadItems.
     */
    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(2, 2);
    }
}
