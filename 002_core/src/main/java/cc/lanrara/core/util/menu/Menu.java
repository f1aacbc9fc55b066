/*
 * Abstract menu built from slot-indexed buttons. open fills the inventory, records the menu in a
 * static map keyed by player UUID, and MenuListener reads that map to route clicks and closes.
 * update redraws only the real buttons. The closedByMenu flag marks a menu that is being replaced,
 * so the close event caused by switching does not run its onClose.
 */
package cc.lanrara.core.util.menu;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.menu.button.Button;
import cc.lanrara.core.util.menu.button.impl.PlaceholderButton;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public abstract class Menu {

    /**
     * Holds at most one menu per player UUID, and MenuListener removes the entry when the
     * inventory closes.
     */
    private static final Map<UUID, Menu> openedMenus = Maps.newHashMap();

    /**
     * Created on the first open and reused afterwards, so the title and size from the first open
     * stay; later opens overwrite slots without clearing them.
     */
    private Inventory inventory;
    private boolean updateOnClick = true;
    private boolean closedByMenu = false;
    private boolean cancelOnClick = true;

    public abstract String getTitle(Player player);

    public abstract int getRows(Player player);

    public Map<Integer, PlaceholderButton> getPlaceholdersButtons(Player player) {
        return Maps.newHashMap();
    }

    public abstract Map<Integer, Button> getButtons(Player player);

    public int getSlot(int row, int column) {
        return (row * 9) + column;
    }

    public void open(Player player) {
        Menu previousMenu = openedMenus.get(player.getUniqueId());
        // Rows are capped at 6 and the larger of that and size() wins, e.g. 3 rows (27) with a
        // button at slot 40 gives size() 45, so 45 is used.
        int rows = Math.min(this.getRows(player), 6) * 9;
        int size = Math.max(rows, this.size(player));

        if (inventory == null)
            inventory = Bukkit.createInventory(null, size, CC.translate(this.getTitle(player)));

        // Placeholders are placed first so a real button on the same slot overwrites them.
        for (Map.Entry<Integer, PlaceholderButton> entry : this.getPlaceholdersButtons(player).entrySet())
            inventory.setItem(entry.getKey(), entry.getValue().getDisplayItem(player));

        for (Map.Entry<Integer, Button> entry : this.getButtons(player).entrySet())
            inventory.setItem(entry.getKey(), entry.getValue().getDisplayItem(player));

        // When switching menus, the previous one gets onClose only if it differs from this one and
        // is flagged so the listener ignores its close event; onOpen runs only when no menu was
        // open before.
        if (previousMenu != null) {
            if (previousMenu != this) previousMenu.onClose(player);
            previousMenu.setClosedByMenu(true);
            player.closeInventory();
        } else {
            this.onOpen(player);
        }

        player.openInventory(inventory);
        // Written after opening, so the entry for this player points at the menu now shown.
        openedMenus.put(player.getUniqueId(), this);
    }

    public void update(Player player) {
        // Clearing also wipes placeholders and fill items, and only getButtons is drawn again.
        inventory.clear();

        for (Map.Entry<Integer, Button> entry : this.getButtons(player).entrySet())
            inventory.setItem(entry.getKey(), entry.getValue().getDisplayItem(player));

        player.updateInventory();
    }

    /**
     * Rounds the highest slot up to whole rows, e.g. highest slot 10 gives ceil(11 / 9) × 9 = 18;
     * with no buttons it gives 9, and negative keys are ignored.
     */
    public int size(Player player) {
        int highest = 0;

        for (int buttonValue : this.getButtons(player).keySet())
            if (buttonValue >= 0 && buttonValue > highest) highest = buttonValue;


        return (int) (Math.ceil((highest + 1) / 9D) * 9D);
    }

    public void onOpen(Player player) {
    }

    public void onClose(Player player) {
    }

    public void fillBorders(Player player, Button button) {
        // Fills the first and last rows and the first and last columns, e.g. with 27 slots row 1
        // gets only slots 9 and 17.
        for (int i = 0; i < inventory.getSize() / 9; i++) {
            for (int j = 0; j < 9; j++) {
                if (i == 0 || i == inventory.getSize() / 9 - 1 || j == 0 || j == 8)
                    inventory.setItem(this.getSlot(i, j), button.getDisplayItem(player));
            }
        }
    }

    public void fillEmpty(Player player, Button button) {
        // getButtons also runs (for size) before the inventory exists.
        if (inventory == null) return;
        for (int i = 0; i < inventory.getSize(); i++) {
            if (inventory.getItem(i) == null) {
                inventory.setItem(i, button.getDisplayItem(player));
            }
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    public boolean isUpdateOnClick() {
        return updateOnClick;
    }

    public boolean isClosedByMenu() {
        return closedByMenu;
    }

    public boolean isCancelOnClick() {
        return cancelOnClick;
    }

    public static Map<UUID, Menu> getOpenedMenus() {
        return openedMenus;
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    public void setUpdateOnClick(boolean updateOnClick) {
        this.updateOnClick = updateOnClick;
    }

    public void setClosedByMenu(boolean closedByMenu) {
        this.closedByMenu = closedByMenu;
    }

    public void setCancelOnClick(boolean cancelOnClick) {
        this.cancelOnClick = cancelOnClick;
    }
}
