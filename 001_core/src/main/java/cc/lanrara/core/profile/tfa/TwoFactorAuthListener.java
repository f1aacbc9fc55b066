package cc.lanrara.core.profile.tfa;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * While a player carries the "needauth" mark (set on join or by /2fa until a valid code is given)
 * they may only run /2fa: other commands, walking, interacting, dropping and inventory clicks are
 * refused. Chat is refused by ProfileListeners. Leaving gives back the item the QR code replaced.
 */
public class TwoFactorAuthListener implements Listener {

    private static boolean deny(Player player, Cancellable event) {
        if (!player.hasMetadata("needauth")) {
            return false;
        }
        event.setCancelled(true);
        return true;
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        String label = event.getMessage().split(" ")[0];
        if (!label.equalsIgnoreCase("/2fa") && deny(event.getPlayer(), event)) {
            event.getPlayer().sendMessage(CC.translate("&cYou need to authenticate your account before continue. &eUse &6/2fa <code>"));
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onMove(PlayerMoveEvent event) {
        // Looking around stays possible; only a change of block is refused.
        if (event.getFrom().getBlockX() != event.getTo().getBlockX() || event.getFrom().getBlockZ() != event.getTo().getBlockZ()) {
            if (event.getPlayer().hasMetadata("needauth")) {
                event.setTo(event.getFrom());
            }
        }
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onInteract(PlayerInteractEvent event) {
        deny(event.getPlayer(), event);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onDrop(PlayerDropItemEvent event) {
        deny(event.getPlayer(), event);
    }

    @EventHandler(priority = EventPriority.LOWEST)
    public void onInventoryClick(InventoryClickEvent event) {
        deny((Player) event.getWhoClicked(), event);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        Profile profile = Profile.getByUuidIfAvailable(event.getPlayer().getUniqueId());
        if (profile != null && profile.getTwoFactorAuth() != null) {
            profile.getTwoFactorAuth().restoreItem(event.getPlayer());
        }
    }
}
