/*
 * Shared base for the perk and ability menus. A subclass passes a title and a stored item array,
 * and getButtons turns each filled slot into a button in a fixed 54-slot menu.
 */
package cc.lanrara.core.editablemenus.menu;

import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.util.chat.CC;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Read-only view of one of MenuEditListener's stored layouts (edited with /editmenu), taken when
 * the menu is built.
 */
public abstract class EditableMenu extends Menu {

    private final String title;
    private final ItemStack[] items;

    protected EditableMenu(String title, ItemStack[] items) {
        this.title = title;
        this.items = items;
        setUpdateAfterClick(false);
    }

    @Override
    public String getTitle(Player player) {
        return CC.GOLD + title;
    }

    @Override
    public int size(Map<Integer, Button> buttons) {
        return 54;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Slots past 53 are ignored, and a shorter array leaves the remaining slots empty; for
        // example, 60 stored items fill at most slots 0 to 53.
        for (int slot = 0; slot < Math.min(54, items.length); slot++) {
            // Null and air entries become empty slots rather than buttons.
            if (items[slot] != null && items[slot].getType() != Material.AIR) {
                buttons.put(slot, Button.fromItem(items[slot]));
            }
        }
        return buttons;
    }
}
