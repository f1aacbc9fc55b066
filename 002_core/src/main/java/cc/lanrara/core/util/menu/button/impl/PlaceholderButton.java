/*
 * Wraps one fixed ItemStack as a menu button: every player sees the same item, and clicks run only
 * the inherited no-op handlers.
 */
package cc.lanrara.core.util.menu.button.impl;

import cc.lanrara.core.util.menu.button.Button;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlaceholderButton extends Button {

    private final ItemStack item;

    public PlaceholderButton(ItemStack item) {
        // Button's all-args constructor takes only the cancelled flag, so passing true keeps
        // clicks on this button cancelled.
        super(true);
        this.item = item;
    }

    @Override
    public ItemStack getDisplayItem(Player player) {
        return this.item;
    }

}
