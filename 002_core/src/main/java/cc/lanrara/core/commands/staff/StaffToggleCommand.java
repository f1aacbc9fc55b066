/*
 * Flips a core.staff player's Staff Notifications setting, saves the profile asynchronously and
 * reports the resulting state. The profile is fetched by UUID, and if none is loaded the command
 * does nothing.
 */
package cc.lanrara.core.commands.staff;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class StaffToggleCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;

    public StaffToggleCommand(BattleCore battleCore, BattleAPI battleAPI) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
        this.profileManager = battleAPI.getProfileManager();
    }

    @Command(name="", desc="Allows staff to toggle notifications")
    @Require("core.staff")
    public void staffToggle(@Sender Player player) {
        Profile profile = profileManager.getProfile(player.getUniqueId());
        if (profile == null) return;

        // The toggle comes before the save, so the stored profile carries the new value. The
        // message reads the setting again afterwards, so it reports the state after the flip, for
        // example enabled when it was off.
        profile.getProfileSettings().getToggleableSetting("Staff Notifications").toggle();
        profile.saveProfileAsynchronously(battleCore, battleAPI);

        player.sendMessage(ChatColor.YELLOW + "You have " + (profile.getProfileSettings().getToggleableSetting("Staff Notifications").getValue() ? "enabled" : "disabled") + " staff notifications");
    }

}
