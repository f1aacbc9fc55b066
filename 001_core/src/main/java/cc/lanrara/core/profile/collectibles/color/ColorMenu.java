/*
 * Builds a paged chest menu that lists every ColorType, lets the player buy unowned colors for 500
 * coins and select owned ones, and rebuilds itself after each change. updateInventory sorts the
 * colors, places up to 21 of them per page, and adds the page, back, coin and sort buttons.
 * onClickItem picks the action from the clicked item's color-stripped display name, then changes
 * the page, the profile's sort flag, coins, permissions or the selected color. Most actions then
 * call updateInventory again. The page number is kept in this menu instance and persists between
 * redraws.
 */
package cc.lanrara.core.profile.collectibles.color;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.menus.CosmeticsMenu;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.Utilities;
import cc.lanrara.core.util.general.WoolUtil;
import cc.lanrara.core.util.inventory.InventoryUI;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ColorMenu extends InventoryUI {

    /**
     * Current page, starting at 1. The arrow buttons move it by one before redrawing, and
     * updateInventory uses it to choose which 21 entries to show.
     */
    private int page = 1;
    /**
     * Page count, recalculated on each redraw as ceil(entries / 21); for example, 22 colors give 2
     * pages. It is only used to decide whether the next-page arrow appears.
     */
    private int max;

    public ColorMenu(Player player) {
        super(player, "Colors", 6, false);
        updateInventory(player);
    }

    @Override
    public void updateInventory(Player player) {
        // Cleared first so that items from the previous page or sort order do not stay in slots
        // that this pass leaves empty.
        getInventory().clear();

        Profile data = Profile.getByUuid(player.getUniqueId());

        // Both orders put entries whose name contains "None" first. With sorting on, owned colors
        // then come before unowned ones. Otherwise the remaining colors keep their declaration
        // order, because a sort on an ordered stream is stable.
        List<ColorType> colors = Arrays.stream(ColorType.values())
                .sorted(data.isSort() ?
                        Comparator.comparing((ColorType color) -> !color.getName().contains("None")).thenComparing(color -> !color.hasPermission(player))
                        : Comparator.comparing((ColorType color) -> color.getName().contains("None")).reversed())
                .collect(Collectors.toList());

        max = (int) Math.ceil(colors.size() / 21D);

        // This is a half-open range of list positions, [minIndex, maxIndex). For example, page 2
        // covers positions 21 through 41.
        int minIndex = (int) ((page - 1) * 21D);
        int maxIndex = (int) (page * 21D);

        if (this.page != 1)
            set(getSize() - 9, new ItemBuilder(Material.ARROW).name("§6Previous Page").addToLore(CC.GRAY + "Go to page " + (this.page - 1) + ".").build());
        if (this.page + 1 <= this.max)
            set(getSize() - 1, new ItemBuilder(Material.ARROW).name("§6Next Page").addToLore(CC.GRAY + "Go to page " + (this.page + 1) + ".").build());

        set(getSize() - 6, new ItemBuilder(Material.ARROW).name("§6Go Back").addToLore(CC.GRAY + "To Cosmetics").build());
        set(getSize() - 5, new ItemBuilder(Material.EMERALD).name(CC.GRAY + "Total Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins())).addToLore("§ehttps://shop.example").build());
        set(getSize() - 4, new ItemBuilder(Material.HOPPER).name("§6Sorted By").addToLore(CC.GRAY + "Owned Items First: " + (data.isSort() ? CC.GREEN + "Yes" : CC.RED + "No")).build());

        colors.forEach(type -> {
            int index = colors.indexOf(type);

            if (index >= minIndex && index < maxIndex) {
                // Place items in the inner seven columns of rows two to four
                index -= (int) (21D * (this.page - 1)) - 9;
                // Worked slots: position 0 becomes 9 and then slot 10, position 6 becomes 15 and
                // then slot 16, position 7 becomes 16 and then slot 19, position 14 becomes 23 and
                // then slot 28, and position 20 becomes 29 and then slot 34. The offsets of 1, 3
                // and 5 step over the edge columns.
                int finalIndex = index + (index > 22 ? 5 : index > 15 ? 3 : 1);

                List<String> lore = new ArrayList<>();
                lore.add(CC.DARK_GRAY + "Color");
                lore.add("");

                if (type == ColorType.NONE) {
                    lore.add(CC.GRAY + "Removes your color.");
                } else {
                    lore.add(CC.GRAY + "Change your color");
                    lore.add(CC.GRAY + "to " + CC.R + type.getName() + CC.GRAY + ".");
                }
                lore.add("");

                if (type != ColorType.NONE) {
                    lore.add(CC.GRAY + "Chat Format:");
                    // Preview of a chat line built from the active tag (if any), the rank display
                    // name, this color applied to the cached player name, and a sample message.
                    lore.add((data.getActiveTag() != null ? data.getActiveTag() + " " : "")
                            + "&7[" + data.getActiveRank().getDisplayName()
                            + "&7]" + type.getColor() + StormUUIDCache.name(data.getUuid())
                            + CC.GRAY + ": " + CC.RESET + "Hello!");
                    lore.add("");
                }

                // The status line is checked in priority order: already selected, owned, fewer
                // than the 500-coin price, and otherwise purchasable.
                lore.add(data.getColor() == type ? CC.GREEN + "This is selected!"
                        : type.hasPermission(player) ? "§eClick to select!"
                        : data.getCoins() < 500 ? CC.RED + "Not enough coins to buy that!" : "§eClick to purchase!");

                set(finalIndex, new ItemBuilder(type.getMaterial() != null ? type.getMaterial() :
                        type.hasPermission(player) ? Material.WOOL : Material.INK_SACK)
                        .name((type.hasPermission(player) || data.getColor() == type ? CC.GREEN : CC.RED) + type.getName())
                        .data((short) (type.getMaterial() != null ? -1 : type.hasPermission(player) ? WoolUtil.convertChatColorToWoolData(type.getColor()) : 8))
                        .setLore(lore).build());
            }
        });

        // The filler pane's name is a single space, so it matches none of the switch cases in
        // onClickItem.
        fill(new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
    }

    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {
        Profile data = Profile.getByUuid(player.getUniqueId());

        // Control buttons are recognised by their visible text without color codes. Any other name
        // falls through and is looked up as a color.
        switch (ChatColor.stripColor(stack.getItemMeta().getDisplayName())) {
            case "Go Back":
                playSound(true);
                new CosmeticsMenu(player).openInventory();
                return;
            case "Sorted By":
                playSound(true);
                data.setSort(!data.isSort());
                updateInventory(player);
                return;
            case "Next Page":
                this.page++;
                playSound(true);
                updateInventory(player);
                return;
            case "Previous Page":
                this.page--;
                playSound(true);
                updateInventory(player);
                return;
        }

        ColorType color = ColorType.getByName(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));

        // A null result means the name matched no color, for example a filler pane, so the click
        // is ignored.
        if (color == null) return;

        // Purchase path: the price is 500 coins. The coins are taken first, then the color's
        // permission is granted through a console command, and the menu is redrawn so the entry
        // shows as owned.
        if (!color.hasPermission(player)) {
            if (data.getCoins() < 500) {
                playSound(false);
                player.sendMessage(CC.RED + "You're missing " + CC.BOLD + (500 - data.getCoins()) + CC.RED + " coins to purchase that.");
                player.sendMessage(CC.RED + "You can purchase it at shop.example");
                return;
            }

            data.removeCoins(500);
            Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "addperm " + player.getName() + " " + color.getPermission() + " true perm true true");
            player.sendMessage(CC.GREEN + "You've purchased " + CC.BOLD + color.getName() + CC.GREEN + " color!");
            playSound(true);
            updateInventory(player);
            return;
        }

        // Clicking the color that is already selected only sends a message and plays the failure
        // sound.
        if (data.getColor() == color) {
            playSound(false);

            player.sendMessage(
                    color == ColorType.NONE ? CC.RED + "You already don't have an color set."
                            : CC.RED + "" + CC.BOLD + color.getName() + CC.RED + " is already selected!"
            );

            return;
        }

        playSound(true);
        data.setColor(color);
        updateInventory(player);
        // The message is chosen by the clicked item's material: a REDSTONE_BLOCK item gets the
        // removal text.
        player.sendMessage(stack.getType() == Material.REDSTONE_BLOCK ? "§eYou've removed your color." : "§eYou've set §6" + color.getName() + "§e" + " as your color.");
    }

    @Override
    public void onClose() {
        // Closing the menu needs no cleanup. The page number lives only in this instance.
        return;
    }
}
