/*
 * Draws a paged inventory of bow trails and handles clicks that select, buy, page, re-sort or go
 * back. updateInventory rebuilds everything from the player's Profile and the page field, and
 * every click that changes something calls it again. onClickItem routes each click by the item's
 * colour-stripped display name, so each control and trail needs a distinct name. Buying costs 500
 * coins and grants the trail's permission through a console command.
 */
package cc.lanrara.core.profile.collectibles.bowtrails;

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

public class BowTrailMenu extends InventoryUI {

    /**
     * This is a 1-based page number. The Next and Previous clicks change it, and their arrows are
     * drawn only when the target page exists, which keeps it within 1..max.
     */
    private int page = 1;
    private int max;

    public BowTrailMenu(Player player) {
        super(player, "Bow Trails", 6, false);
        updateInventory(player);
    }

    @Override
    public void updateInventory(Player player) {

        getInventory().clear();

        Profile data = Profile.getByUuid(player.getUniqueId());

        // NONE sorts first and RANDOM second, because false orders before true. With the profile's
        // sort flag on, owned trails then come before locked ones, and the display name breaks
        // ties.
        List<BowTrail> bowtrails = Arrays.stream(BowTrail.values()).sorted(data.isSort() ? Comparator.comparing((BowTrail bowtrail) -> !bowtrail.getName().contains("None"))
                .thenComparing(bowtrail -> !bowtrail.getName().contains("Random"))
                .thenComparing(bowtrail -> !bowtrail.hasPermission(player))
                .thenComparing(BowTrail::getName) : Comparator.comparing((BowTrail bowtrail) -> !bowtrail.getName().contains("None"))
                .thenComparing(bowtrail -> !bowtrail.getName().contains("Random"))
                .thenComparing(BowTrail::getName))
                .collect(Collectors.toList());

        // A page holds 21 trails, so the 18 trails give ceil(18 / 21.0) = 1 page, and 22 trails
        // would give 2.
        this.max = (int) Math.ceil(bowtrails.size() / 21.0);

        // This is the half-open range of list positions shown on this page; page 2 covers 21 to
        // 41.
        final int minIndex = (int) ((page - 1) * 21.0);
        final int maxIndex = (int) (page * 21.0);

        // The controls sit at fixed offsets from the inventory's end: previous at size - 9, next
        // at size - 1, back at size - 6, coins at size - 5 and sort at size - 4.
        if (page != 1) {
            set(getSize() - 9, new ItemBuilder(Material.ARROW).name("§6Previous Page").addToLore(CC.GRAY + "Go to page " + (page - 1) + ".").build());
        }

        if (page + 1 <= max) {
            set(getSize() - 1, new ItemBuilder(Material.ARROW).name("§6Next Page").addToLore(CC.GRAY + "Go to page " + (page + 1) + ".").build());
        }

        set(getSize() - 6, new ItemBuilder(Material.ARROW).name("§6Go Back").addToLore(CC.GRAY + "To Cosmetics").build());

        set(getSize() - 5, new ItemBuilder(Material.EMERALD).name(CC.GRAY + "Total Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins())).addToLore("§ehttps://store.example").build());

        set(getSize() - 4, new ItemBuilder(Material.HOPPER).name("§6Sorted By").addToLore(CC.GRAY + "Owned Items First: " + (data.isSort() ? CC.GREEN + "Yes" : CC.RED + "No")).build());

        bowtrails.forEach(type -> {
            // indexOf gives the sorted position because each enum constant appears in the list
            // exactly once.
            int index = bowtrails.indexOf(type);

            if (index < minIndex || index >= maxIndex) {
                return;
            }

            // This turns the list position into a page-local position plus 9, and the next line
            // then skips the edge columns. For example, local 0 becomes 9 and then slot 10, local
            // 7 becomes 16 and then 19, and local 14 becomes 23 and then 28, filling slots 10–16,
            // 19–25 and 28–34.
            index -= (int) (21.0 * (page - 1)) - 9;
            final int finalIndex = (index > 22 ? (index + 5) : (index > 15 ? (index + 3) : (index + 1)));

            List<String> lore = new ArrayList<>();
            lore.add(CC.DARK_GRAY + "Bow Trail");
            lore.add("");
            if (type == BowTrail.NONE) {
                lore.add(CC.GRAY + "Remove your Bow trail.");
            } else if (type == BowTrail.RANDOM) {
                lore.add(CC.GRAY + "Display a " + CC.RESET + "random" + CC.GRAY + " unlocked");
                lore.add(CC.GRAY + "trail every time you use it.");
            } else {
                lore.add(CC.GRAY + "Change your Bow trail");
                lore.add(CC.GRAY + "to " + CC.R + type.getName() + CC.GRAY + ".");
            }
            lore.add("");
            // Being selected wins over being owned, and a locked trail is then compared against
            // the 500-coin price. In the item below, owned trails show their own material, while
            // every locked one shows the same INK_SACK.
            lore.add((data.getBowtrail() == type ? (CC.GREEN + "This is selected!") : (type.hasPermission(player) ? "§eClick to select!" : (data.getCoins() < 500 ? CC.RED + "Not enough coins to buy that!" :  "§eClick to purchase!"))));

            set(finalIndex, new ItemBuilder(type.hasPermission(player) ? type.getMaterial() : Material.INK_SACK)
                    .name((!type.hasPermission(player) && data.getBowtrail() != type ? CC.RED : CC.GREEN) + type.getName())
                    .data((short) (type.hasPermission(player) ? (type.getDurability() != 0 ? type.getDurability() : -1) : 8)).setLore(lore).build());
        });


        fill(new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short)7).build());
    }

    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {

        Profile data = Profile.getByUuid(player.getUniqueId());

        // A trail whose name matched a control label would be taken by that case instead. The
        // filler pane and the coin display fall to default, where getByName returns null and
        // nothing happens.
        switch(ChatColor.stripColor(stack.getItemMeta().getDisplayName())) {
            case "Go Back": {
                playSound(true);
                new CosmeticsMenu(player).openInventory();
                break;
            }
            case "Sorted By": {
                playSound(true);
                data.setSort(!data.isSort());
                updateInventory(player);
                break;
            }
            case "Next Page": {
                page++;
                playSound(true);
                updateInventory(player);
                break;
            }
            case "Previous Page": {
                page--;
                playSound(true);
                updateInventory(player);
                break;
            }
            default: {
                final BowTrail bowtrail = BowTrail.getByName(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));
                if (bowtrail == null) {
                    return;
                }
                if (!bowtrail.hasPermission(player)) {
                    // With fewer than 500 coins only the shortfall is reported; for example, 320
                    // coins gives "missing 180". Otherwise 500 coins are removed, and the
                    // permission is then granted by running addperm from the console.
                    if (data.getCoins() < 500) {
                        playSound(false);
                        player.sendMessage(CC.RED + "You're missing " + CC.BOLD + (500 - data.getCoins()) + CC.RED + " coins to purchase that.");
                        player.sendMessage(CC.RED + "You can purchase it at store.example");
                        return;
                    }
                    data.removeCoins(500);
                    Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), "addperm " + player.getName() + " " + bowtrail.getPermission() + " true perm true true");
                    player.sendMessage(CC.GREEN + "You've purchased " + CC.BOLD + bowtrail.getName() + CC.GREEN + " trail!");
                    playSound(true);
                    updateInventory(player);
                    return;
                }
                // Reselecting the current trail changes nothing and only sends a message, which is
                // worded differently for NONE.
                if (data.getBowtrail() == bowtrail) {
                    playSound(false);
                    player.sendMessage((bowtrail == BowTrail.NONE ? CC.RED + "You already don't have a Bow trail set." : CC.RED + "Bow Trail " + CC.BOLD + bowtrail.getName() + CC.RED + " is already selected!"));
                    return;
                }
                playSound(true);
                data.setBowtrail(bowtrail);
                updateInventory(player);
                // REDSTONE_BLOCK is NONE's icon. NONE always counts as owned and is always drawn
                // with it, so the type marks the removal case.
                player.sendMessage(stack.getType() == Material.REDSTONE_BLOCK ? "§eYou've removed your trail." : ("§eYou've set §6" + bowtrail.getName() + "§e" + " as your trail."));
                break;
            }
        }
    }

    @Override
    public void onClose() {

    }
}
