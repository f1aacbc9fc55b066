/*
 * Advances a player's private-message setting by one step per use and tells the player the new
 * value. The setting is fetched from the profile by its display name and cast to the
 * private-message type, so the lookup string must match how that setting is registered.
 */
package cc.lanrara.core.commands.user;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.settings.category.impl.GlobalSettings;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class PmToggleCommand {

    private final BattleAPI battleAPI;

    @Command(name = "", desc = "Allows users to toggle pms.")
    public void togglePmCommand(@Sender Player player) {
        Profile profile = battleAPI.getProfileManager().getProfile(player);
        // Without a loaded profile, the command does nothing and sends no reply.
        if (profile == null) return;

        GlobalSettings.PrivateMessagesFromSetting privateMessageSetting = (GlobalSettings.PrivateMessagesFromSetting) profile.getProfileSettings().getSetting("Private Messages From");

        // Cycle PUBLIC -> FRIENDS_ONLY -> STAFF_ONLY -> PUBLIC
        switch (privateMessageSetting.getValue()) {
            case PUBLIC:
                privateMessageSetting.setPrivateMessageFrom(GlobalSettings.PrivateMessagesFromSetting.PrivateMessageFrom.FRIENDS_ONLY);
                break;
            case FRIENDS_ONLY:
                privateMessageSetting.setPrivateMessageFrom(GlobalSettings.PrivateMessagesFromSetting.PrivateMessageFrom.STAFF_ONLY);
                break;
            case STAFF_ONLY:
                privateMessageSetting.setPrivateMessageFrom(GlobalSettings.PrivateMessagesFromSetting.PrivateMessageFrom.PUBLIC);
                break;
        }

        // The value is read back after the switch, so the message shows the new state; underscores
        // become spaces, so FRIENDS_ONLY prints as FRIENDS ONLY.
        player.sendMessage(ChatColor.YELLOW + "You have set your private messages to: " + ChatColor.WHITE + privateMessageSetting.getValue().name().replaceAll("_", " "));
    }

    public PmToggleCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }
}
