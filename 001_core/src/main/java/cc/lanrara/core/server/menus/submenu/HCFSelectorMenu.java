/*
 * Defines a fixed 27-slot selector menu holding two item buttons, labelled EOTW and SOTW, which
 * both pass the server key "hcf" to ServerButton. getButtons builds a fresh map on each call and
 * places the two buttons at getSlot(3,1) and getSlot(5,1), and size ignores the map it is given.
 */
package cc.lanrara.core.server.menus.submenu;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.server.menus.button.ServerButton;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.ItemUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class HCFSelectorMenu extends Menu {
    @Override
    public int size(Map<Integer, Button> buttons) {
        // Constant three rows of nine, whatever the number of buttons in the map.
        return 27;
    }

    @Override
    public String getTitle(Player player) {
        return CC.RED + "HCF Server Selector";
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();

        // Glowing potion item with a fixed data value; its lore matches the SOTW button's except
        // for the final question line.
        buttons.put(getSlot(3,1), new ServerButton("hcf", ItemBuilder.Companion.of(Material.POTION).data((short) 16421).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD + "HCF " + CC.B_RED + "EOTW").setLore(
                Arrays.asList("&8Hardcore Factions", " ", "&7Create a team with other players", "&7and compete with other factions", "&7to become the best!", "", "&7Map Information:", "&7» &e7 &fMembers, Allies &cDisabled", "&7» &fSharpness 1, Protection 1, Power 3", " ", "&a&l&oSeason I Payouts via Map", "&e♚ &e#1 F-TOP &7● &f$50 &9Pay&bPal", "&e♚ &f#2 F-TOP &7● &f$30 &9Pay&bPal", "&e♚ &6#3 F-TOP &7● &f$10 &9Pay&bPal", "", "&7You want to play the &c&lEOTW&7?")
        ).build()));

        // Same target key as the EOTW button, so the two entries differ only in display name and
        // the last lore line.
        buttons.put(getSlot(5, 1), new ServerButton("hcf", ItemBuilder.Companion.of(Material.POTION).data((short) 16421)
                .enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD + "HCF " + CC.B_GREEN + "SOTW").setLore(
                        Arrays.asList("&8Hardcore Factions", " ", "&7Create a team with other players", "&7and compete with other factions", "&7to become the best!", "", "&7Map Information:", "&7» &e7 &fMembers, Allies &cDisabled", "&7» &fSharpness 1, Protection 1, Power 3", " ", "&a&l&oSeason I Payouts via Map", "&e♚ &e#1 F-TOP &7● &f$50 &9Pay&bPal", "&e♚ &f#2 F-TOP &7● &f$30 &9Pay&bPal", "&e♚ &6#3 F-TOP &7● &f$10 &9Pay&bPal", "", "&7You want to play the &c&lSOTW&7?")
                ).build()));

        return buttons;
    }
}
