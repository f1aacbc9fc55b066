/*
 * Routes clicks and closes to menus tracked in Menu's openedMenus map. A click in the menu's own
 * inventory, matched by title, goes to the button at that slot, and cancellation comes from the
 * button or from the menu's cancelOnClick. A close removes the player's entry and calls onClose
 * unless the menu was replaced by another.
 */
package cc.lanrara.core.util.menu;

import cc.lanrara.core.util.listener.BattleListener;
import cc.lanrara.core.util.menu.button.Button;
import cc.lanrara.core.util.menu.button.impl.PlaceholderButton;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class MenuListener extends BattleListener {

    public MenuListener(JavaPlugin javaPlugin) {
        super(javaPlugin);
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        Menu menu = Menu.getOpenedMenus().get(player.getUniqueId());

        if (menu == null) return;
        if (event.getClickedInventory() == null) return;
        // Matching is by title text, so any inventory with the same title is treated as the menu.
        if (!event.getClickedInventory().getTitle().equals(menu.getInventory().getTitle())) {
            // Shift and double clicks below the menu can still move items into or out of it.
            if (menu.isCancelOnClick() && (event.isShiftClick() || event.getClick() == ClickType.DOUBLE_CLICK)) {
                event.setCancelled(true);
            }
            return;
        }

        int slot = event.getSlot();
        // getButtons is called again for each click, and a real button wins over a placeholder on
        // the same slot.
        Button button = menu.getButtons(player).get(slot);

        if (button == null) {
            button = menu.getPlaceholdersButtons(player).get(slot);
        }

        if (button != null) {
            // All four onClick overloads run in turn, so a button overrides whichever one it
            // needs.
            button.onClick(event);
            button.onClick(player);
            button.onClick(player, event.getClick());
            button.onClick(player, slot, event.getClick());

            // Read after the callbacks, so a button can decide its cancellation inside onClick.
            event.setCancelled(button.isCancelled());

            // Placeholder clicks never trigger a redraw.
            if (menu.isUpdateOnClick() && !(button instanceof PlaceholderButton)) menu.update(player);
        } else {
            event.setCancelled(menu.isCancelOnClick());
            // Resyncs the client's view after a click on a slot with no button.
            player.updateInventory();
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        Player player = (Player) event.getPlayer();
        // Removed first, so the entry is gone on every path below.
        Menu menu = Menu.getOpenedMenus().remove(player.getUniqueId());

        if (menu == null) return;
        // Closed by a menu switch: reset the flag so the next real close still fires onClose
        if (menu.isClosedByMenu()) {
            menu.setClosedByMenu(false);
            return;
        }

        menu.onClose(player);
    }

}
