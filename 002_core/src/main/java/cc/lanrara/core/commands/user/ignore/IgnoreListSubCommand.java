/*
 * Shows the sender whom they ignore. The ignored UUIDs are copied on the calling thread, and a
 * background task resolves each one to a name through the API. The names are then sent as one
 * bracketed, comma-separated line.
 */
package cc.lanrara.core.commands.user.ignore;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.util.TaskUtil;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class IgnoreListSubCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;

    @Command(name = "list", desc = "")
    public void onIgnoreListCommand(@Sender Player player) {
        // Copying into a new list gives the async task its own snapshot, so later changes to the
        // profile's list do not alter the list it iterates.
        List<UUID> uuidList = new ArrayList<>(battleAPI.getProfileManager().getProfile(player).getIgnoredUUIDs());

        // An empty list returns early with a message and starts no background task.
        if(uuidList.size() == 0) {
            player.sendMessage(ChatColor.RED + "You are not ignoring any players.");
            return;
        }

        player.sendMessage(ChatColor.RED + "Attempting to load ignored user list...");
        TaskUtil.runAsync(battleCore, () -> {
            List<String> names = new ArrayList<>();

            for (UUID uuid : uuidList) {
                names.add(battleAPI.getNameFromUUID(uuid));
            }

            // Arrays.toString joins the names in list order, so two names a and b print as "[a,
            // b]".
            player.sendMessage(ChatColor.YELLOW + "Ignored Users: " + Arrays.toString(names.toArray()));
        });
    }
    
    public IgnoreListSubCommand(final BattleCore battleCore, final BattleAPI battleAPI) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
    }

}
