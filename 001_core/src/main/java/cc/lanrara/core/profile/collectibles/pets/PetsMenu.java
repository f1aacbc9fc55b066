/*
 * Single-page chest menu where a player selects a pet, or buys one for 1000 coins, from all Pet
 * values. updateInventory sorts the pets and lays them out row by row from slot 10, then adds
 * back, coin and sort buttons. onClickItem matches the clicked item's color-stripped display name
 * to its action. When the pet changes, the old pet is despawned before the new one is spawned, and
 * only then is the profile updated.
 */
package cc.lanrara.core.profile.collectibles.pets;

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

public class PetsMenu extends InventoryUI {

    public PetsMenu(Player player) {
        super(player, "Pets", 6, true);
    }

    @Override
    public void updateInventory(Player player) {
        getInventory().clear();

        Profile data = Profile.getByUuid(player.getUniqueId());

        // NONE sorts first, since false sorts before true. When the profile's sort flag is set,
        // owned pets come next, and name order settles the rest.
        List<Pet> pets = Arrays.stream(Pet.values())
                .sorted(data.isSort() ? Comparator.comparing((Pet pet) -> !pet.getName().contains("None"))
                                .thenComparing(pet -> !pet.hasPermission(player)).thenComparing(Pet::getName)
                        : Comparator.comparing((Pet pet) -> !pet.getName().contains("None")).thenComparing(Pet::getName)).collect(Collectors.toList());

        set(getSize() - 6, new ItemBuilder(Material.ARROW).name("§6Go Back").addToLore(CC.GRAY + "To Collectibles").build());
        set(getSize() - 5, new ItemBuilder(Material.EMERALD).name(CC.GRAY + "Total Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins())).addToLore("§ehttps://store.example").build());
        set(getSize() - 4, new ItemBuilder(Material.HOPPER).name("§6Sorted By").addToLore(CC.GRAY + "Owned Items First: " + (data.isSort() ? CC.GREEN + "Yes" : CC.RED + "No")).build());

        // The next free slot, starting at 10, which is the second slot of the second row.
        AtomicInteger index = new AtomicInteger(10);
        pets.forEach(type -> {

            List<String> lore = new ArrayList<>();

            lore.add(CC.DARK_GRAY + "Pet");
            lore.add("");

            if(type != Pet.NONE) {
                lore.add(CC.GRAY + "Change your pet");
                lore.add(CC.GRAY + "to " + CC.R + type.getName() + CC.GRAY + ".");
            } else {
                lore.add(CC.GRAY + "Removes your pet.");
            }

            lore.add("");
            // The status line mirrors the click outcome: selected, owned and selectable, short of
            // the 1000-coin price, or purchasable.
            lore.add(data.getPet() == type ? CC.GREEN + "This is selected!" : (type.hasPermission(player) ? "§eClick to select!" : (data.getCoins() < 1000 ? CC.RED + "Not enough coins to buy that!" : "§eClick to purchase!")));

            set(index.getAndIncrement(), new ItemBuilder(type.hasPermission(player) ? type.getMaterial() : Material.INK_SACK).name((!type.hasPermission(player) && data.getPet() != type ? CC.RED : CC.GREEN) + type.getName()).data((short) (type.hasPermission(player) ? -1 : 8)).setLore(lore).build());

            // skip the border columns at the end of each row
            if(index.get() == 17 || index.get() == 26) {
                // Placing slot 16 leaves the index at 17, and slot 25 leaves it at 26; the two
                // increments move it to 19 and 28, the start of the next row.
                index.incrementAndGet();
                index.incrementAndGet();
            }
        });

        fill(new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build());
    }

    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {
        Profile data = Profile.getByUuid(player.getUniqueId());

        // Filler panes and the coin emerald reach the default branch, where getByName returns null
        // and the click is ignored.
        switch (ChatColor.stripColor(stack.getItemMeta().getDisplayName())) {
            case "Go Back": {
                playSound(true);
                new CosmeticsMenu(player).openInventory();
                break;
            }
            case "Sorted By": {
                playSound(true);

                data.setSort(!data.isSort());
                updateInventory(player);
                return;
            }
            default: {
                // Pets are found by their plain name, which is why each item is named with CC
                // color codes plus getName().
                Pet pet = Pet.getByName(ChatColor.stripColor(stack.getItemMeta().getDisplayName()));

                if(pet == null) {
                    return;
                }

                // An unowned pet is always a purchase attempt. With 300 coins, the message reports
                // 1000 - 300 = 700 missing.
                if(!pet.hasPermission(player)){
                    if(data.getCoins() < 1000) {
                        playSound(false);
                        player.sendMessage(CC.RED + "You're missing " + CC.BOLD + (1000 - data.getCoins()) + CC.RED + " coins to purchase that.");
                        player.sendMessage(CC.RED + "You can purchase it at store.example");
                        return;
                    }
                    // Coins are deducted before the console grants the permission. The menu is
                    // redrawn, but the pet is neither spawned nor selected.
                    data.removeCoins(1000);
                    Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "addperm " + player.getName() + " " + pet.getPermission() + " true perm true true");
                    player.sendMessage(CC.GREEN + "You've purchased " + CC.BOLD + pet.getName() + CC.GREEN + " pet!");
                    playSound(true);
                    updateInventory(player);
                    return;
                }

                // Clicking the current pet returns here, so below this the old and new pets always
                // differ.
                if (data.getPet() == pet) {
                    playSound(false);
                    player.sendMessage(pet == Pet.NONE ? CC.RED + "You already don't have a pet set." : CC.RED + "Pet " + CC.BOLD + pet.getName() + CC.RED + " is already selected!");
                    return;
                }

                playSound(true);

                // Choosing NONE reaches here only when a real pet is set, so the current pet is
                // despawned.
                if(pet == Pet.NONE) data.getPet().despawn(player);
                else {
                    // Only a real previous pet is despawned before the new one spawns.
                    if (data.getPet() != Pet.NONE)
                        data.getPet().despawn(player);

                    pet.spawn(player);
                }

                // The profile is updated after despawn, so data.getPet() still referred to the old
                // pet above.
                data.setPet(pet);
                updateInventory(player);
                // The message depends on the clicked item's material, not on the pet chosen.
                player.sendMessage(stack.getType() == Material.REDSTONE_BLOCK ? "§eYou've removed your pet." : "§eYou've set §6" + pet.getName() + "§e" + " as your pet.");

            }
        }
    }

    /**
     * Closing the menu does nothing; the pet choice is already stored on the profile.
     */
    @Override
    public void onClose() {
    }
}
