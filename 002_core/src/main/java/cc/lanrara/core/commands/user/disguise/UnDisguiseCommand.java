/*
 * Undoes a disguise. It checks that the server is a lobby, that the sender's profile is loaded and
 * that the profile has disguise data, then hands the player and profile to the disguise manager's
 * undisguise call. Unlike the disguise command, it does all of this on the calling thread and
 * tells the player when the profile is not loaded.
 */
package cc.lanrara.core.commands.user.disguise;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.disguise.DisguiseManager;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.server.ServerType;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class UnDisguiseCommand {

    private final BattleAPI battleAPI;

    private final DisguiseManager disguiseManager;
    private final ProfileManager profileManager;

    public UnDisguiseCommand(final BattleAPI battleAPI) {
        this.battleAPI = battleAPI;

        this.disguiseManager = battleAPI.getDisguiseManager();
        this.profileManager = battleAPI.getProfileManager();
    }

    @Command(name = "", desc = "")
    @Require("battle.disguise")
    public void undisguiseCommand(@Sender Player player) {
        Profile profile = profileManager.getProfile(player.getUniqueId());

        // The server-type check comes before the profile check. Outside a lobby the player
        // therefore gets the lobby message even when no profile is loaded.
        if(battleAPI.getCurrentServerData().getServerType() != ServerType.LOBBY) {
            player.sendMessage(ChatColor.RED + "You can only disguise in the HUB/LOBBY.");
            return;
        }

        if(profile == null) {
            player.sendMessage(ChatColor.RED + "Your profile is not loaded.");
            return;
        }

        // Without disguise data there is nothing to undo, so the player is sent to the disguise
        // command instead.
        if(profile.getDisguiseData() == null) {
            player.sendMessage(ChatColor.RED + "Please use /disguise before trying this command.");
            return;
        }

        disguiseManager.unDisguisePlayer(player, profile);
    }
}
