/*
 * Builds the rank-upgrade store category. loadItems fills the inherited item list with six
 * ShopItems that move a player one step along the chain Warrior, Knight, Soldier, Hero, Master,
 * King, King+. Each item pairs a purchase check with a console command that grants the target
 * rank. The check reads the player's profile through the API's profile manager and passes only
 * when the highest assigned group's rank name equals the upgrade's source rank. The other
 * overrides give the category's plain name, coloured title, lore, icon and icon slot.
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

/**
 * Holds no state of its own: the items go into the list from getItems() and profile lookups go
 * through getApi(), both inherited from Category.
 */
public class RankUpgradesCategory extends Category {
    public RankUpgradesCategory(BattleAPI api, StoreManager storeManager) {
        super(api, storeManager);
    }

    /**
     * Adds the King to King+ item first, then the five-step chain from Warrior upward. Each item
     * carries its own slot from InventoryUtils.getSlot, so the order of the add calls is not its
     * placement.
     */
    @Override
    public void loadItems() {

        // Each item uses the constructor with a purchase check. The first lambda returns boolean,
        // so it binds to canBuy. The second lambda runs once the purchase goes through, and the
        // menu-click action is null. For a player named Steve, the console runs "console grant
        // Steve king+ perm store (upgrade)", naming the same rank the check compares against.
        getItems().add(new ShopItem(
                "&c&l&nKing&7 to &6&l&nKing&c+",
                ShopItem.ItemType.RANK_UPGRADE,
                Lists.newArrayList("&7Unlock all &6&nKing&4+&6 Rank &7features", "&7with upgrade."),
                new ItemBuilder(Material.INK_SACK).setDurability(((short) 14)).toItemStack(),
                500,
                InventoryUtils.getSlot(1, 4),
                player -> {
                    // A missing profile rejects the purchase silently: the check returns false
                    // without sending the player any message.
                    Profile profile = getApi().getProfileManager().getProfile(player.getUniqueId());

                    if (profile == null) {
                        return false;
                    }

                    // Only the single highest assigned group is compared, so every check looks at
                    // one rank name, not every group the player holds.
                    Group group = profile.getHighestAssigned();

                    // The "already have" test runs first so that a King+ player gets that message.
                    // With the two tests swapped, the same player would get "must be King"
                    // instead, because the second test rejects them too.
                    if (group.getRankName().equalsIgnoreCase("king+")) {
                        player.sendMessage(CC.translate("&cYou already have this rank!"));
                        return false;
                    }

                    // Matching is exact apart from case. "KING" passes, "king+" was already
                    // stopped above, and any other name fails here, including ranks further down
                    // or up the chain such as "master".
                    if (!group.getRankName().equalsIgnoreCase("king")) {
                        player.sendMessage(CC.translate("&cYou must be &6King &cto purchase this upgrade!"));
                        return false;
                    }

                    // Reaching this line means the highest rank is exactly the source rank, so
                    // true lets the purchase go ahead.
                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " king+ perm store (upgrade)"),
                null
        ));

        // Warrior to Knight, price 120. The pattern is the same as above: "knight" is both the
        // already-owned test and the granted rank, and "warrior" is the required rank.
        getItems().add(new ShopItem(
                "&2&l&nWarrior&7 to &e&l&nKnight",
                ShopItem.ItemType.RANK_UPGRADE,
                Lists.newArrayList("&7Unlock all &2&nWarrior Rank &7features", "&7with upgrade."),
                new ItemBuilder(Material.INK_SACK).setDurability(((short) 11)).toItemStack(),
                120,
                InventoryUtils.getSlot(2, 2),
                player -> {
                    Profile profile = getApi().getProfileManager().getProfile(player.getUniqueId());

                    if (profile == null) {
                        return false;
                    }

                    Group group = profile.getHighestAssigned();

                    if (group.getRankName().equalsIgnoreCase("knight")) {
                        player.sendMessage(CC.translate("&cYou already have this rank!"));
                        return false;
                    }

                    if (!group.getRankName().equalsIgnoreCase("warrior")) {
                        player.sendMessage(CC.translate("&cYou must be &2Warrior &cto purchase this upgrade!"));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " knight perm store (upgrade)"),
                null
        ));

        // Knight to Soldier, price 230. It requires "knight", which is the rank the previous item
        // grants.
        getItems().add(new ShopItem(
                "&e&lKnight&7 to &9&l&nSoldier",
                ShopItem.ItemType.RANK_UPGRADE,
                Lists.newArrayList("&7Unlock all &9Soldier Rank &7features", "&7with purchase."),
                new ItemBuilder(Material.INK_SACK).setDurability(((short) 6)).toItemStack(),
                230,
                InventoryUtils.getSlot(2, 3),
                player -> {
                    Profile profile = getApi().getProfileManager().getProfile(player.getUniqueId());

                    if (profile == null) {
                        return false;
                    }

                    Group group = profile.getHighestAssigned();

                    if (group.getRankName().equalsIgnoreCase("soldier")) {
                        player.sendMessage(CC.translate("&cYou already have this rank!"));
                        return false;
                    }

                    if (!group.getRankName().equalsIgnoreCase("knight")) {
                        player.sendMessage(CC.translate("&cYou must be &eKnight &cto purchase this upgrade!"));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " soldier perm store (upgrade)"),
                null
        ));

        // Soldier to Hero, price 330. It requires "soldier" and grants "hero".
        getItems().add(new ShopItem(
                "&9&l&nSolider&7 to &5&l&nHero",
                ShopItem.ItemType.RANK_UPGRADE,
                Lists.newArrayList("&7Unlock all &5Hero Rank &7features", "&7with purchase."),
                new ItemBuilder(Material.INK_SACK).setDurability(((short) 5)).toItemStack(),
                330,
                InventoryUtils.getSlot(2, 4),
                player -> {
                    Profile profile = getApi().getProfileManager().getProfile(player.getUniqueId());

                    if (profile == null) {
                        return false;
                    }

                    Group group = profile.getHighestAssigned();

                    if (group.getRankName().equalsIgnoreCase("hero")) {
                        player.sendMessage(CC.translate("&cYou already have this rank!"));
                        return false;
                    }

                    if (!group.getRankName().equalsIgnoreCase("soldier")) {
                        player.sendMessage(CC.translate("&cYou must be &9Soldier &cto purchase this upgrade!"));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " hero perm store (upgrade)"),
                null
        ));

        // Hero to Master, price 450. It requires "hero" and grants "master".
        getItems().add(new ShopItem(
                "&5&l&nHero&7 to &d&l&nMaster",
                ShopItem.ItemType.RANK_UPGRADE,
                Lists.newArrayList("&7Unlock all &dMaster Rank &7features", "&7with purchase."),
                new ItemBuilder(Material.INK_SACK).setDurability(((short) 13)).toItemStack(),
                450,
                InventoryUtils.getSlot(2, 5),
                player -> {
                    Profile profile = getApi().getProfileManager().getProfile(player.getUniqueId());

                    if (profile == null) {
                        return false;
                    }

                    Group group = profile.getHighestAssigned();

                    if (group.getRankName().equalsIgnoreCase("master")) {
                        player.sendMessage(CC.translate("&cYou already have this rank!"));
                        return false;
                    }

                    if (!group.getRankName().equalsIgnoreCase("hero")) {
                        player.sendMessage(CC.translate("&cYou must be &5Hero &cto purchase this upgrade!"));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " master perm store (upgrade)"),
                null
        ));

        // Master to King, price 650. It grants "king", the rank that the first item requires, so a
        // buyer of this item then qualifies for King to King+.
        getItems().add(new ShopItem(
                "&d&l&nMaster&7 to &c&l&nKing",
                ShopItem.ItemType.RANK_UPGRADE,
                Lists.newArrayList("&7Unlock all &cKing Rank &7features", "&7with purchase."),
                new ItemBuilder(Material.INK_SACK).setDurability(((short) 1)).toItemStack(),
                650,
                InventoryUtils.getSlot(2, 6),
                player -> {
                    Profile profile = getApi().getProfileManager().getProfile(player.getUniqueId());

                    if (profile == null) {
                        return false;
                    }

                    Group group = profile.getHighestAssigned();

                    // A King player stops here with "already have". A King+ player does not match
                    // "king", so they fall through to the "must be Master" message.
                    if (group.getRankName().equalsIgnoreCase("king")) {
                        player.sendMessage(CC.translate("&cYou already have this rank!"));
                        return false;
                    }

                    if (!group.getRankName().equalsIgnoreCase("master")) {
                        player.sendMessage(CC.translate("&cYou must be &dMaster &cto purchase this upgrade!"));
                        return false;
                    }

                    return true;
                },
                player -> Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "console grant " + player.getName() + " king perm store (upgrade)"),
                null
        ));
    }

    /**
     * The plain, uncoloured identifier; getDisplayName returns the colour-coded title.
     */
    @Override
    public String getName() {
        return "Rank Upgrades";
    }

    @Override
    public String getDisplayName() {
        return "&6&lRank Upgrades";
    }

    /**
     * The lore lists the upgrades in chain order and ends with a blank spacer and a prompt. It is
     * written out separately from the items, so adding an upgrade in loadItems does not change
     * this list.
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
     * Builds a new ItemStack on each call from getDisplayName and getDescription, so edits to
     * those methods show up on the icon.
     */
    @Override
    public ItemStack getDisplayIcon() {
        return new ItemBuilder(Material.REDSTONE_ORE).setName(getDisplayName()).setLore(getDescription()).toItemStack();
    }

    /**
     * The slot for this category's icon, computed by InventoryUtils.getSlot from the arguments 6
     * and 2.
     */
    @Override
    public int getMenuSlot() {
        return InventoryUtils.getSlot(6, 2);
    }
}
