/*
 * Shows a menu item that copies its name, material and damage value from a given ItemStack.
 * Clicking it sends the player straight to a named server through BungeeCord and closes the menu,
 * with no queue involved. The lore is the item's own lore. When Redis returns data for that
 * server, a blank line and a count of online players are added.
 */
package cc.lanrara.core.server.menus.button;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.redis.queue.Queue;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.BungeeUtil;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class DevServerButton extends Button {

    /**
     * This server name is used both as the BungeeCord target and as the Redis lookup key, so it
     * must match the name that Redis stores.
     */
    String server;
    ItemStack itemStack;



    @Override
    public String getName(Player player) {
        // Reads the item meta with no hasItemMeta check, so the given item is expected to carry a
        // display name.
        return itemStack.getItemMeta().getDisplayName();
    }

    @Override
    public List<String> getDescription(Player player) {
        return getLore();
    }

    @Override
    public Material getMaterial(Player player) {
        return itemStack.getType();
    }

    @Override
    public byte getDamageValue(Player player) {
        // Durability is cast to byte, so only values from -128 to 127 carry through unchanged.
        return (byte) itemStack.getDurability();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType) {
                // Sends the connect request before closing the inventory, and skips any queue.
                BungeeUtil.sendToServer(player, server);
                player.closeInventory();

    }

    private List<String> getLore() {
           // Server data is looked up by the exact server name, while the queue lookup below uses
           // the lowercased name.
           ServerData serverData = CorePlugin.getInstance().getRedisManager().getServerDataByName(server);
           List<String> currentlore = itemStack.hasItemMeta() && itemStack.getItemMeta().hasLore() ? itemStack.getItemMeta().getLore() : new ArrayList<>();
            if (currentlore.isEmpty()) {
                for (String s : currentlore) {
                    currentlore.add(s);
                }
            }
           Queue queue = CorePlugin.getInstance().getQueueManager().getQueue(server.toLowerCase());
              int inqueue = queue != null ? queue.getPlayers().size() : 0;
              // When Redis has no entry for this server, only the item's own lore is shown and no
              // count line is added.
              if (serverData != null) {
                currentlore.add("");
                currentlore.add(CC.I_GRAY+ serverData.getOnlinePlayers() +" Currently devs online!");
              }

              return currentlore;


    }

    public DevServerButton(String server, ItemStack itemStack) {
        this.server = server;
        this.itemStack = itemStack;
    }
}
