/*
 * Paged chest menu where a player selects a kill effect, or buys one for 500 coins, from all
 * KillEffect values. updateInventory sorts the values and places up to 21 of them in a 7-by-3
 * block for the current page, then adds navigation, coin and sort buttons. onClickItem matches the
 * clicked item's color-stripped display name to pick an action. The page number is held on this
 * menu object and the sort flag on the player's Profile. Any click that changes either one, or
 * that buys or selects an effect, redraws the menu.
 */
package cc.lanrara.core.profile.collectibles.killeffect;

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

public class KillEffectMenu extends InventoryUI {

    /**
     * Current page, starting at 1; it is kept across redraws, so toggling the sort leaves the
     * player on the same page.
     */
    private int page = 1;
    /**
     * Page count, recomputed on every redraw; an empty effect list gives 0, so no Next Page arrow
     * appears.
     */
    private int max;

    /**
     * The menu is drawn right away, so it is filled before it is opened.
     */
    public KillEffectMenu(Player player) {
        super(player, "Kill Effects", 6, false);
        updateInventory(player);
    }

    @Override
    public void updateInventory(Player player) {
        getInventory().clear();

        Profile data = Profile.getByUuid(player.getUniqueId());

        // Boolean keys sort false before true, so effects whose name contains "None" come first,
        // then "Random". When the profile's sort flag is set, owned effects come next, and name
        // order settles the rest.
        List<KillEffect> killEffects = Arrays.stream(KillEffect.values())
                .sorted(data.isSort() ? Comparator.comparing((KillEffect killEffect) -> !killEffect.getName().contains("None"))
                        .thenComparing(killEffect -> !killEffect.getName().contains("Random"))
                        .thenComparing(killEffect -> !killEffect.hasPermission(player))
                        .thenComparing(KillEffect::getName)
                        : Comparator.comparing((KillEffect killEffect) -> !killEffect.getName().contains("None"))
                        .thenComparing(killEffect -> !killEffect.getName().contains("Random"))
                        .thenComparing(KillEffect::getName))
                .collect(Collectors.toList());

        // Each page holds 21 effects; for example, 30 effects give ceil(30 / 21.0) = 2 pages.
        max = (int) Math.ceil(killEffects.size() / 21.0);
        // minIndex is inclusive and maxIndex exclusive, so page 2 shows list indices 21 to 41.
        int minIndex = (int) ((page - 1) * 21.0);
        int maxIndex = (int) (page * 21.0);

        // getSize() - 9 is the first slot of the last row; the arrow is shown only past page 1,
        // which keeps page from dropping below 1.
        if(page != 1) set(getSize() - 9, new ItemBuilder(Material.ARROW).name("§6Previous Page").addToLore(CC.GRAY + "Go to page " + (page - 1) + ".").build());

        // getSize() - 1 is the last slot; the arrow only appears while a later page exists, so
        // Next Page never goes past max.
        if(page + 1 <= max) set(getSize() - 1, new ItemBuilder(Material.ARROW).name("§6Next Page").addToLore(CC.GRAY + "Go to page " + (page + 1) + ".").build());

        set(getSize() - 6, new ItemBuilder(Material.ARROW).name("§6Go Back").addToLore(CC.GRAY + "To Cosmetics").build());
        set(getSize() - 5, new ItemBuilder(Material.EMERALD).name(CC.GRAY + "Total Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins())).addToLore("§ehttps://store.example").build());
        set(getSize() - 4, new ItemBuilder(Material.HOPPER).name("§6Sorted By").addToLore(CC.GRAY + "Owned Items First: " + (data.isSort() ? CC.GREEN + "Yes" : CC.RED + "No")).build());

        // This is a linear search per element, so a name-equal duplicate would get the first
        // match's index. That cannot happen with distinct enum constants.
        killEffects.forEach(type -> {

            int index = killEffects.indexOf(type);

            if(index < minIndex || index >= maxIndex) {
                return;
            }

            // The effect's index is rebased to its page and shifted by 9 so it starts in the
            // second row. On page 2, list index 21 becomes 21 - 21 + 9 = 9.
            index -= (int) (21.0 * (page - 1)) - 9;

            // shift past the border columns so items stay inside the frame
            int finalIndex = index + (index > 22 ? 5 : (index > 15 ? 3 : 1));
            // After the shift below, positions 9-15 land in slots 10-16, 16-22 in 19-25, and 23-29
            // in 28-34. For example, 16 + 3 = 19 and 23 + 5 = 28.
            List<String> lore = new ArrayList<>();

            lore.add(CC.DARK_GRAY + "Kill Effect");
            lore.add("");

            if(type == KillEffect.NONE) {
                lore.add(CC.GRAY + "Removes your kill effect.");
            } else if (type == KillEffect.RANDOM) {
                lore.add(CC.GRAY + "Display a " + CC.RESET + "random" + CC.GRAY + " unlocked");
                lore.add(CC.GRAY + "kill effect every time you use it.");
            } else {
                lore.add(CC.GRAY + "Change your kill effect");
                lore.add(CC.GRAY + "to " + CC.R + type.getName() + CC.GRAY + ".");
            }

            lore.add("");
            // The status line matches what a click does: already selected, owned and selectable,
            // short of the 500-coin price, or purchasable. The item built next is named with the
            // effect's plain name, because onClickItem finds the effect by that stripped name.
            // Unowned effects show as gray ink sacks, with data 8, instead of the effect's own
            // material.
            lore.add(data.getKillEffect() == type ? CC.GREEN + "This is selected!" : (type.hasPermission(player) ? "§eClick to select!" : (data.getCoins() < 500 ? CC.RED + "Not enough coins to buy that!" : "§eClick to purchase!")));

            set(finalIndex, new ItemBuilder(type.hasPermission(player) ? type.getMaterial() : Material.INK_SACK).name((!type.hasPermission(player) && data.getKillEffect() != type ? CC.RED : CC.GREEN) + type.getName()).data((short) (type.hasPermission(player) ? -1 : 8)).setLore(lore).build());
        });

        // Runs only after every button and effect has been placed.
        fill(new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
    }

    /**
     * Handles a click by the clicked item's display name with color codes removed, so it relies on
     * the names set in updateInventory.
     */
    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {
        Profile data = Profile.getByUuid(player.getUniqueId());

        // Glass panes and the coin emerald fall through to the default branch, where getByName
        // finds no effect and the method returns.
        switch (ChatColor.stripColor(stack.getItemMeta().getDisplayName())) {
            case "Go Back": {
                playSound(true);
                new CosmeticsMenu(player).openInventory();
                break;
            }
            // Flips the owned-first sort on the profile, so the choice also applies to PetsMenu,
            // which reads the same flag.
            case "Sorted By": {
                playSound(true);

                data.setSort(!data.isSort());
                updateInventory(player);
                return;
            }
            case "Next Page": {
                // The arrow is only placed when a next page exists, so page stays within 1 to max.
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
                // A null result means the name belongs to no effect, as with filler panes, so
                // nothing happens.
                KillEffect killEffect = KillEffect.getByName(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));

                if(killEffect == null) {
                    return;
                }

                // An unowned effect is always a purchase attempt, even for NONE or RANDOM if the
                // player lacks their permission. It is never a selection.
                if(!killEffect.hasPermission(player)){
                    // With 120 coins, the message reports 500 - 120 = 380 missing.
                    if(data.getCoins() < 500) {
                        playSound(false);
                        player.sendMessage(CC.RED + "You're missing " + CC.BOLD + (500 - data.getCoins()) + CC.RED + " coins to purchase that.");
                        player.sendMessage(CC.RED + "You can purchase it at store.example");
                        return;
                    }
                    // The coins are taken first, then the console grants the effect's permission.
                    // The menu is redrawn so the item shows as owned, but the effect is not
                    // selected.
                    data.removeCoins(500);
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " " + killEffect.getPermission() + " true perm true true");
                    player.sendMessage(CC.GREEN + "You've purchased " + CC.BOLD + killEffect.getName() + CC.GREEN + " kill effect!");
                    playSound(true);
                    updateInventory(player);
                    return;
                }

                // Reselecting the current effect changes nothing and only sends a message.
                if(data.getKillEffect() == killEffect) {
                    playSound(false);
                    player.sendMessage(killEffect == KillEffect.NONE ? CC.RED + "You already don't have an kill effect set." : CC.RED + "Kill effect " + CC.BOLD + killEffect.getName() + CC.RED + " is already selected!");
                    return;
                }

                playSound(true);
                data.setKillEffect(killEffect);
                updateInventory(player);
                // The message depends on the clicked item's material, not on the effect chosen.
                player.sendMessage(stack.getType() == Material.REDSTONE_BLOCK ? "§eYou've removed your kill effect." : "§eYou've set §6" + killEffect.getName() + "§e" + " as your kill effect.");

                break;
            }
        }
    }

    /**
     * Closing keeps no state beyond what the profile already holds.
     */
    @Override
    public void onClose() {
    }
}
