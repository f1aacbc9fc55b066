/*
 * Shows a 27-slot chat settings menu with a back arrow in slot 0 and one button per Setting
 * constant from slot 10 onward. Each SettingButton reads its label, material and lore from its
 * constant and works out the Active line when the description is built, by calling the constant's
 * isEnabled function on the viewing player's Profile. Clicking the arrow opens SettingsMenu, and
 * clicking a setting button only sends a notice.
 */
package cc.lanrara.core.profile.menus;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class ChatSettingsMenu extends Menu {

    @Override
    public String getTitle(Player player) {
        return "Chat Settings";
    }

    @Override
    public int size(Map<Integer, Button> buttons) {
        // Three rows of nine, whatever buttons are given.
        return 27;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> map = new HashMap<>();

        map.put(0, Button.fromItem(
                        new ItemBuilder(Material.ARROW).name(CC.RED + "Go Back").build(), target -> new SettingsMenu(target).openInventory()));

        // Buttons take consecutive slots in the constants' declaration order, so the three
        // settings land in slots 10, 11 and 12; more than seven constants would run past the
        // middle row.
        int start = 10;

        for (Setting option : Setting.values()) {
            map.put(start++, new ChatSettingsMenu.SettingButton(option));
        }
        return map;
    }

    @AllArgsConstructor
    private static class SettingButton extends Button {
        private final Setting option;

        @Override
        public String getName(Player player) {
            return "§6" + option.getDisplay();
        }

        @Override
        public List<String> getDescription(Player player) {
            List<String> list = new ArrayList<>();

            list.add(" ");
            list.addAll(option.getLore());
            list.add(" ");
            list.add("§eActive: " + (option.getIsEnabled().apply(player) ? CC.GREEN + "Yes" : CC.RED + "No"));
            list.add(" ");
            return list;
        }

        @Override
        public Material getMaterial(Player player) {
            return option.getMaterial();
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            player.sendMessage(CC.translate("&eComing soon!"));
        }
    }

    @AllArgsConstructor
    @Getter
    private enum Setting {

        TOGGLE_MESSAGES(
                "Toggle Messages",
                Material.SIGN,
                Arrays.asList(
                        "Do you want to see",
                        "messages from other",
                        "players?"
                ),
                player -> Profile.getByUuid(player.getUniqueId()).isReceivePrivateMessages(),
                profile -> profile.chat("/tpm")

        ),

        SOUNDS(
                "Toggle Messages Sound",
                Material.GOLD_RECORD,
                Arrays.asList(
                        "Do you want to hear",
                        "messaging sounds?"
                ),
                player -> Profile.getByUuid(player.getUniqueId()).isPlayPrivateMessageSound(),
                profile -> profile.chat("/sounds")

        ),

        PUBLIC_CHAT("Toggle Public Chat",
                Material.BOOK,
                Arrays.asList(
                        "Do you want to see",
                        "public chat messages?"
                ),
                player -> Profile.getByUuid(player.getUniqueId()).isChatEnabled(),
                player -> player.chat("/tgc")

        );

        private String display;
        private Material material;
        private List<String> lore;
        /**
         * Looks up the Profile by the player's UUID each time it is called.
         */
        private Function<Player, Boolean> isEnabled;
        private Consumer<Player> clicked;
    }
}
