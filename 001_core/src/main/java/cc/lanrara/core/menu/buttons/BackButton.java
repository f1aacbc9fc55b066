/*
 * A button that sends the player to an earlier menu: it shows a red "Go Back" arrow and, on click,
 * plays the success sound and opens the menu it was built with.
 */
package cc.lanrara.core.menu.buttons;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.util.chat.CC;

import lombok.RequiredArgsConstructor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Arrow that reopens the given menu.
 */
@RequiredArgsConstructor
public class BackButton extends Button {

    /**
     * Set through the Lombok constructor; each click reopens this same menu object.
     */
    private final Menu back;

    @Override
    public ItemStack getButtonItem(Player player) {
        return new ItemBuilder(Material.ARROW).name(CC.RED + "Go Back").build();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType) {
        playSuccess(player);
        // openMenu replaces the current screen, so the back button needs no close call of its own.
        back.openMenu(player);
    }
}
