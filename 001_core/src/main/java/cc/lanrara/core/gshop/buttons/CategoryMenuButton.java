/*
 * Shop button that shows a named item of the given material with the given lore. Any click on it
 * runs playSuccess and then opens the category menu the button was built with.
 */
package cc.lanrara.core.gshop.buttons;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Store tile that opens the category's menu.
 */
@RequiredArgsConstructor
public class CategoryMenuButton extends Button {

    private final String name;
    private final Material material;
    private final Menu menu;
    private final List<String> lore;

    @Override
    public ItemStack getButtonItem(Player player) {
        return new ItemBuilder(material).name(name).setLore(lore).build();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType) {
        // Every click type is handled the same way, and playSuccess runs before the new menu
        // opens.
        playSuccess(player);
        menu.openMenu(player);
    }
}
