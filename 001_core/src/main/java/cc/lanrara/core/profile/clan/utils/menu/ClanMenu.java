/*
 * Shows a clan's control menu, titled with the clan's name, with three actions. They toggle
 * whether the clan is open for anyone to join, open the colour picker, or send a clan
 * announcement. The clan is fixed when the menu is constructed and is shared by all three
 * anonymous buttons, and each click first checks it and just closes the inventory when it is null.
 * Control passes back and forth with ClanColorMenu, whose colour buttons and back button both
 * reopen this menu.
 */
package cc.lanrara.core.profile.clan.utils.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.GlowGlassButton;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class ClanMenu extends Menu {
    
    /**
     * Set only by the constructor. It is read by the title and by every button at render and click
     * time.
     */
    Clan clan;
    
    @Override
    public String getTitle(Player player) {
        return clan.getName();
    }
    
    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        
        for (int slot : new int[]{0, 1, 7, 8, 9, 17, 18, 19, 25, 26}) {
            buttons.put(slot, new GlowGlassButton((byte) 4));
        }
        
        buttons.put(11, new Button() {
            @Override
            public String getName(Player player) {
                // The label names the action rather than the state: an open clan shows "Lock clan"
                // and a locked one "Open clan". The icon below follows the same flag.
                return clan.isOpen() ? "&cLock clan" : "&aOpen clan";
            }
    
            @Override
            public List<String> getDescription(Player player) {
                return Arrays.asList("&7Grant/lock access to everybody to join");
            }
    
            @Override
            public Material getMaterial(Player player) {
                return clan.isOpen() ? Material.EYE_OF_ENDER : Material.FERMENTED_SPIDER_EYE;
            }
   
            @Override
            public void clicked(Player player, int slot, ClickType clickType) {
                if (clan == null) {
                    player.closeInventory();
                    return;
                }
                
                // The flag is flipped before the message is built, so the message reports the new
                // state. For example, clicking on an open clan closes it and prints "Locked".
                clan.setOpen(!clan.isOpen());
                
                // The clan's colour is joined in before the colour codes are translated, so it
                // tints the "[Clan]" tag.
                player.sendMessage(CC.translate(clan.getColor() + "[Clan] &eYou have " + (clan.isOpen() ? "&aOpened" : "&cLocked") + " &eyour clan."));
            }
        });
        
        buttons.put(13, new Button() {
            @Override
            public String getName(Player player) {
                return "&bChange Color";
            }
    
            @Override
            public List<String> getDescription(Player player) {
                return Arrays.asList("&7Select the chat color for your clan");
            }
    
            @Override
            public Material getMaterial(Player player) {
                return Material.ITEM_FRAME;
            }
    
            @Override
            public void clicked(Player player, int slot, ClickType clickType) {
                if (clan == null) {
                    player.closeInventory();
                    return;
                }
                
                new ClanColorMenu().openMenu(player);
            }
        });
        
        buttons.put(15, new Button() {
            @Override
            public String getName(Player player) {
                return "&bAnnounce";
            }
    
            @Override
            public List<String> getDescription(Player player) {
                return Arrays.asList("&7Send an alert to your clan");
            }
    
            @Override
            public Material getMaterial(Player player) {
                return Material.CAULDRON_ITEM;
            }
    
            @Override
            public void clicked(Player player, int slot, ClickType clickType) {
                if (clan == null) {
                    player.closeInventory();
                    return;
                }
                
                // The inventory is closed first. Then the sender's name, this server's id and the
                // clan's unique id go to the Redis manager's writeClanAnnounce; nothing is sent to
                // players directly from here.
                player.closeInventory();
                CorePlugin.getInstance().getRedisManager().writeClanAnnounce(player.getName(), CorePlugin.getInstance().getServerId(), clan.getUniqueId());
            }
        });
        
        return buttons;
    }
    
    public ClanMenu(Clan clan) {
        
        this.clan = clan;
    }
}
