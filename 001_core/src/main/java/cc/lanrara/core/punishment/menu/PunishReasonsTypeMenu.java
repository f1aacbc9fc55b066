/*
 * Lists the reasons set up for one punishment type inside a white glass border. Clicking a reason
 * finds the target's latest punishment for that reason and steps to the next value in the reason's
 * list. It then opens the confirmation menu with that value.
 */
package cc.lanrara.core.punishment.menu;

import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.punishment.PunishmentReason;
import cc.lanrara.core.util.general.GlassButton;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import net.minecraft.util.org.apache.commons.lang3.text.WordUtils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

@RequiredArgsConstructor
public final class PunishReasonsTypeMenu extends Menu {
    private final String targetName;
    private final String type;
    private final List<PunishmentReason> punishmentReasons;

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        final Map<Integer, Button> buttons = new HashMap<>();

        // Covers the top row plus slot 9, the left edge of the second row.
        for (int i = 0; i < 9 + 1; i++) {
            buttons.put(i, new GlassButton(DyeColor.WHITE.getWoolData()));
        }

        // Each pass fills a right edge and the next row's left edge: 17/18, 26/27, 35/36 and
        // 44/45.
        for (int i = 17; i < 45; i+=9) {
            buttons.put(i, new GlassButton(DyeColor.WHITE.getWoolData()));
            buttons.put(i + 1, new GlassButton(DyeColor.WHITE.getWoolData()));
        }

        // Covers the bottom row from 45 to 53; slot 45 was already set and is simply overwritten.
        for (int i = 44 + 1; i < 54; i++) {
            buttons.put(i, new GlassButton(DyeColor.WHITE.getWoolData()));
        }

        // Starts at the first inner slot. For example, eight reasons fill 10 to 16, skip the
        // border slots 17 and 18, and put the eighth at 19.
        int index = 9 + 1;
        for (final PunishmentReason punishmentReason : punishmentReasons) {
            // skip past the border slots
            while (buttons.containsKey(index)) {
                index++;
            }

            buttons.put(index++, new PunishReasonButton(punishmentReason));
        }

        return buttons;
    }

    @Override
    public String getTitle(Player player) {
        return "Reasons for " + WordUtils.capitalize(type.toLowerCase());
    }

    @RequiredArgsConstructor
    private class PunishReasonButton extends Button {
        private final PunishmentReason punishmentReason;

        @Override
        public String getName(Player player) {
            return ChatColor.GOLD + punishmentReason.getName();
        }

        @Override
        public List<String> getDescription(Player player) {
            return null;
        }

        @Override
        public Material getMaterial(Player player) {
            return Material.PAPER;
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            final OfflinePlayer offlinePlayer = Bukkit.getOfflinePlayer(targetName);

            if (offlinePlayer == null) {
                player.sendMessage(ChatColor.RED + "Player " + targetName + " not found");
                return;
            }

            final Profile targetProfile = Profile.getByUuid(offlinePlayer.getUniqueId());
            // Picks the latest punishment by addedAt whose added reason contains this reason's
            // name and whose value id is not -1.
            final Punishment lastPunishment = targetProfile.getPunishments().stream()
                    .filter(punishment -> punishment.getAddedReason().contains(punishmentReason.getName()))
                    .filter(punishment -> punishment.getValueId() != -1)
                    .max(Comparator.comparing(Punishment::getAddedAt)).orElse(null);
            // With no history the menu starts at value 0. Otherwise the last id plus one is used
            // as the list index, so a last id of 1 asks for entry 2, and going past the end
            // returns to entry 0.
            final PunishmentReason.PunishmentReasonValue punishmentReasonValue = punishmentReason.fetchValue(lastPunishment == null ? 0 : lastPunishment.getValueId() + 1);

            // fetchValue returns null when the index is negative or the list is empty.
            if (punishmentReasonValue == null) {
                player.sendMessage(ChatColor.RED + "Invalid duration for " + punishmentReason.getName());
                return;
            }

            new PunishmentConfirmMenu(targetName, punishmentReason.getName(), punishmentReason.getType(), punishmentReasonValue).openMenu(player);
        }
    }
}
