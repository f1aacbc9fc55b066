/*
 * Builds and handles a six-row chest menu where a player picks, buys or clears a suit.
 * updateInventory redraws the whole menu from the player's Profile: control items in the bottom
 * row, one item per Suit in the framed area, then the filler. onClickItem reads the clicked item's
 * display name with colors stripped, so the names set in updateInventory also act as action keys.
 * Each branch that changes the profile calls updateInventory again to redraw.
 */
package cc.lanrara.core.profile.collectibles.suits;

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
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SuitsMenu extends InventoryUI {
    public SuitsMenu(Player player) {
        // With 6 rows of 9 slots, getSize() - 6, - 5 and - 4 in updateInventory land on slots 48,
        // 49 and 50 of the bottom row.
        super(player, "Suits", 6, true);
    }

    @Override
    public void updateInventory(Player player) {
        // Clearing first drops the items from the previous draw, since the menu is redrawn after
        // each purchase, selection and sort toggle.
        getInventory().clear();
        Profile data = Profile.getByUuid(player.getUniqueId());

        // Both orders put entries whose name contains "None" first, because false sorts before
        // true. With sorting on, suits the player has permission for come next, then the rest, and
        // names break ties alphabetically.
        List<Suit> suits = Arrays.stream(Suit.values()).sorted(data.isSort() ?
                Comparator.comparing((Suit pet) -> !pet.getName().contains("None"))
                        .thenComparing(pet -> !pet.hasPermission(player))
                        .thenComparing(Suit::getName)
                : Comparator.comparing((Suit pet) -> !pet.getName().contains("None"))
                .thenComparing(Suit::getName)
        ).collect(Collectors.toList());

        set(getSize() - 6, new ItemBuilder(Material.ARROW)
                .name("§6Go Back")
                .addToLore(CC.GRAY + "To Collectibles")
                .build());
        set(getSize() - 5, new ItemBuilder(Material.EMERALD)
                .name(CC.GRAY + "Total Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins()))
                .addToLore("§ehttps://store.server.example")
                .build());
        set(getSize() - 4, new ItemBuilder(Material.HOPPER)
                .name("§6Sorted By")
                .addToLore(CC.GRAY + "Owned Items First: " + (data.isSort() ? CC.GREEN + "Yes" : CC.RED + "No"))
                .build());

        // Suit slots start at 10, the second column of the second row, leaving the top row and
        // left column to the filler.
        AtomicInteger index = new AtomicInteger(10);

        suits.forEach(type -> {
            List<String> lore = new ArrayList<>();
            lore.add(CC.DARK_GRAY + "Suit");
            lore.add("");
            if (type == Suit.NONE) {
                lore.add(CC.GRAY + "Removes your suit.");
            } else {
                lore.add(CC.GRAY + "Change your suit");
                lore.add(CC.GRAY + "to " + CC.R + type.getName() + CC.GRAY + ".");
            }

            lore.add("");
            // The status line is chosen in this order: selected, owned, can afford the 1000-coin
            // price, otherwise a shortfall notice. For example, a player with 999 coins who lacks
            // the suit sees the red notice.
            lore.add(data.getSuit() == type ?
                    CC.GREEN + "This is selected!"
                    : (type.hasPermission(player) ? "§eClick to select!"
                    : (data.getCoins() < 1000 ? CC.RED + "Not enough coins to buy that!" : "§eClick to purchase!")));

            set(index.getAndIncrement(), new ItemBuilder(type.hasPermission(player) ? type.getIcon() : Material.INK_SACK)
                    .name((!type.hasPermission(player) && data.getSuit() != type ? CC.RED : CC.GREEN) + type.getName())
                    .data((short) (type.hasPermission(player) ? -1 : 8))
                    .setLore(lore)
                    .build()
            );

            // Skip the border columns so items stay inside the frame
            if (index.get() == 17 || index.get() == 26) {
                // Two increments turn 17 into 19 and 26 into 28, which is the second column of the
                // next row.
                index.incrementAndGet();
                index.incrementAndGet();
            }
        });
        // Called last, once every control and suit item has been set.
        fill(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ")
                .data((short) 7)
                .build());
    }

    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {
        Profile data = Profile.getByUuid(player.getUniqueId());

        // Matching on the stripped name means the color prefixes chosen in updateInventory never
        // affect which branch runs.
        switch (ChatColor.stripColor(stack.getItemMeta().getDisplayName())) {
            case "Go Back": {
                playSound(true);
                new CosmeticsMenu(player).openInventory();
                return;
            }
            case "Sorted By": {
                playSound(true);
                data.setSort(!data.isSort());
                updateInventory(player);
                return;
            }
            default: {
                // Any other name is looked up as a suit, and the method returns unless the found
                // suit's stripped name equals the clicked name, ignoring case.
                Suit suit = Suit.getByName(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));
                if (suit == null || !ChatColor.stripColor(suit.getName()).equalsIgnoreCase(ChatColor.stripColor(stack.getItemMeta().getDisplayName()))) return;
                if (!suit.hasPermission(player)) {
                    // Buying costs 1000 coins. With 250 coins the message reports 1000 - 250 = 750
                    // coins missing.
                    if (data.getCoins() < 1000) {
                        playSound(false);
                        player.sendMessage(CC.RED + "You're missing " + CC.BOLD + (1000 - data.getCoins()) + CC.RED + " coins to purchase that.");
                        player.sendMessage(CC.RED + "You can purchase it at store.server.example");
                        return;
                    } else {
                        // Coins are taken before the console grants the suit's permission. The
                        // menu is then redrawn without selecting the suit, so a second click is
                        // needed to wear it.
                        data.removeCoins(1000);
                        Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " " + suit.getPermission() + " true perm true true");
                        player.sendMessage(CC.GREEN + "You've purchased " + CC.BOLD + suit.getName() + CC.GREEN + " suit!");
                        playSound(true);
                        updateInventory(player);
                        return;
                    }
                } else if (data.getSuit() == suit) {
                    playSound(false);
                    player.sendMessage(suit == Suit.NONE ? CC.RED + "You already don't have a suit set." : CC.RED + "Suit " + CC.BOLD + suit.getName() + CC.RED + " is already selected!");
                    return;
                }
                playSound(true);
                if (suit == Suit.NONE) {
                    // NONE strips all armor and pushes the change to the client. Other suits get
                    // their custom head first, then the rest of the suit.
                    player.getInventory().setArmorContents(null);
                    player.updateInventory();
                } else {
                    Suit.applyCustomHead(player, suit.getHeadName());
                    Suit.applySuit(player, suit);
                }

                // The profile is updated only after the armor changes, so the redraw that follows
                // shows the new selection.
                data.setSuit(suit);
                updateInventory(player);
                // The removal message depends on the clicked item's material being REDSTONE_BLOCK,
                // not on the suit being NONE.
                player.sendMessage(stack.getType() == Material.REDSTONE_BLOCK ? "§eYou've removed your suit." :
                        "§eYou've set §6" + suit.getName() + "§e" + " as your suit.");
            }
        }
    }

    @Override
    public void onClose() {

    }
}
