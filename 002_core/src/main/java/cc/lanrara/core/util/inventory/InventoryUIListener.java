package cc.lanrara.core.util.inventory;

import cc.lanrara.core.util.listener.BattleListener;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Drives the InventoryUI of each player: clicks in it are cancelled and handed to the UI, and
 * closing it ends it. Like MenuListener, the UI is recognised by its title.
 */
public class InventoryUIListener extends BattleListener {

    public InventoryUIListener(JavaPlugin javaPlugin) {
        super(javaPlugin);
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player)) return;
        Player player = (Player) event.getWhoClicked();
        InventoryUI inventoryUI = InventoryUI.getByUuid(player.getUniqueId());

        if (inventoryUI == null || !isShown(inventoryUI, event.getInventory())) return;

        // Nothing may be taken out of or put into a UI.
        event.setCancelled(true);

        if (event.getClickedInventory() == null || !isShown(inventoryUI, event.getClickedInventory())) return;
        if (event.getCurrentItem() == null || event.getCurrentItem().getType() == Material.AIR) return;

        inventoryUI.onClickItem(player, event.getCurrentItem(), event.isRightClick());

        if (inventoryUI.isUpdateOnClick()) inventoryUI.updateInventory(player);
    }

    @EventHandler
    public void onClose(InventoryCloseEvent event) {
        InventoryUI inventoryUI = InventoryUI.getByUuid(event.getPlayer().getUniqueId());

        if (inventoryUI == null || !isShown(inventoryUI, event.getInventory())) return;

        inventoryUI.onClose();
        if (inventoryUI.isDestroyOnClose()) inventoryUI.destroy();
    }

    private boolean isShown(InventoryUI inventoryUI, Inventory inventory) {
        return inventory != null && inventory.getTitle().equals(inventoryUI.getInventory().getTitle());
    }
}
