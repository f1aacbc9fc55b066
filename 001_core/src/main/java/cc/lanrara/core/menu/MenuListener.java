package cc.lanrara.core.menu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

/**
 * Routes clicks in an open {@link Menu} to the button of the slot and ends the menu on close.
 */
public class MenuListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        Menu menu = Menu.getCurrentlyOpenedMenus().get(player.getUniqueId());
        if (menu == null) {
            return;
        }

        // Nothing moves while a menu is open, in the menu or in the player's own inventory.
        event.setCancelled(true);
        if (event.getClickedInventory() == null || !event.getClickedInventory().equals(event.getInventory())) {
            return;
        }

        Button button = menu.getShownButton(event.getSlot());
        if (button == null) {
            return;
        }

        button.clicked(player, event.getSlot(), event.getClick());
        // Redrawn only while this menu is still the open one (the button may have opened another).
        if (menu.isUpdateAfterClick() && Menu.getCurrentlyOpenedMenus().get(player.getUniqueId()) == menu) {
            menu.openMenu(player);
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        Menu menu = Menu.getCurrentlyOpenedMenus().remove(player.getUniqueId());
        if (menu != null) {
            menu.onClose(player);
        }
    }
}
