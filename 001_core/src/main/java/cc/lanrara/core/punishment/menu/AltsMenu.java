/*
 * Lists the alt UUIDs of one profile as player heads in a paginated menu, 36 to a page. Each head
 * is named through StormUUIDCache and coloured by whether Bukkit finds that player online on this
 * server. The buttons are plain items with no click action.
 */
package cc.lanrara.core.punishment.menu;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.pagination.PaginatedMenu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * The accounts on record as alts of one profile (Profile.getAlts), as heads showing whether each
 * is online here. Closing it gives the profile back for unloading, as PunishmentsMenu does.
 */
public class AltsMenu extends PaginatedMenu {

    private final Profile profile;

    public AltsMenu(Profile profile) {
        this.profile = profile;
        setUpdateAfterClick(false);
    }

    @Override
    public String getPrePaginatedTitle(Player player) {
        return CC.YELLOW + "Alts of " + StormUUIDCache.name(profile.getUuid());
    }

    @Override
    public int getMaxItemsPerPage(Player player) {
        return 36;
    }

    @Override
    public Map<Integer, Button> getAllPagesButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        for (UUID alt : profile.getAlts()) {
            String name = StormUUIDCache.name(alt);
            // Bukkit.getPlayer only sees players on this server, so an alt online elsewhere shows
            // as Offline.
            boolean online = Bukkit.getPlayer(alt) != null;
            // Keys come from the map's size, giving 0, 1, 2 in the order getAlts returns; data 3
            // makes the skull a player head.
            buttons.put(buttons.size(), Button.fromItem(new ItemBuilder(Material.SKULL_ITEM).data((short) 3)
                    .name((online ? CC.GREEN : CC.RED) + name)
                    .setLore(Collections.singletonList(CC.GRAY + (online ? "Online" : "Offline")))
                    .build()));
        }
        return buttons;
    }

    @Override
    public void onClose(Player player) {
        // A close that the menu flags as its own does not mark the profile for removal; any other
        // close does.
        if (!isClosedByMenu()) {
            profile.setShouldRemove(true);
        }
    }
}
