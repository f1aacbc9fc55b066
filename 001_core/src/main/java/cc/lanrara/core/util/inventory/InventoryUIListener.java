package cc.lanrara.core.util.inventory;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Drives {@link InventoryUI}: clicks while one is open are cancelled and a click on one of its
 * items reaches onClickItem (true for a right click); closing it calls onClose and, unless
 * destroyOnClose is off, unregisters it.
 */
public class InventoryUIListener implements Listener {

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        Player player = (Player) event.getWhoClicked();
        InventoryUI ui = InventoryUI.getByUuid(player.getUniqueId());
        if (ui == null || !ui.getInventory().equals(event.getInventory())) {
            return;
        }

        event.setCancelled(true);
        if (event.getClickedInventory() == null || !event.getClickedInventory().equals(ui.getInventory())) {
            return;
        }

        ItemStack item = ui.getInventory().getItem(event.getSlot());
        if (item != null && item.getType() != Material.AIR) {
            ui.onClickItem(player, item, event.getClick().isRightClick());
        }
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        InventoryUI ui = InventoryUI.getByUuid(event.getPlayer().getUniqueId());
        if (ui == null || !ui.getInventory().equals(event.getInventory())) {
            return;
        }

        ui.onClose();
        if (ui.isDestroyOnClose()) {
            ui.destroy();
        }
    }
}
