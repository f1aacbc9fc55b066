/*
 * Builds and handles a six-row paged inventory where a player browses rod trails, buys locked ones
 * for 500 coins and picks the active trail stored on their Profile. updateInventory redraws
 * everything from the current page and the profile's sort flag. onClickItem changes the page, the
 * sort flag, the coins or the selected trail, then calls updateInventory again. Clicks are routed
 * only by the clicked item's colour-stripped display name, so control items and trail icons must
 * keep distinct names.
 */
package cc.lanrara.core.profile.collectibles.rodtrails;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.menus.CosmeticsMenu;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.Utilities;
import cc.lanrara.core.util.inventory.InventoryUI;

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

public class RodTrailMenu extends InventoryUI {
    /**
     * page counts from 1 and changes only on the arrow clicks; max is recomputed on each redraw
     * and decides whether the Next Page arrow appears.
     */
    private int page = 1, max;

    public RodTrailMenu(Player player) {
        super(player, "Rod Trails", 6, false);
        updateInventory(player);
    }

    @Override
    public void updateInventory(Player player) {
        // Clears first so icons from a previous page or sort order do not linger.
        getInventory().clear();
        Profile data = Profile.getByUuid(player.getUniqueId());
        // Booleans sort false before true, so the key !contains("None") puts NONE first and then
        // RANDOM. With sorting on, owned trails come before locked ones, and ties fall back to
        // alphabetical display name.
        List<RodTrail> rodTrails = Arrays.stream(RodTrail.values()).sorted(data.isSort() ? Comparator.comparing((RodTrail rodtrail) -> !rodtrail.getName().contains("None"))
                .thenComparing(rodtrail -> !rodtrail.getName().contains("Random"))
                .thenComparing(rodtrail -> !rodtrail.hasPermission(player))
                .thenComparing(RodTrail::getName) : Comparator.comparing((RodTrail rodtrail) -> !rodtrail.getName().contains("None"))
                .thenComparing(rodtrail -> !rodtrail.getName().contains("Random"))
                .thenComparing(RodTrail::getName))
                .collect(Collectors.toList());
        // Each page holds 21 trails; e.g. 18 trails give ceil(18 / 21) = 1 page, and page 2 would
        // cover list indexes 21 to 41.
        max = (int) Math.ceil(rodTrails.size() / 21D);
        int minIndex = (int) ((page - 1) * 21D);
        int maxIndex = (int) (page * 21D);

        if (page != 1)
            set(getSize() - 9, new ItemBuilder(Material.ARROW).name("§6Previous Page").addToLore(CC.GRAY + "Go to page " + (page - 1) + ".").build());

        if (page + 1 <= max)
            set(getSize() - 1, new ItemBuilder(Material.ARROW).name("§6Next Page").addToLore(CC.GRAY + "Go to page " + (page + 1) + ".").build());

        set(getSize() - 6, new ItemBuilder(Material.ARROW).name("§6Go Back").addToLore(CC.GRAY + "To Cosmetics").build());

        set(getSize() - 5, new ItemBuilder(Material.EMERALD).name(CC.GRAY + "Total Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins())).addToLore("§ehttps://store.server.example").build());

        set(getSize() - 4, new ItemBuilder(Material.HOPPER).name("§6Sorted By").addToLore(CC.GRAY + "Owned Items First: " + (data.isSort() ? CC.GREEN + "Yes" : CC.RED + "No")).build());

        rodTrails.forEach(type -> {
            int index = rodTrails.indexOf(type);
            if (index < minIndex || index >= maxIndex) return;

            // Converts the list index to a page-local position offset by 9, so the first trail
            // starts on the second row. For example, on page 2 list index 21 becomes 9, and the
            // shift below adds 1 to put it in slot 10. Local positions 7 and 14 land in slots 19
            // and 28.
            index -= 21 * (page - 1) - 9;
            // Shift past the side borders so items land in the inner 7-wide columns
            final int finalIndex = index + (index > 22 ? 5 : index > 15 ? 3 : 1);
            List<String> lore = new ArrayList<>();
            lore.add(CC.DARK_GRAY + "Rod Trail");
            lore.add("");

            if (type == RodTrail.NONE)
                lore.add(CC.GRAY + "Remove your Rod trail.");
            else if (type == RodTrail.RANDOM) {
                lore.add(CC.GRAY + "Display a " + CC.RESET + "random" + CC.GRAY + " unlocked");
                lore.add(CC.GRAY + "trail every time you use it.");
            } else {
                lore.add(CC.GRAY + "Change your Rod trail");
                lore.add(CC.GRAY + "to " + CC.R + type.getName() + CC.GRAY + ".");
            }

            lore.add("");
            // The status line puts selected before owned, and a locked trail shows the coin
            // warning only when the balance is below the 500-coin price charged in onClickItem.
            // Locked trails then show as an ink sack with data 8 and a red name; owned ones use
            // their own material and stored data value, or -1 when that value is zero.
            lore.add(data.getRodtrail() == type ? CC.GREEN + "This is selected!" : type.hasPermission(player) ? "§eClick to select!" : data.getCoins() < 500 ? CC.RED + "Not enough coins to buy that!" : "§eClick to purchase!");
            set(finalIndex, new ItemBuilder(type.hasPermission(player) ? type.getMaterial() : Material.INK_SACK)
                    .name((type.hasPermission(player) || data.getRodtrail() == type ? CC.GREEN : CC.RED) + type.getName())
                    .data((short) (type.hasPermission(player) ? type.getDurability() != 0 ? type.getDurability() : -1 : 8)).setLore(lore).build());
        });
        fill(new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {
        Profile data = Profile.getByUuid(player.getUniqueId());
        // Any name that matches no control item falls through to the trail lookup in the default
        // branch.
        switch (ChatColor.stripColor(stack.getItemMeta().getDisplayName())) {
            case "Go Back":
                playSound(true);
                new CosmeticsMenu(player).openInventory();
                break;
            case "Sorted By":
                playSound(true);
                data.setSort(!data.isSort());
                updateInventory(player);
                return;
            case "Next Page":
                page = page + 1;
                playSound(true);
                updateInventory(player);
                return;
            case "Previous Page":
                page = page - 1;
                playSound(true);
                updateInventory(player);
                return;
            default:
                RodTrail rodTrail = RodTrail.getByName(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));
                // Names such as the blank filler pane or "Total Coins: …" match no trail, so
                // clicks on them stop here.
                if (rodTrail == null)
                    return;

                if (!rodTrail.hasPermission(player)) {
                    if (data.getCoins() < 500) {
                        playSound(false);
                        player.sendMessage(CC.RED + "You're missing " + CC.BOLD + (500 - data.getCoins()) + CC.RED + " coins to purchase that.");
                        player.sendMessage(CC.RED + "You can purchase it at store.server.example");
                        return;
                    }

                    // Buying deducts the coins first, then grants the node through a console
                    // command. The trail is only unlocked, not selected, so selecting it takes
                    // another click.
                    data.removeCoins(500);
                    Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "addperm " + player.getName() + " " + rodTrail.getPermission() + " true perm true true");
                    player.sendMessage(CC.GREEN + "You've purchased " + CC.BOLD + rodTrail.getName() + CC.GREEN + " trail!");
                    playSound(true);
                    updateInventory(player);
                    return;
                }

                // Clicking the trail that is already selected changes nothing and only sends a
                // message.
                if (data.getRodtrail() == rodTrail) {
                    playSound(false);
                    player.sendMessage(rodTrail == RodTrail.NONE ? CC.RED + "You already don't have a Rod trail set." : CC.RED + "Rod Trail " + CC.BOLD + rodTrail.getName() + CC.RED + " is already selected!");
                    return;
                }

                playSound(true);
                data.setRodtrail(rodTrail);
                updateInventory(player);

                // REDSTONE_BLOCK is NONE's icon, and owned items show their own material, so this
                // picks the removal message when NONE was clicked.
                player.sendMessage(stack.getType() == Material.REDSTONE_BLOCK ? "§eYou've removed your trail." : "§eYou've set §6" + rodTrail.getName() + "§e" + " as your trail.");
        }
    }
}
