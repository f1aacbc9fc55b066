/*
 * Lays out one page of buttons starting at slot 19 and stepping through later slots, skipping each
 * slot that InventoryUtils.isBorder flags. The global buttons and page arrows are then added on
 * top. The page position and per-page count come from PaginatedMenu.
 */
package cc.lanrara.core.util.menu.paginated;

import cc.lanrara.core.util.inventory.InventoryUtils;
import cc.lanrara.core.util.menu.button.Button;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;

public abstract class CenteredPaginatedMenu extends PaginatedMenu {

    @Override
    public int getStartSlot(Player entity) {
        return 19;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        int slot = getStartSlot(player);
        // First list index for this page: page 1 at 21 per page starts at index 21.
        int index = getPage() * getMaxItemsPerPage(player);

        List<Button> allPagesButtons = getAllPagesButtons(player);
        int itemsAdded = 0;

        while (itemsAdded < getMaxItemsPerPage(player) && index < allPagesButtons.size()) {
            int slotToAdd = slot;

            // A border slot is passed over without using a button, so index and itemsAdded move
            // only when a button is placed, while slot advances every time.
            if (!InventoryUtils.isBorder(slotToAdd)) {
                buttons.put(slotToAdd, allPagesButtons.get(index++));
                itemsAdded++;
            }
            slot++;
        }

        // These are put after the page items, so a global button replaces any page item at the
        // same slot, and the arrows below replace both.
        Map<Integer, Button> globalButtons = getGlobalButtons(player);
        if (globalButtons != null) {
            buttons.putAll(globalButtons);
        }

        buttons.put(getPreviousPageSlot(player), getPreviousPageButton(player));
        buttons.put(getNextPageSlot(player), getNextPageButton(player));

        return buttons;
    }

}
