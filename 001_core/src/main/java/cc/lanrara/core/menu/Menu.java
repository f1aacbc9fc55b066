package cc.lanrara.core.menu;

import cc.lanrara.core.util.chat.CC;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * A chest screen built from a map of slot to {@link Button}. A player has at most one open menu,
 * kept in currentlyOpenedMenus until the inventory closes; {@link MenuListener} routes its clicks.
 */
public abstract class Menu {

    @Getter
    private static final Map<UUID, Menu> currentlyOpenedMenus = new ConcurrentHashMap<>();

    /**
     * The buttons of the last render, so a click reaches the very button that was shown.
     */
    private Map<Integer, Button> shownButtons = new ConcurrentHashMap<>();
    @Getter @Setter
    private boolean autoUpdate = false;
    @Getter @Setter
    private boolean updateAfterClick = true;
    /**
     * Set when the inventory closes because another menu opens; onClose can read it.
     */
    @Getter @Setter
    private boolean closedByMenu = false;

    public abstract String getTitle(Player player);

    public abstract Map<Integer, Button> getButtons(Player player);

    /**
     * The highest used slot rounded up to whole rows of 9, at least one row and at most six.
     */
    public int size(Map<Integer, Button> buttons) {
        int highest = 0;
        for (int slot : buttons.keySet()) {
            highest = Math.max(highest, slot);
        }
        return Math.min(54, (highest / 9 + 1) * 9);
    }

    /**
     * Column x, row y (both from 0).
     */
    public int getSlot(int x, int y) {
        return y * 9 + x;
    }

    public void open(Player player) {
        openMenu(player);
    }

    /**
     * Renders the buttons for this player. When this menu is open with the same title and size the
     * items are only refreshed; otherwise the open menu is closed (closedByMenu) and a new
     * inventory is shown.
     */
    public void openMenu(Player player) {
        render(player, true);
    }

    /**
     * Redraws this menu where it is still open with the same title and size; never opens a screen
     * (MenuRunnable's auto-update, on the main thread).
     */
    void update(Player player) {
        render(player, false);
    }

    private void render(Player player, boolean open) {
        Map<Integer, Button> buttons = getButtons(player);
        int size = size(buttons);
        String title = CC.translate(getTitle(player));
        if (title.length() > 32) {
            title = title.substring(0, 32);
        }

        Inventory inventory = null;
        InventoryView view = player.getOpenInventory();
        if (currentlyOpenedMenus.get(player.getUniqueId()) == this && view != null
                && view.getTopInventory().getSize() == size && title.equals(view.getTopInventory().getTitle())) {
            inventory = view.getTopInventory();
        } else if (!open) {
            return;
        } else {
            Menu previous = currentlyOpenedMenus.get(player.getUniqueId());
            if (previous != null) {
                previous.setClosedByMenu(true);
                player.closeInventory();
            }
        }

        boolean refresh = inventory != null;
        if (!refresh) {
            inventory = Bukkit.createInventory(player, size, title);
        }
        this.shownButtons = new ConcurrentHashMap<>(buttons);
        inventory.setContents(new ItemStack[inventory.getSize()]);
        for (Map.Entry<Integer, Button> entry : buttons.entrySet()) {
            if (entry.getKey() >= 0 && entry.getKey() < size) {
                inventory.setItem(entry.getKey(), entry.getValue().getButtonItem(player));
            }
        }

        if (open) {
            setClosedByMenu(false);
        }
        if (refresh) {
            player.updateInventory();
            return;
        }
        // Opened first: the close of a non-menu screen it replaces must not reach this menu.
        player.openInventory(inventory);
        currentlyOpenedMenus.put(player.getUniqueId(), this);
    }

    Button getShownButton(int slot) {
        return shownButtons.get(slot);
    }

    public void onClose(Player player) {
    }
}
