/*
 * Shows the first step of punishing a player: a menu of Ban, Mute and Warn buttons on a glass
 * background. A click passes the chosen type string to handlePunishmentTypeReasons. That method
 * looks up the reasons for the type and opens the reason menu.
 */
package cc.lanrara.core.punishment.menu;

import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.punishment.PunishmentReason;
import cc.lanrara.core.staffmode.StaffModeManager;
import cc.lanrara.core.util.general.GlowGlassButton;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import net.minecraft.util.org.apache.commons.lang3.text.WordUtils;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

@RequiredArgsConstructor
public final class PunishTypeMenu extends Menu {
    private final String targetName;

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        // The type buttons sit in the middle row at slots 20, 22 and 24.
        ImmutableMap.Builder<Integer, Button> buttons = ImmutableMap.<Integer, Button>builder()
                .put(20, new PunishTypeButton("Ban"))
                .put(22, new PunishTypeButton("Mute"))
                .put(24, new PunishTypeButton("Warn"));

        // Those three slots are skipped because ImmutableMap.Builder.build throws on duplicate
        // keys.
        for (int i = 0; i < 45; i++) {
            if (i == 20 || i == 22 || i == 24) {
                continue;
            }

            buttons.put(i, new GlowGlassButton((byte) 1));
        }

        return buttons.build();
    }

    @Override
    public String getTitle(Player player) {
        return "Select a punish type";
    }

    @Override
    public boolean isAutoUpdate() {
        return true;
    }

    /**
     * Static so the confirm menu's cancel button can reopen the reason list. The type string is
     * passed to StaffModeManager unchanged, and a null or empty list is reported as an invalid
     * type.
     */
    public static void handlePunishmentTypeReasons(Player player, String targetName, String type) {
        final List<PunishmentReason> reasons = StaffModeManager.getPunishmentReasons(type);

        if (reasons == null || reasons.isEmpty()) {
            player.sendMessage(ChatColor.RED + "Type " + type + " is invalid.");
            return;
        }

        new PunishReasonsTypeMenu(targetName, type, reasons).openMenu(player);
    }

    @RequiredArgsConstructor
    private class PunishTypeButton extends Button {
        /**
         * Serves as both the label and the lookup key passed to StaffModeManager; an unknown key
         * ends in the invalid-type message.
         */
        private final String type;

        @Override
        public String getName(Player player) {
            // The name is bold, coloured yellow for Mute, green for Warn and red for anything
            // else.
            return ChatColor.BOLD.toString() + (type.equals("Mute") ? ChatColor.YELLOW : (type.equals("Warn") ? ChatColor.GREEN : ChatColor.RED)) + type;
        }

        @Override
        public List<String> getDescription(Player player) {
            return ImmutableList.<String>builder()
                    .add("")
                    .add(ChatColor.GRAY + "Click to choose a " + WordUtils.capitalize(type.toLowerCase()) + " reason")
                    .build();
        }

        @Override
        public Material getMaterial(Player player) {
            return Material.WOOL;
        }

        @Override
        public byte getDamageValue(Player player) {
            // The wool colour follows the same split: red for Ban, yellow for Mute and lime
            // otherwise.
            return type.equals("Ban") ? DyeColor.RED.getWoolData() : (type.equals("Mute") ? DyeColor.YELLOW.getWoolData() : DyeColor.LIME.getWoolData());
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            handlePunishmentTypeReasons(player, targetName, type);
        }
    }
}
