/*
 * The last step of the reason flow: shows the chosen reason's type, length and name, with Confirm
 * and Cancel buttons. Confirm runs PunishmentHelper with the reason value's type, duration and id,
 * silently on a right click. Cancel reopens the reason list for the same type. The fields come
 * from the reason menu and stay fixed while the menu is open.
 */
package cc.lanrara.core.punishment.menu;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.punishment.PunishmentReason;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.punishment.helpers.PunishmentHelper;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.GlassButton;
import cc.lanrara.core.util.TimeUtil;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.experimental.FieldDefaults;

import net.minecraft.util.com.google.common.collect.ImmutableList;
import net.minecraft.util.org.apache.commons.lang3.text.WordUtils;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

@RequiredArgsConstructor
@FieldDefaults(level = AccessLevel.PRIVATE, makeFinal = true)
public final class PunishmentConfirmMenu extends Menu {
    /**
     * The target player's name, passed on to PunishmentHelper and to the cancel path.
     */
    String targetName;
    String reasonName;
    /**
     * The type key that cancel uses to reload the reason list.
     */
    String reasonType;
    /**
     * Holds the type, duration and id that confirming applies.
     */
    PunishmentReason.PunishmentReasonValue punishmentReasonValue;

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        // Confirm sits at 11, the information item at 13 and cancel at 15, in the middle of three
        // rows.
        ImmutableMap.Builder<Integer, Button> buttons = ImmutableMap.<Integer, Button>builder()
            .put(11, new PunishmentActionButton("Confirm Punishment"))
            .put(13, Button.fromItem(new ItemBuilder(Material.PAINTING).name("\u00a76Information").setLore(ImmutableList.<String>builder()
                    .add("")
                    .add("&f&lPunishment Type: " + ChatColor.RESET + "\u00a76" + WordUtils.capitalize(punishmentReasonValue.getType().toLowerCase()))
                    .add("&f&lPunishment Length: " + ChatColor.RESET + "\u00a76" + TimeUtil.getMoreDetailedTime(punishmentReasonValue.getDuration()))
                    .add("&f&lPunishment Reason: " + ChatColor.RESET + "\u00a76" + reasonName)
                    .build()).build()))
            .put(15, new PunishmentActionButton("Cancel Punishment"));
        // Fills the other 24 slots; the three used slots are skipped because the immutable builder
        // throws on duplicate keys.
        for (int i = 0; i < 27; i++) {
            if (i == 11 || i == 13 || i == 15) {
                continue;
            }

            buttons.put(i, new GlassButton(DyeColor.WHITE.getWoolData()));
        }

        return buttons.build();
    }

    @Override
    public String getTitle(Player player) {
        return "Confirm Punishment?";
    }

    @RequiredArgsConstructor
    private class PunishmentActionButton extends Button {
        private final String type;

        @Override
        public String getName(Player player) {
            // The label doubles as the button's role: any text containing Confirm makes it the
            // confirm button.
            return (type.contains("Confirm") ? ChatColor.GREEN : ChatColor.RED) + type;
        }

        @Override
        public List<String> getDescription(Player player) {
            // Only the confirm button gets lore; cancel returns null, and getButtonItem then sets
            // no lore.
            return type.contains("Confirm") ? new ArrayList<String>() {{
                add("");
                add("&r&7Right click to perform the punishment in silent");
                add("&r&7Left click to perform the punishment in public");
            }} : null;
        }

        @Override
        public Material getMaterial(Player player) {
            return Material.INK_SACK;
        }

        @Override
        public ItemStack getButtonItem(Player player) {
            // The item is built directly, so this durability picks the dye: 10 for confirm, and
            // the red dye data for cancel.
            ItemStack itemStack = new ItemStack(Material.INK_SACK, this.getAmount(player), type.contains("Confirm") ? (short) 10 : (short) DyeColor.RED.getDyeData());
            ItemMeta meta = itemStack.getItemMeta();

            // The name and lore go through CC.translate so the & colour codes in the lore render.
            meta.setDisplayName(CC.translate(this.getName(player)));

            List<String> description = this.getDescription(player);
            if (description != null) {
                meta.setLore(CC.translate(description));
            }

            itemStack.setItemMeta(meta);
            return itemStack;
        }

        @Override
        public byte getDamageValue(Player player) {
            return 1;
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            // The inventory is closed before either path, so cancel opens the reason list afresh
            // and confirm leaves no menu open.
            player.getOpenInventory().close();

            if (!type.contains("Confirm")) {
                // Cancel reopens the reason list the reason came from.
                PunishTypeMenu.handlePunishmentTypeReasons(player, targetName, reasonType);
                return;
            }

            // The value's type is upper-cased and must name a PunishmentType constant, or valueOf
            // throws. A right click makes the punishment silent, undo is false, and the value's id
            // becomes the stored value id that later picks the next value.
            new PunishmentHelper(player, targetName, PunishmentType.valueOf(punishmentReasonValue.getType().toUpperCase()), reasonName, punishmentReasonValue.getDuration(), clickType.isRightClick(), false, punishmentReasonValue.getId());
        }
    }
}
