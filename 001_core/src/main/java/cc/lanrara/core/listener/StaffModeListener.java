/*
 * Maps right clicks with named staff-mode items to their actions. itemName returns the held item's
 * colour-stripped display name. It returns null when the player is not in staff mode or the item
 * has no display name, so every action needs staff mode. Clicks on air and blocks dispatch on that
 * name in onInteract, while clicks on another player go to onInteractEntity. Each matched action
 * cancels the event, so the item's normal use does not happen.
 */
package cc.lanrara.core.listener;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.listener.stafflist.StaffListMenu;
import cc.lanrara.core.staffmode.StaffModeManager;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.ItemUtil;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * The staff-mode hotbar items StaffModeManager gives, used by right click while in staff mode:
 * FAWE Tool (/thru), Vanish (toggles vanish and its dye), Staff List, Random TP; on a player,
 * Inspect Inventory (opens theirs) and Freeze (/ss).
 */
public class StaffModeListener implements Listener {

    private static String itemName(Player player) {
        // Staff mode is checked before the item, so a player outside staff mode whose item shares
        // one of these names triggers nothing.
        if (!CorePlugin.getInstance().getStaffModeManager().hasStaffToggled(player)) {
            return null;
        }
        ItemStack item = player.getItemInHand();
        if (item == null || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
            return null;
        }
        // Colours are stripped so the names below match however the item is coloured.
        return ChatColor.stripColor(item.getItemMeta().getDisplayName());
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Left clicks and physical actions are ignored.
        if (event.getAction() != Action.RIGHT_CLICK_AIR && event.getAction() != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        Player player = event.getPlayer();
        String name = itemName(player);
        if (name == null) {
            return;
        }

        switch (name) {
            case "FAWE Tool":
                event.setCancelled(true);
                player.performCommand("thru");
                break;
            case "Vanish":
                event.setCancelled(true);
                StaffModeManager manager = CorePlugin.getInstance().getStaffModeManager();
                // The new state comes from the manager, not from the item, so the replacement dye
                // follows the manager's vanish state.
                boolean vanish = !manager.isVanished(player);
                if (vanish) {
                    manager.vanishPlayer(player);
                } else {
                    manager.unvanishPlayer(player);
                }
                // Replaces the held item with a dye whose data value and lore show the new state:
                // data 10 when vanished, 8 when visible.
                player.setItemInHand(ItemUtil.createItem(Material.INK_SACK, ChatColor.GOLD.toString() + ChatColor.BOLD + "Vanish", 1, (short) (vanish ? 10 : 8),
                        CC.translate(Arrays.asList(vanish ? "&7Status: &aVanished" : "&7Status: &cVisible", "",
                                "&6[Right-Click] &eto become", vanish ? "&evisible to other players" : "&einvisible to other players"))));
                break;
            case "Staff List":
                event.setCancelled(true);
                new StaffListMenu().openMenu(player);
                break;
            case "Random TP":
                event.setCancelled(true);
                // The clicker is excluded; with nobody else online the click only sends a message.
                List<Player> targets = Bukkit.getOnlinePlayers().stream().filter(online -> online != player).collect(Collectors.toList());
                if (targets.isEmpty()) {
                    player.sendMessage(CC.RED + "There is nobody to teleport to.");
                    return;
                }
                // nextInt(size) gives an index from 0 to size minus 1; with three targets it gives
                // 0, 1 or 2.
                Player target = targets.get(ThreadLocalRandom.current().nextInt(targets.size()));
                player.teleport(target);
                player.sendMessage(CC.YELLOW + "Teleported to " + CC.GOLD + target.getName() + CC.YELLOW + ".");
                break;
        }
    }

    @EventHandler
    public void onInteractEntity(PlayerInteractEntityEvent event) {
        // Right clicks on entities other than players are ignored.
        if (!(event.getRightClicked() instanceof Player)) {
            return;
        }
        Player player = event.getPlayer();
        Player target = (Player) event.getRightClicked();
        String name = itemName(player);
        if ("Inspect Inventory".equals(name)) {
            event.setCancelled(true);
            // Opens the target's own inventory rather than a menu built from it.
            player.openInventory(target.getInventory());
        } else if ("Freeze".equals(name)) {
            event.setCancelled(true);
            // Freezing runs through the command as this staff member, so the command's permission
            // check applies. The command toggles, so clicking an already frozen player unfreezes
            // them.
            player.performCommand("ss " + target.getName());
        }
    }
}
