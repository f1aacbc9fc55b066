/*
 * Checks PaginatedMenu's page count, title and first-page layout without a server, passing null
 * players to methods that ignore them. It also checks that ConfirmMenu's two buttons hand true and
 * false to its callback.
 */
package cc.lanrara.core.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import cc.lanrara.core.menu.menus.ConfirmMenu;
import cc.lanrara.core.menu.pagination.PaginatedMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.junit.jupiter.api.Test;

class MenuRulesTest {

    @Test
    void paginationShowsEachPageFromTheSecondRowInKeyOrder() {
        Map<Integer, Button> all = new HashMap<>();
        // Five buttons keyed 0 to 4 at two per page give three pages (5 / 2 rounded up), hence the
        // title "Ranks - 1/3".
        for (int i = 0; i < 5; i++) {
            all.put(i, new Button() { });
        }
        PaginatedMenu menu = new PaginatedMenu() {
            @Override
            public String getPrePaginatedTitle(Player player) {
                return "Ranks";
            }

            @Override
            public Map<Integer, Button> getAllPagesButtons(Player player) {
                return all;
            }

            @Override
            public int getMaxItemsPerPage(Player player) {
                return 2;
            }
        };

        assertEquals(3, menu.getPages(null));
        assertEquals("Ranks - 1/3", menu.getTitle(null));
        // Page one has 4 entries. The first two keys land at slots 9 and 10, the start of the
        // second row, and the other two entries are not checked here.
        Map<Integer, Button> first = menu.getButtons(null);
        assertEquals(4, first.size());
        assertSame(all.get(0), first.get(9));
        assertSame(all.get(1), first.get(10));
        // With entries reaching slot 10, size returns 18, two rows of nine.
        assertEquals(18, menu.size(first));
    }

    @Test
    void confirmMenuAnswersTrueAndFalse() {
        List<Boolean> answers = new ArrayList<>();
        // answers::add collects each answer. The false and null arguments play no part in the
        // assertions.
        Map<Integer, Button> buttons = new ConfirmMenu("Sure?", answers::add, false, null).getButtons(null);

        // Slot 11 answers true and slot 15 answers false, so the list reads [true, false] in click
        // order.
        buttons.get(11).clicked(null, 11, ClickType.LEFT);
        buttons.get(15).clicked(null, 15, ClickType.LEFT);

        assertEquals(List.of(true, false), answers);
    }
}
