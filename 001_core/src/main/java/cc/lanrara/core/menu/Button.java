/*
 * Wraps one menu slot: an item to show and what a click does. Subclasses either override
 * getButtonItem or supply the name, description, material, damage value and amount hooks that the
 * default getButtonItem combines. fromItem adapts a ready-made ItemStack and an optional player
 * action into a button, and playSuccess and playFail give click feedback sounds.
 */
package cc.lanrara.core.menu;

import cc.lanrara.core.util.chat.CC;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * One slot of a {@link Menu}. The item is built from name, description, material, damage value and
 * amount unless getButtonItem is overridden; clicked runs when the slot is clicked.
 */
public abstract class Button {

    public static Button fromItem(ItemStack item) {
        return fromItem(item, null);
    }

    /**
     * The anonymous button shows the same item instance on every draw and ignores slot and click
     * type; with a null action a click does nothing.
     */
    public static Button fromItem(ItemStack item, Consumer<Player> action) {
        return new Button() {
            @Override
            public ItemStack getButtonItem(Player player) {
                return item;
            }

            @Override
            public void clicked(Player player, int slot, ClickType clickType) {
                if (action != null) {
                    action.accept(player);
                }
            }
        };
    }

    public static void playSuccess(Player player) {
        player.playSound(player.getLocation(), Sound.NOTE_PIANO, 20F, 15F);
    }

    public static void playFail(Player player) {
        player.playSound(player.getLocation(), Sound.GLASS, 20F, 5F);
    }

    /**
     * The hooks below all take the viewing player, so one button can show a different item to each
     * viewer.
     */
    public String getName(Player player) {
        return null;
    }

    public List<String> getDescription(Player player) {
        return null;
    }

    public Material getMaterial(Player player) {
        return null;
    }

    public byte getDamageValue(Player player) {
        return 0;
    }

    public int getAmount(Player player) {
        return 1;
    }

    /**
     * A null name or description leaves the display name or lore unset.
     */
    public ItemStack getButtonItem(Player player) {
        // Each hook is called again on every build, so a changed value shows on the next redraw;
        // the byte damage value widens to the short the constructor takes.
        ItemStack item = new ItemStack(getMaterial(player), getAmount(player), getDamageValue(player));
        ItemMeta meta = item.getItemMeta();
        String name = getName(player);
        if (name != null) {
            // Colour codes in the name and each lore line go through CC.translate before they are
            // shown.
            meta.setDisplayName(CC.translate(name));
        }
        List<String> description = getDescription(player);
        if (description != null) {
            meta.setLore(CC.translate(description));
        }
        // The edited meta has to be set back on the item, or the name and lore would not show.
        item.setItemMeta(meta);
        return item;
    }

    public void clicked(Player player, int slot, ClickType clickType) {
    }
}
