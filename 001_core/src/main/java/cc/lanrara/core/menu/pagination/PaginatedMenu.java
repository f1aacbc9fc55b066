/*
 * Splits getAllPagesButtons across pages: buttons are sorted by key, and each page shows a window
 * of getMaxItemsPerPage of them from slot 9, with arrows at slots 0 and 8 that call modPage. The
 * page field is the shared state: modPage changes it and reopens the menu, so getTitle and
 * getButtons render the new window.
 */
package cc.lanrara.core.menu.pagination;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.util.chat.CC;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import lombok.Getter;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Shows getAllPagesButtons in key order, getMaxItemsPerPage of them per page from the second row;
 * the first row holds the previous (slot 0) and next (slot 8) page arrows.
 */
public abstract class PaginatedMenu extends Menu {

    /**
     * Pages count from 1.
     */
    @Getter
    private int page = 1;

    public abstract String getPrePaginatedTitle(Player player);

    public abstract Map<Integer, Button> getAllPagesButtons(Player player);

    public int getMaxItemsPerPage(Player player) {
        return 18;
    }

    public int getPages(Player player) {
        int items = getAllPagesButtons(player).size();
        // Ceiling division, so 37 items at 18 per page gives (37 + 17) / 18 = 3 pages; no items
        // still gives 1 page.
        return Math.max(1, (items + getMaxItemsPerPage(player) - 1) / getMaxItemsPerPage(player));
    }

    @Override
    public String getTitle(Player player) {
        return getPrePaginatedTitle(player) + " - " + page + "/" + getPages(player);
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        int perPage = getMaxItemsPerPage(player);
        // On page 2 at 18 per page, first is 18, so sorted items 18 to 35 fill slots 9 to 26.
        int first = (page - 1) * perPage;
        int index = 0;

        // Keys only set the order; gaps between them close up, since slots come from the running
        // index.
        for (Button button : new TreeMap<>(getAllPagesButtons(player)).values()) {
            if (index >= first && index < first + perPage) {
                buttons.put(9 + index - first, button);
            }
            index++;
        }

        buttons.put(0, new PageButton(-1));
        buttons.put(8, new PageButton(1));
        return buttons;
    }

    /**
     * Moves by mod pages when that page exists; otherwise only plays the fail sound.
     */
    public void modPage(Player player, int mod) {
        int target = page + mod;
        // An out-of-range target leaves page unchanged.
        if (target < 1 || target > getPages(player)) {
            Button.playFail(player);
            return;
        }
        page = target;
        // The page number is part of the title, so the title usually differs and openMenu opens a
        // new inventory rather than refreshing the open one.
        openMenu(player);
    }

    private class PageButton extends Button {

        private final int mod;

        PageButton(int mod) {
            this.mod = mod;
        }

        @Override
        public ItemStack getButtonItem(Player player) {
            return new ItemBuilder(Material.ARROW).name(CC.YELLOW + (mod > 0 ? "Next Page" : "Previous Page")).build();
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            modPage(player, mod);
        }
    }
}
