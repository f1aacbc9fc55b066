/*
 * Three-row menu offering four development servers, each a DevServerButton paired with a display
 * item built through ItemBuilder: a glowing icon, a bold gold name and a three-line lore framed by
 * blank lines. The first DevServerButton argument, such as "hcf-dev", is the server key the button
 * carries. Slots with no button are simply absent from the returned map.
 */
package cc.lanrara.core.server.menus;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.server.menus.button.DevServerButton;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.ItemUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class DevJoinMenu extends Menu {

    @Override
    public int size(Map<Integer, Button> buttons) {
        // 27 slots are three rows of 9, so slots 10, 12, 14 and 16 fall in the middle row with one
        // empty slot between neighbours.
        return 27;
    }

    @Override
    public String getTitle(Player player) {
        return CC.RED+"DevServer Selector";
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();

        buttons.put(10, new DevServerButton("hcf-dev", ItemBuilder.of(Material.DIAMOND_SWORD).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD+"HCF DEV").setLore(Arrays.asList(
                "",
                "Dev Server For HCF",
                ""
        )).build()));
        buttons.put(12, new DevServerButton("kitmap-dev", ItemBuilder.of(Material.POTION).data((short)16421).enchant(ItemUtils.FAKE_GLOW,2).name(CC.B_GOLD+"KITMAP DEV").setLore(Arrays.asList(
                "",
                "Dev Server For KITMAP",
                ""
        )).build()));
        buttons.put(14, new DevServerButton("uhc-dev", ItemBuilder.of(Material.GOLDEN_APPLE).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD+"UHC DEV").setLore(Arrays.asList(
                "",
                "Dev Server For UHC",
                ""
        )).build()));
        buttons.put(16, new DevServerButton("hub-dev", ItemBuilder.of(Material.GRASS).enchant(ItemUtils.FAKE_GLOW, 2).name(CC.B_GOLD+"HUB DEV").setLore(Arrays.asList(
                "",
                "Dev Server For HUB",
                ""
        )).build()));

        return buttons;
    }

}
