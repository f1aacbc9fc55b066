/*
 * Builds the store category for one-step rank upgrades, Warrior to Knight up through King to
 * King+, and the icon that represents the category. loadItems appends six RANK_UPGRADE items. Each
 * check lambda passes only when the buyer holds exactly the rank one step below the target. Each
 * grant lambda runs a console command whose third argument is "store(upgrade)" instead of "store",
 * with "perm" last. The checks enforce the chain WARRIOR, KNIGHT, SOLDIER, HERO, MASTER, KING,
 * KING_PLUS, so a player can only climb it one upgrade at a time, in that order. getDisplayIcon
 * reuses getDescription for its lore.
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

public class RankUpgradesCategory extends Category {

    public RankUpgradesCategory(CorePlugin api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Items are added with King to King+ first, although it is listed last in getDescription. It
     * alone uses getSlot(1, 4); the other five use row argument 2, columns 2 to 6. Each call
     * appends six more entries, since the list is not cleared.
     */
    @Override
    public void loadItems() {
        getItems().add(new ShopItem(
                        "&c&l&nKing&7 to &6&l&nKing&c+",
                        ShopItem.ItemType.RANK_UPGRADE,
                        Lists.newArrayList(
                                "&7Unlock all &6&nKing&4+&6 Rank &7features",
                                "&7with upgrade."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 14)
                                .build(),
                        500,
                        InventoryUtils.getSlot(1, 4),
                        player -> {
                            // A missing profile gives false with no message, the same as in every
                            // other entry.
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            // Tested before the KING requirement because KING_PLUS would also fail
                            // it. This order gives a King+ holder the "already have" message
                            // rather than "must be King".
                            if (rank == Rank.KING_PLUS) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            // Exact match on KING only. For example, a MASTER holder is refused
                            // here and must first buy Master to King, which in turn requires
                            // MASTER.
                            if (rank != Rank.KING) {
                                player.sendMessage(CC.translate("&cYou must be &6King &cto purchase this upgrade!"));
                                return false;
                            }

                            // Only a KING holder reaches this point. The grant lambda then issues
                            // "grant <name> king_plus store(upgrade) perm" as the console.
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " king_plus store(upgrade) perm"),
                        null
                )
        );

        // Entry order in this method does not follow the chain. Each upgrade is defined solely by
        // its own pair of rank checks and its command token.
        getItems().add(new ShopItem(
                        "&2&l&nWarrior&7 to &e&l&nKnight",
                        ShopItem.ItemType.RANK_UPGRADE,
                        Lists.newArrayList(
                                "&7Unlock all &2&nWarrior Rank &7features",
                                "&7with upgrade."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 11)
                                .build(),
                        120,
                        InventoryUtils.getSlot(2, 2),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            // Target rank is tested first, for the same message reason as the
                            // King+ entry.
                            if (rank == Rank.KNIGHT) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            // Any rank other than WARRIOR fails here, including ranks further
                            // along the chain. For example, a SOLDIER holder is told to be
                            // Warrior.
                            if (rank != Rank.WARRIOR) {
                                player.sendMessage(CC.translate("&cYou must be &2Warrior &cto purchase this upgrade!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " knight store(upgrade) perm"),
                        null
                )
        );

        // The integer arguments rise along the chain: 120, 230, 330, 450 and 650, then 500 for
        // King to King+.
        getItems().add(new ShopItem(
                        "&e&lKnight&7 to &9&l&nSoldier",
                        ShopItem.ItemType.RANK_UPGRADE,
                        Lists.newArrayList(
                                "&7Unlock all &9Soldier Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 6)
                                .build(),
                        230,
                        InventoryUtils.getSlot(2, 3),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            // Target check first, then the exact KNIGHT requirement; the command
                            // grants "soldier" with the upgrade marker.
                            if (rank == Rank.SOLDIER) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            if (rank != Rank.KNIGHT) {
                                player.sendMessage(CC.translate("&cYou must be &eKnight &cto purchase this upgrade!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " soldier store(upgrade) perm"),
                        null
                )
        );

        getItems().add(new ShopItem(
                        "&9&l&nSolider&7 to &5&l&nHero",
                        ShopItem.ItemType.RANK_UPGRADE,
                        Lists.newArrayList(
                                "&7Unlock all &5Hero Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 5)
                                .build(),
                        330,
                        InventoryUtils.getSlot(2, 4),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            // Target check first, then the exact SOLDIER requirement; the command
                            // grants "hero" with the upgrade marker.
                            if (rank == Rank.HERO) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            if (rank != Rank.SOLDIER) {
                                player.sendMessage(CC.translate("&cYou must be &9Soldier &cto purchase this upgrade!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " hero store(upgrade) perm"),
                        null
                )
        );

        getItems().add(new ShopItem(
                        "&5&l&nHero&7 to &d&l&nMaster",
                        ShopItem.ItemType.RANK_UPGRADE,
                        Lists.newArrayList(
                                "&7Unlock all &dMaster Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 13)
                                .build(),
                        450,
                        InventoryUtils.getSlot(2, 5),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            // Target check first, then the exact HERO requirement; the command
                            // grants "master" with the upgrade marker.
                            if (rank == Rank.MASTER) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            if (rank != Rank.HERO) {
                                player.sendMessage(CC.translate("&cYou must be &5Hero &cto purchase this upgrade!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " master store(upgrade) perm"),
                        null
                )
        );

        // Master to King is the last row-2 step. Its target, KING, is exactly the rank the King to
        // King+ entry requires, which links the two ends of the chain.
        getItems().add(new ShopItem(
                        "&d&l&nMaster&7 to &c&l&nKing",
                        ShopItem.ItemType.RANK_UPGRADE,
                        Lists.newArrayList(
                                "&7Unlock all &cKing Rank &7features",
                                "&7with purchase."
                        ),
                        new ItemBuilder(Material.INK_SACK)
                                .data((short) 1)
                                .build(),
                        650,
                        InventoryUtils.getSlot(2, 6),
                        player -> {
                            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
                            if (profile == null) return false;

                            Rank rank = profile.getRank();
                            // A KING holder gets the "already have" message here. The same player
                            // passes the King to King+ check.
                            if (rank == Rank.KING) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            if (rank != Rank.MASTER) {
                                player.sendMessage(CC.translate("&cYou must be &dMaster &cto purchase this upgrade!"));
                                return false;
                            }

                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                "grant " + player.getName() + " king store(upgrade) perm"),
                        null
                )
        );
    }

    @Override
    public String getName() {
        return "Rank Upgrades";
    }

    @Override
    public String getDisplayName() {
        return "&6&lRank Upgrades";
    }

    /**
     * A fixed list in chain order; unlike LifetimeRanksCategory, no sale lines are added.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
                "&6This category contains:",
                "&7&l•&e Warrior to Knight",
                "&7&l•&e Knight to Soldier",
                "&7&l•&e Soldier to Hero",
                "&7&l•&e Hero to Master",
                "&7&l•&e Master to King",
                "&7&l•&e King to King+",
                "",
                "&6Click to see products!"
        );
    }

    /**
     * A new icon is built on every call from getDisplayName and getDescription, so name and lore
     * cannot drift from them.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.REDSTONE_ORE)
                .name(getDisplayName())
                .setLore(getDescription())
                .build();
    }

    /**
     * Slot of the category icon, independent of the item slots chosen in loadItems.
     */
    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(2, 6);
    }
}
