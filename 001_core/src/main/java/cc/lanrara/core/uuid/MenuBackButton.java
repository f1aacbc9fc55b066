/*
 * A menu button drawn as a red-named arrow. A click calls playSuccess and then passes the clicking
 * player to the action given at construction.
 */
package cc.lanrara.core.uuid;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.util.chat.CC;

import java.util.function.Consumer;

import lombok.RequiredArgsConstructor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Arrow that hands the clicking player to the given action, usually opening the previous menu.
 */
@RequiredArgsConstructor
public class MenuBackButton extends Button {

    private final Consumer<Player> back;

    @Override
    public ItemStack getButtonItem(Player player) {
        return new ItemBuilder(Material.ARROW).name(CC.RED + "Go Back").build();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType) {
        // The feedback comes before the action, so it still runs when the action opens another
        // menu.
        playSuccess(player);
        back.accept(player);
    }
}
