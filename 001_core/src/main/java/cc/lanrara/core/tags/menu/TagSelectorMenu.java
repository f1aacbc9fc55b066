package cc.lanrara.core.tags.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.pagination.PaginatedMenu;
import cc.lanrara.core.util.chat.CC;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.Player;

/**
 * Every known tag (TagManager, by tag name) after a reset button; clicking a tag makes it active.
 */
public class TagSelectorMenu extends PaginatedMenu {

    {
        setUpdateAfterClick(false);
    }

    @Override
    public String getPrePaginatedTitle(Player player) {
        return CC.GOLD + "Tags";
    }

    @Override
    public Map<Integer, Button> getAllPagesButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        buttons.put(0, new ResetTagButton());
        // Sorted by tag name so the order does not depend on the map.
        Map<String, String> byName = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        CorePlugin.getInstance().getTagManager().getTags().forEach((id, name) -> {
            if (name != null) {
                byName.put(name, id);
            }
        });
        byName.forEach((name, id) -> buttons.put(buttons.size(), new TagButton(name, id, player.getUniqueId())));
        return buttons;
    }
}
