package cc.lanrara.core.util.menu.button.impl;

import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.button.Button;

import java.util.function.Consumer;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A yes (green wool, "Confirm") or no (red wool, "Cancel") answer; a click hands the answer to the
 * callback, after closing the menu when closeAfterResponse is set.
 */
public class BooleanButton extends Button {

    private final boolean value;
    private final Consumer<Boolean> callback;
    private final boolean closeAfterResponse;

    public BooleanButton(boolean value, Consumer<Boolean> callback, boolean closeAfterResponse) {
        this.value = value;
        this.callback = callback;
        this.closeAfterResponse = closeAfterResponse;
    }

    @Override
    public ItemStack getDisplayItem(Player player) {
        return new ItemBuilder(Material.WOOL).setWoolColour(value ? DyeColor.LIME : DyeColor.RED)
                .setName(value ? ChatColor.GREEN + "Confirm" : ChatColor.RED + "Cancel").toItemStack();
    }

    @Override
    public void onClick(Player player) {
        if (closeAfterResponse) player.closeInventory();
        callback.accept(value);
    }
}
