/*
 * Sets up a store category of seven permanent ranks, from warrior up to king+, each a ShopItem of
 * type RANK with an INK_SACK icon. Each entry pairs a check lambda with an action lambda. The
 * check returns false when the buyer has no Profile, or when the highest assigned group already
 * has that entry's rank name. The action dispatches "console grant <name> <rank> perm store" from
 * the console sender. Entries are appended with amounts rising from 200 to 2500 on pairs (2, 1) to
 * (2, 7). The remaining overrides supply the category's name, title, lore, icon and slot.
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

public class LifetimeRanksCategory extends Category {

    public LifetimeRanksCategory(BattleAPI api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Each of the seven checks is a separate copy that differs only in the rank name. That name
     * has to match the rank token in the grant command beside it, because the check tests the
     * group name while the command grants the token. Unlike BattleRankCategory, entries here use
     * ItemType.RANK, and each passes null as its last argument.
     */
    @Override
    public void loadItems() {
        // The value given to setDurability selects which INK_SACK variant is shown, and every
        // entry uses a different value.
        this.getItems().add(
                new ShopItem(
                        "&2&l&nWarrior Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList("&7Unlock all &2Warrior Rank &7features", "&7with purchase."),
                        new ItemBuilder(Material.INK_SACK).setDurability((short) 2).toItemStack(),
                        200,
                        InventoryUtils.getSlot(2, 1),
                        player -> {
                            // A buyer with no loaded profile is refused silently, with no message.
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            // Only the highest group is compared, and only for equality, not for
                            // rank order. For example, a player whose highest group is king passes
                            // this warrior check and reaches return true.
                            Group group = profile.getHighestAssigned();
                            // The comparison ignores case, so "Warrior" or "WARRIOR" counts as
                            // already owning the rank.
                            if (group.getRankName().equalsIgnoreCase("warrior")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " warrior perm store"),
                        null
                )
        );

        // Amount 300, one step above warrior's 200. Amounts and slot columns keep rising together
        // through the rest of the entries.
        this.getItems().add(
                new ShopItem(
                        "&e&l&nKnight Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList("&7Unlock all &eKnight Rank &7features", "&7with purchase."),
                        new ItemBuilder(Material.INK_SACK).setDurability((short) 11).toItemStack(),
                        300,
                        InventoryUtils.getSlot(2, 2),
                        player -> {
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            Group group = profile.getHighestAssigned();
                            // Refuses only an exact match with knight. A buyer whose highest group
                            // is warrior passes and receives the knight grant.
                            if (group.getRankName().equalsIgnoreCase("knight")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " knight perm store"),
                        null
                )
        );

        // Same pattern for soldier. Apart from the name, only the durability, the &9 colour code,
        // the amount 500 and the pair (2, 3) differ.
        this.getItems().add(
                new ShopItem(
                        "&9&l&nSoldier Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList("&7Unlock all &9Soldier Rank &7features", "&7with purchase."),
                        new ItemBuilder(Material.INK_SACK).setDurability((short) 6).toItemStack(),
                        500,
                        InventoryUtils.getSlot(2, 3),
                        player -> {
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            Group group = profile.getHighestAssigned();
                            if (group.getRankName().equalsIgnoreCase("soldier")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " soldier perm store"),
                        null
                )
        );

        // Hero at 800 on pair (2, 4). The check and command both use the token hero.
        this.getItems().add(
                new ShopItem(
                        "&5&l&nHero Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList("&7Unlock all &5Hero Rank &7features", "&7with purchase."),
                        new ItemBuilder(Material.INK_SACK).setDurability((short) 5).toItemStack(),
                        800,
                        InventoryUtils.getSlot(2, 4),
                        player -> {
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            Group group = profile.getHighestAssigned();
                            if (group.getRankName().equalsIgnoreCase("hero")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " hero perm store"),
                        null
                )
        );

        // Master at 1300 on pair (2, 5). The check and command both use the token master.
        this.getItems().add(
                new ShopItem(
                        "&d&l&nMaster Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList("&7Unlock all &dMaster Rank &7features", "&7with purchase."),
                        new ItemBuilder(Material.INK_SACK).setDurability((short) 13).toItemStack(),
                        1300,
                        InventoryUtils.getSlot(2, 5),
                        player -> {
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            Group group = profile.getHighestAssigned();
                            if (group.getRankName().equalsIgnoreCase("master")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " master perm store"),
                        null
                )
        );

        // Only an exact king match fails this check, so a buyer whose highest group is king+ still
        // passes it and receives the king grant.
        this.getItems().add(
                new ShopItem(
                        "&4&l&nKing Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList("&7Unlock all &4King Rank &7features", "&7with purchase."),
                        new ItemBuilder(Material.INK_SACK).setDurability((short) 1).toItemStack(),
                        1900,
                        InventoryUtils.getSlot(2, 6),
                        player -> {
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            Group group = profile.getHighestAssigned();
                            if (group.getRankName().equalsIgnoreCase("king")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " king perm store"),
                        null
                )
        );

        // The rank name king+ carries its plus sign in both the equality test and the grant token.
        // BattleRankCategory requires this same name as the prerequisite for every battle entry.
        // At 2500 this is the highest amount here, on the last pair (2, 7).
        this.getItems().add(
                new ShopItem(
                        "&6&l&nKing&c&l+ Lifetime Rank",
                        ShopItem.ItemType.RANK,
                        Lists.newArrayList("&7Unlock all &6King&4+&6 Rank &7features", "&7with purchase."),
                        new ItemBuilder(Material.INK_SACK).setDurability((short) 14).toItemStack(),
                        2500,
                        InventoryUtils.getSlot(2, 7),
                        player -> {
                            Profile profile = this.getApi().getProfileManager().getProfile(player.getUniqueId());
                            if (profile == null) return false;

                            Group group = profile.getHighestAssigned();
                            if (group.getRankName().equalsIgnoreCase("king+")) {
                                player.sendMessage(CC.translate("&cYou already have this rank!"));
                                return false;
                            }
                            return true;
                        },
                        player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " king+ perm store"),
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
     * Hand-written from King+ down to Warrior, the reverse of the add order in loadItems. A rank
     * added or removed there must be edited here too.
     */
    @Override
    public List<String> getDescription() {
        return Lists.newArrayList(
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
    }

    /**
     * The icon is GOLD_ORE, with name and lore read from this class's own getDisplayName and
     * getDescription.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.GOLD_ORE)
                .setName(this.getDisplayName())
                .setLore(this.getDescription())
                .toItemStack();
    }

    /**
     * Returns pair (2, 2), while BattleRankCategory uses (4, 2) for its own menu slot.
     */
    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(2, 2);
    }
}
