/*
 * Builds a three-row chest menu of the player's settings items and handles clicks on it.
 * updateInventory fills the slots from the player's Profile, and each item's lore is built by
 * getItemByType. onClickItem matches the clicked item's display name with colours stripped. "Go
 * Back" opens SettingsMenu and returns at once, while any other click redraws this menu from the
 * profile, so the display follows any change the click made.
 */
package cc.lanrara.core.profile.menus;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.InventoryUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ArenaMenu extends InventoryUI {

    public ArenaMenu(Player player) {
        super(player, "Lunar Client Settings", 3, 1L);
    }

    @Override
    public void updateInventory(Player player) {

        // Read again on every redraw, so each item reflects the profile's current flags.
        Profile data = Profile.getByUuid(player.getUniqueId());

        set(0, new ItemBuilder(Material.ARROW).name(CC.RED + "Go Back").build());

        set(10, getItemByType(data, Material.NAME_TAG, "Scoreboard", 0, data.isScoreboardEnabled(), false,
                "Allow Lunar Client features such as titles, border & more",
                "Click to open!"));

        set(11, getItemByType(data, Material.NAME_TAG, "Scoreboard", 0, data.isScoreboardEnabled(), false,
                "Allow Lunar Client features such as titles, border & more",
                "Click to open!"));

        set(12,getItemByType(data, Material.NAME_TAG, "Scoreboard", 0, data.isScoreboardEnabled(), false,
                "Allow Lunar Client features such as titles, border & more",
                "Click to open!"));

        set(13,getItemByType(data, Material.NAME_TAG, "Scoreboard", 0, data.isScoreboardEnabled(), false,
                "Allow Lunar Client features such as titles, border & more",
                "Click to open!"));

        set(14,getItemByType(data, Material.NAME_TAG, "Scoreboard", 0, data.isScoreboardEnabled(), false,
                "Allow Lunar Client features such as titles, border & more",
                "Click to open!"));

        set(15,getItemByType(data, Material.NAME_TAG, "Scoreboard", 0, data.isScoreboardEnabled(), false,
                "Allow Lunar Client features such as titles, border & more",
                "Click to open!"));

        set(16,getItemByType(data, Material.NAME_TAG, "Scoreboard", 0, data.isScoreboardEnabled(), false,
                "Allow Lunar Client features such as titles, border & more",
                "Click to open!"));

    }

    @Override
    public void onClose() {
    }

    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {

        // Matching uses the visible text, so the names set in updateInventory and the case labels
        // must agree once colour codes are stripped.
        String item = ChatColor.stripColor(stack.getItemMeta().getDisplayName());
        switch (item) {
            case "Go Back":
                // Returns instead of breaking so this menu is not redrawn after the new menu has
                // opened.
                playSound(true);
                new SettingsMenu(player).openInventory();
                return;
            case "example":
                player.chat("Cookies");
                playSound(true);
                break;
            default:
                break;
        }


        // Reached for every name except "Go Back", including names that match no case.
        this.updateInventory(player);
    }

    /**
     * The time flag picks the status line: if true, it shows the profile's time setting
     * capitalised, such as "DAY" becoming "Day"; if false, it shows Active Yes or No from value.
     */
    private ItemStack getItemByType(Profile data, Material material, String name, int durability, boolean value, boolean time, String... description) {

        List<String> lore = new ArrayList<>();
        lore.add("");
        Arrays.stream(description).map(text -> CC.GRAY + text).forEach(lore::add);
        lore.add("");
        lore.add(time ? CC.GRAY + "Currently: " + CC.RESET + StringUtils.capitalize(data.getTime().toLowerCase()) :
                CC.GRAY + "Active: " + (value ? CC.GREEN + "Yes" : CC.RED + "No"));
        lore.add("");
        lore.add("§eClick to toggle!");

        // The §6 prefix is a colour code only, so the name matched after stripping is the plain
        // name, such as "Scoreboard".
        return new ItemBuilder(material).name("§6" + name)
                .data((short) durability).setLore(lore).build();
    }

}
