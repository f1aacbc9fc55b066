/*
 * A sample six-row centred paginated menu filled with 100 diamond-sword buttons named "num: 0" to
 * "num: 99", each sending a message to whoever clicks it. At 21 per page this makes 5 pages, the
 * last one holding 16 buttons. The arrows are moved to slots 47 and 51.
 */
package cc.lanrara.core.util.menu.testing;

import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.button.Button;
import cc.lanrara.core.util.menu.paginated.CenteredPaginatedMenu;

import com.google.common.collect.Lists;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public class PaginatedTesting extends CenteredPaginatedMenu {

    @Override
    public String getTitle(Player player) {
        return "Puto el que lee";
    }

    @Override
    public int getRows(Player entity) {
        return 6;
    }

    @Override
    public List<Button> getAllPagesButtons(Player entity) {
        // The list is rebuilt on every call, so getButtons and getMaxPages each get freshly built
        // buttons.
        List<Button> buttons = Lists.newArrayList();

        for (int i = 0; i < 100; i++) {
            buttons.add(Button.fromItem(new ItemBuilder(Material.DIAMOND_SWORD)
                    .setName("num: " + i).toItemStack(), other -> {
                other.sendMessage("&aYou clicked the button!");
            }));
        }

        return buttons;
    }

    @Override
    public int getNextPageSlot(Player player) {
        return 51;
    }

    @Override
    public int getPreviousPageSlot(Player player) {
        return 47;
    }
}
