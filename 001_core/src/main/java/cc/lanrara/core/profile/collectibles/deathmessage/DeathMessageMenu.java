/*
 * Builds a paged chest menu of death message packs where players buy packs for 500 coins and
 * select owned ones. updateInventory sorts the packs, places up to 21 per page with a lore preview
 * of each pack's phrases, and adds navigation, coin and sort buttons. onClickItem reads the
 * clicked item's color-stripped name to change the page or sort flag, or to buy or select a pack.
 * Most actions then redraw through updateInventory. The page number is kept per menu instance.
 */
package cc.lanrara.core.profile.collectibles.deathmessage;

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

public class DeathMessageMenu extends InventoryUI {

    /**
     * Current page, starting at 1. The arrow handlers change it by one before redrawing.
     */
    private int page = 1;
    /**
     * Page count, recalculated on each redraw. With the 16 packs it is ceil(16 / 21) = 1, so the
     * next-page arrow does not appear.
     */
    private int max;

    public DeathMessageMenu(Player player) {
        super(player, "Death Messages", 6, false);
        updateInventory(player);
    }

    @Override
    public void updateInventory(Player player) {
        getInventory().clear();

        Profile data = Profile.getByUuid(player.getUniqueId());

        // NONE comes first in both modes. With sorting on, owned packs then come before unowned
        // ones, and each group is ordered by display name. With sorting off, the rest are ordered
        // only by display name.
        List<DeathMessage> deathMessages = Arrays.stream(DeathMessage.values())
                .sorted(data.isSort() ?
                        Comparator.comparing((DeathMessage d) -> !d.getName().contains("None")).thenComparing(deathMessage -> !deathMessage.hasPermission(player)).thenComparing(DeathMessage::getName)
                        : Comparator.comparing((DeathMessage d) -> !d.getName().contains("None")).thenComparing(DeathMessage::getName))
                .collect(Collectors.toList());

        max = (int) Math.ceil(deathMessages.size() / 21D);

        // This is a half-open range of list positions: page 1 covers positions 0 through 20.
        int minIndex = (int) ((page - 1) * 21D);
        int maxIndex = (int) (page * 21D);

        if (this.page != 1)
            set(getSize() - 9, new ItemBuilder(Material.ARROW).name("§6Previous Page").addToLore(CC.GRAY + "Go to page " + (this.page - 1) + ".").build());
        if (this.page + 1 <= this.max)
            set(getSize() - 1, new ItemBuilder(Material.ARROW).name("§6Next Page").addToLore(CC.GRAY + "Go to page " + (this.page + 1) + ".").build());

        set(getSize() - 6, new ItemBuilder(Material.ARROW).name("§6Go Back").addToLore(CC.GRAY + "To Cosmetics").build());
        set(getSize() - 5, new ItemBuilder(Material.EMERALD).name(CC.GRAY + "Total Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins())).addToLore("§ehttps://shop.example").build());
        set(getSize() - 4, new ItemBuilder(Material.HOPPER).name("§6Sorted By").addToLore(CC.GRAY + "Owned Items First: " + (data.isSort() ? CC.GREEN + "Yes" : CC.RED + "No")).build());

        deathMessages.forEach(type -> {
            int index = deathMessages.indexOf(type);

            if (index >= minIndex && index < maxIndex) {
                // Place items in the inner seven columns of rows two to four
                index -= (int) (21D * (this.page - 1)) - 9;
                // This uses the same slot mapping as the color menu. Position 0 goes to slot 10,
                // position 7 to slot 19, and position 14 to slot 28, with the offsets of 1, 3 and
                // 5 stepping over the edge columns.
                int finalIndex = index + (index > 22 ? 5 : index > 15 ? 3 : 1);

                List<String> lore = new ArrayList<>();
                lore.add(CC.DARK_GRAY + "Death Messages");
                lore.add("");

                if (type == DeathMessage.NONE) {
                    lore.add(CC.GRAY + "Removes your death message pack.");
                } else {
                    lore.add(CC.GRAY + "Change your death message");
                    lore.add(CC.GRAY + "pack to " + CC.R + type.getName() + CC.GRAY + ".");
                    lore.add("");

                    lore.add(CC.GRAY + "Chat Preview:");
                    // One preview line per phrase. A fixed victim name is shown, then the phrase,
                    // then the viewing player's name as the killer.
                    Arrays.stream(type.getMessages()).forEach(msg -> lore.add(CC.RED + "Player" + CC.GRAY + "[" + CC.R + '0' + CC.GRAY + ']' + "§e" + " " + msg + " " + CC.GREEN + player.getName() + CC.GRAY + "[" + CC.R + '1' + CC.GRAY + ']'));
                }

                lore.add("");
                // The status line is checked in priority order: already selected, owned, fewer
                // than the 500-coin price, and otherwise purchasable.
                lore.add(data.getDeathMessage() == type ? CC.GREEN + "This is selected!"
                        : type.hasPermission(player) ? "§eClick to select!"
                        : data.getCoins() < 500 ? CC.RED + "Not enough coins to buy that!" : "§eClick to purchase!");

                set(finalIndex, new ItemBuilder(type.hasPermission(player) ? type.getMaterial() : Material.INK_SACK)
                        .name((type.hasPermission(player) || data.getDeathMessage() == type ? CC.GREEN : CC.RED) + type.getName())
                        .data((short) (type.hasPermission(player) ? -1 : 8)).setLore(lore).build());
            }
        });

        fill(new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
    }

    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {
        Profile data = Profile.getByUuid(player.getUniqueId());

        // Here, unlike the page arrows, Go Back and Sorted By act without playing a sound.
        switch (ChatColor.stripColor(stack.getItemMeta().getDisplayName())) {
            case "Go Back":
                new CosmeticsMenu(player).openInventory();
                return;
            case "Sorted By":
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

        // The stripped item name is the pack's display name, which getByName accepts. A filler
        // pane named " " gives null.
        DeathMessage deathMessage = DeathMessage.getByName(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));

        if (deathMessage == null) return;

        // Purchase path: 500 coins are removed, the pack's permission node is granted through a
        // console command, and the menu is redrawn.
        if (!deathMessage.hasPermission(player)) {
            if (data.getCoins() < 500) {
                playSound(false);
                player.sendMessage(CC.RED + "You're missing " + CC.BOLD + (500 - data.getCoins()) + CC.RED + " coins to purchase that.");
                player.sendMessage(CC.RED + "You can purchase it at shop.example");
                return;
            }

            data.removeCoins(500);
            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " " + deathMessage.getPermission() + " true perm true true");
            player.sendMessage(CC.GREEN + "You've purchased " + CC.BOLD + deathMessage.getName() + CC.GREEN + " death message pack!");
            playSound(true);
            updateInventory(player);
            return;
        }

        // Selecting the pack that is already active only sends a message and plays the failure
        // sound.
        if (data.getDeathMessage() == deathMessage) {
            playSound(false);

            player.sendMessage(
                    deathMessage == DeathMessage.NONE ? CC.RED + "You already don't have a death message pack set."
                            : CC.RED + "Death message pack " + CC.BOLD + deathMessage.getName() + CC.RED + " is already selected!"
            );

            return;
        }

        playSound(true);
        data.setDeathMessage(deathMessage);
        updateInventory(player);
        // NONE's icon is REDSTONE_BLOCK and NONE always counts as owned, so this material
        // identifies the removal case.
        player.sendMessage(stack.getType() == Material.REDSTONE_BLOCK ? "§eYou've removed your death message pack." : "§eYou've set §6" + deathMessage.getName() + "§e" + " as your death message pack.");
    }

    @Override
    public void onClose() {
        // Closing needs no cleanup. The menu state lives only in this instance.
        return;
    }
}
