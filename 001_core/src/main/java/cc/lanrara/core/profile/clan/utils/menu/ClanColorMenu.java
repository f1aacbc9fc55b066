/*
 * Builds the colour picker reached from a clan's menu. It lays out a frame of glass panes, ten dye
 * items each tied to a chat colour, and a back button. Each dye is wrapped in a SelectColorButton,
 * which on click stores its colour on the clicker's clan and returns to ClanMenu.
 */
package cc.lanrara.core.profile.clan.utils.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.general.GlowGlassButton;
import cc.lanrara.core.uuid.MenuBackButton;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class ClanColorMenu extends Menu {
    
    /**
     * These slots get the framing glass. None of them is reused by the colour slots or by the back
     * button at 40, so no later put replaces a pane.
     */
    int[] glassslots = {0, 1, 7, 8, 9, 17, 27, 36, 37, 35, 43, 44};
    
    @Override
    public String getTitle(Player player) {
        return "Select a color...";
    }
    
    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        
        for (int slot : glassslots) {
            buttons.put(slot, new GlowGlassButton((byte) 4));
        }
        
        // The dye's display name is copied onto the button, but the ChatColor is what gets saved.
        // The label and the colour are kept in step only by hand on each of these lines.
        buttons.put(11, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)15).name("&fWhite").build(), ChatColor.WHITE));
        buttons.put(12, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)14).name("&6Gold").build(), ChatColor.GOLD));
        buttons.put(14, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)5).name("&5Purple").build(), ChatColor.DARK_PURPLE));
        buttons.put(15, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)12).name("&bAqua").build(), ChatColor.AQUA));
        buttons.put(21, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)11).name("&eYellow").build(), ChatColor.YELLOW));
        buttons.put(23, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)10).name("&aGreen").build(), ChatColor.GREEN));
        buttons.put(29, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)13).name("&dPink").build(), ChatColor.LIGHT_PURPLE));
        buttons.put(30, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)7).name("&7Gray").build(), ChatColor.GRAY));
        buttons.put(32, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)6).name("&3Cyan").build(), ChatColor.DARK_AQUA));
        buttons.put(33, new SelectColorButton(new ItemBuilder(Material.INK_SACK, 1).data((short)1).name("&cRed").build(), ChatColor.RED));
        
        // The clan is resolved from the viewer each time the buttons are built. The back button's
        // lambda ignores its own argument and reopens ClanMenu for that clan and this viewer.
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(player);
        
        buttons.put(40, new MenuBackButton(p -> new ClanMenu(clan).openMenu(player)));
        
        return buttons;
    }
}
