/*
 * Shows a game entry in the server selector, taking its look from a given ItemStack and its
 * behaviour from a queue name. A click on "meetup" or "uhc" opens a sub-menu. Any other name runs
 * the joinqueue command and closes the inventory. The lore is the item's own lore. When Redis has
 * server data under the same name, it adds a connect hint and the online player count.
 */
package cc.lanrara.core.server.menus.button;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.redis.queue.Queue;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.server.menus.HostedHardcoreMenu;
import cc.lanrara.core.server.menus.MeetupSelectorMenu;
import cc.lanrara.core.util.chat.CC;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class ServerButton extends Button {

    /**
     * The queue name serves three purposes: it decides the click action, it is passed to
     * joinqueue, and it is the Redis server-data key.
     */
    String  queuename;
    ItemStack itemStack;



    @Override
    public String getName(Player player) {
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
        return (byte) itemStack.getDurability();
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType) {
            // The sub-menu cases return early, so the player stays in a menu and joinqueue never
            // runs for these names.
            if(queuename.equals("meetup")){
                 new MeetupSelectorMenu().openMenu(player);
                 return;
            }
            if(queuename.equals("uhc")){
                new HostedHardcoreMenu().openMenu(player);
                return;
            }
            // The command is run before the inventory closes, so any message from joinqueue
            // arrives after the click.
            player.performCommand("joinqueue " + queuename);
            player.closeInventory();

    }

    private List<String> getLore() {
           // For a key such as "hcf" the lookup is made by that exact name, while the queue lookup
           // below lowercases it.
           ServerData serverData = CorePlugin.getInstance().getRedisManager().getServerDataByName(queuename);
           List<String> currentlore = itemStack.hasItemMeta() && itemStack.getItemMeta().hasLore() ? itemStack.getItemMeta().getLore() : new ArrayList<>();
            if (currentlore.isEmpty()) {
                for (String s : currentlore) {
                    currentlore.add(s);
                }
            }
           Queue queue = CorePlugin.getInstance().getQueueManager().getQueue(queuename.toLowerCase());
              int inqueue = queue != null ? queue.getPlayers().size() : 0;
              // No server data means no connect hint and no count. For "uhc" and "meetup" this
              // data lookup runs even though a click opens a menu instead.
              if (serverData != null) {
                currentlore.add("");
                currentlore.add(CC.YELLOW+ "➥ Click to connect!");
                currentlore.add(CC.I_GRAY+ serverData.getOnlinePlayers() +" Currently playing!");
              }

              return currentlore;


    }

    public ServerButton(String queuename, ItemStack itemStack) {
        this.queuename = queuename;
        this.itemStack = itemStack;
    }
}
