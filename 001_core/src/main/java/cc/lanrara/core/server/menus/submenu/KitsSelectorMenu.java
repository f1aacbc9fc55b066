/*
 * Defines a fixed 27-slot selector menu with two glowing bow buttons, built the same way as the
 * HCF selector but each routed to its own server key: the EOTW entry to "kits-dev" and the SOTW
 * entry to "kits". The map is rebuilt on every getButtons call.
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

public class KitsSelectorMenu extends Menu {
    @Override
    public int size(Map<Integer, Button> buttons) {
        return 27;
    }

    @Override
    public String getTitle(Player player) {
        return CC.RED + "Kits Server Selector";
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();

        // This lore repeats the faction description and the 7-member line, while the SOTW button
        // carries its own kit text and a 20-member line.
        buttons.put(getSlot(3,1), new ServerButton("kits-dev", ItemBuilder.Companion.of(Material.BOW).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD + "Kits " + CC.B_RED + "EOTW").setLore(
                Arrays.asList("&8Kits", " ", "&7Create a team with other players", "&7and compete with other factions", "&7to become the best!", "", "&7Map Information:", "&7» &e7 &fMembers, Allies &cDisabled", "&7» &fSharpness 1, Protection 1, Power 3", "", "&7You want to play the &c&lEOTW&7?")
        ).build()));

        // Unlike the EOTW button, the closing question colours SOTW with the green code &a.
        buttons.put(getSlot(5, 1), new ServerButton("kits", ItemBuilder.Companion.of(Material.BOW)
                .enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD + "Kits " + CC.B_GREEN + "SOTW").setLore(
                        Arrays.asList("&8Kits", "", "&7Practice your HCF skills with", "&7unlimited kits applies,", "&7shop and many other features!", " ", "&7Map Information:", "&7» &e20 &fMembers, Allies &cDisabled", "&7» &fSharpness 1, Protection 1, Power 3", "", "&7You want to play the &a&lSOTW&7?")
                ).build()));

        return buttons;
    }
}
