/*
 * Auto-updating six-row menu that lists hosted UHC servers in two 12-slot panels, each three
 * columns by four rows. Servers of type UHC_HOST come from the Redis manager's server map. Those
 * whose state is Scheduled, In Game, Scattering or Open go to the left panel, and all others,
 * including servers with no state, go to the right. The rest of the grid is glass, with a back
 * button to the server selector at slot 0 and slot 4 left empty.
 */
package cc.lanrara.core.server.menus;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.menu.buttons.BackButton;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.server.menus.button.HardcoreServerButton;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.GlassButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;

public class HostedHardcoreMenu extends Menu {

    static final List<Integer> leftSlots = Arrays.asList(
            10, 11, 12,
            19, 20, 21,
            28, 29, 30, 37,
            38, 39
    );

    static final List<Integer> rightSlots = Arrays.asList(
            14, 15, 16,
            23, 24, 25,
            32, 33, 34,
            41, 42, 43
    );

    /**
     * Each menu instance copies the static slot lists, and getButtons reads only the copies.
     */
    final List<Integer> leftReservedSlots = new ArrayList<>(leftSlots);
    final List<Integer> rightReservedSlots = new ArrayList<>(rightSlots);

    @Override
    public boolean isAutoUpdate() {
        return true;
    }

    @Override
    public int size(Map<Integer, Button> buttons) {
        return 9 * 6;
    }

    @Override
    public String  getTitle(Player player) {
        return CC.B_GOLD + "Hosted UHC";
    }

    @Override
    public boolean isUpdateAfterClick() {
        return false;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {

        Map<Integer, Button> buttons = new HashMap<>();

        // Slots 0 to 53 are walked once. Panel slots and slot 4 are skipped so only servers can
        // fill them, and slot 0 gets glass here only to be replaced by the back button below.
        for (int i = 0; i < 9*6; i++) {
            if (leftReservedSlots.contains(i) || rightReservedSlots.contains(i) || i == 4) {
                continue;
            }

            buttons.put(i, new GlassButton((byte) 8));
        }

        buttons.put(0, new BackButton(new ServerSelectorMenu()));

        // The two indices count placements per panel independently.
        int leftIndex = 0;
        int rightIndex = 0;

        List<ServerData> servers = CorePlugin.getInstance().getRedisManager().getServers().values().stream()
                .filter(data -> data.getServerType() == ServerType.UHC_HOST)
                .collect(Collectors.toList());

        for (ServerData data : servers) {
            String status = HardcoreServerButton.getStateOf(data.getServerName());

            // The check ignores case, and a null state from getStateOf puts the server on the
            // right.
            boolean left = status != null && (status.equalsIgnoreCase("Scheduled") || status.equalsIgnoreCase("In Game") || status.equalsIgnoreCase("Scattering") || status.equalsIgnoreCase("Open"));

            HardcoreServerButton button = new HardcoreServerButton(data.getServerName());

            if (left) {
                // The index wraps around by modulo. With 12 left slots, the 13th left server lands
                // on slot 10 again and replaces the first button.
                buttons.put(leftReservedSlots.get((leftIndex++) % leftReservedSlots.size()), button);
            } else {
                // Right-panel servers wrap on their 12 slots the same way.
                buttons.put(rightReservedSlots.get((rightIndex++) % rightReservedSlots.size()), button);
            }

        }
        return buttons;
    }

}
