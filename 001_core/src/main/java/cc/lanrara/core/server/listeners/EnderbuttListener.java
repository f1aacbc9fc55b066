package cc.lanrara.core.server.listeners;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The hub's "Ender Butt" pearl: a right click throws a pearl the player rides, the pearl stays in
 * the hotbar and its landing neither teleports nor hurts.
 */
public class EnderbuttListener implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        Player player = event.getPlayer();
        ItemStack item = player.getItemInHand();
        if (item == null || item.getType() != Material.ENDER_PEARL || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()
                || !ChatColor.stripColor(item.getItemMeta().getDisplayName()).equals("Ender Butt")) {
            return;
        }

        event.setCancelled(true);
        // Already riding one (the listener is registered twice on hubs).
        if (player.getVehicle() != null) {
            return;
        }
        EnderPearl pearl = player.launchProjectile(EnderPearl.class);
        pearl.setPassenger(player);
        player.updateInventory();
    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent event) {
        if (event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {
            event.setCancelled(true);
        }
    }
}
