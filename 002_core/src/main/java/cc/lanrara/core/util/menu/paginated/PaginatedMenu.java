/*
 * Splits a list of buttons into fixed-size pages, keeps the zero-based current page in a field,
 * and draws that page plus optional global buttons and previous/next arrows. The arrow buttons
 * call nextPage or previousPage. Those check the bounds against getMaxPages, change the page and
 * call update so the menu is drawn again from getButtons. Subclasses supply the full button list
 * and the first slot.
 */
package cc.lanrara.core.util.menu.paginated;

import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public abstract class PaginatedMenu extends Menu {

    /**
     * Zero-based page number; setPage does no range check, and only nextPage and previousPage keep
     * it within bounds.
     */
    private int page = 0;

    public int getMaxItemsPerPage(Player player) {
        return 21;
    }

    public final int getMaxPages(Player player) {
        int buttonAmount = getAllPagesButtons(player).size();

        if (buttonAmount == 0) {
            return 1;
        }

        // Rounds up: 100 buttons at 21 per page gives 4.76, so 5 pages. An empty list counts as
        // one page so that page 0 stays valid.
        return (int) Math.ceil((double) buttonAmount / (double) getMaxItemsPerPage(player));
    }

    public abstract int getStartSlot(Player entity);

    public abstract List<Button> getAllPagesButtons(Player entity);

    public Map<Integer, Button> getGlobalButtons(Player player) {
        return null;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        int slot = getStartSlot(player);
        // Items go into consecutive slots from the start slot; page 2 at 21 per page begins at
        // list index 42.
        int index = getPage() * getMaxItemsPerPage(player);

        List<Button> allPagesButtons = getAllPagesButtons(player);

        for (int i = 0; i < getMaxItemsPerPage(player); i++) {
            if (index >= allPagesButtons.size()) {
                break;
            }

            buttons.put(slot++, allPagesButtons.get(index++));
        }

        Map<Integer, Button> globalButtons = getGlobalButtons(player);
        if (globalButtons != null) {
            buttons.putAll(globalButtons);
        }
        // The arrows are put last, so they take precedence over page items and globals at their
        // slots, which are 1 and 2 by default.
        buttons.put(getPreviousPageSlot(player), getPreviousPageButton(player));
        buttons.put(getNextPageSlot(player), getNextPageButton(player));

        return buttons;
    }

    public int getNextPageSlot(Player player) {
        return 2;
    }

    public int getPreviousPageSlot(Player player) {
        return 1;
    }

    public void nextPage(Player other) {
        // Advances only while another page exists; with 5 pages the last reachable page is 4.
        if (getPage() < getMaxPages(other) - 1) {
            setPage(getPage() + 1);
            update(other);
        }
    }

    public void previousPage(Player other) {
        if (getPage() > 0) {
            setPage(getPage() - 1);
            update(other);
        }
    }

    public Button getNextPageButton(Player player) {
        // The click handler ignores the clicking player and changes the page for the player this
        // button was built for.
        return Button.fromItem(new ItemBuilder(Material.ARROW).setName("&aNext Page").toItemStack(), other -> {
            nextPage(player);
        });
    }

    public Button getPreviousPageButton(Player player) {
        return Button.fromItem(new ItemBuilder(Material.ARROW).setName("&aPrevious Page").toItemStack(), other -> {
            previousPage(player);
        });
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

}
