/*
 * Handles the player's disguise command. It looks up the sender's profile and stops if it is
 * missing, if the server is not a lobby, or if disguise data is already set. Otherwise a
 * background task fetches a random skin and name, stores them as new disguise data on the profile,
 * and passes the player and profile to the disguise manager. The undisguise command checks the
 * opposite state of that same disguise data, so the two commands pair through that one field.
 */
package cc.lanrara.core.commands.user.disguise;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.disguise.DisguiseManager;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.data.DisguiseData;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.TaskUtil;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class DisguiseCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;

    private final DisguiseManager disguiseManager;
    private final ProfileManager profileManager;

    public DisguiseCommand(final BattleCore battleCore, final BattleAPI battleAPI) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;

        // Both managers are read from the API once, when the command is constructed. The command
        // then keeps using those instances.
        this.disguiseManager = battleAPI.getDisguiseManager();
        this.profileManager = battleAPI.getProfileManager();
    }

    @Command(name = "", desc = "Disguise Command")
    @Require("battle.disguise")
    public void disguiseCommand(@Sender Player player) {
        Profile profile = profileManager.getProfile(player.getUniqueId());
        // A missing profile ends the command silently, and the player gets no message.
        if(profile == null) return;

        if(battleAPI.getCurrentServerData().getServerType() != ServerType.LOBBY) {
            player.sendMessage(ChatColor.RED + "You can only disguise in the HUB/LOBBY.");
            return;
        }

        // Existing disguise data blocks a second disguise, so a profile holds at most one disguise
        // until undisguise clears it.
        if(profile.getDisguiseData() != null) {
            player.sendMessage(ChatColor.RED + "Please use /undisguise before trying this command again.");
            return;
        }

        // The skin fetch runs off the main thread, and the profile is changed and the disguise
        // applied from inside that same task.
        TaskUtil.runAsync(battleCore, () -> {
            String[] disguiseSkin = disguiseManager.fetchRandomSkin();
            // Entries 0 and 1 of the fetched array become the first two constructor arguments, so
            // the array must hold at least two elements.
            DisguiseData disguiseData = new DisguiseData(
                    disguiseSkin[0], disguiseSkin[1], disguiseManager.getRandomName());

            profile.setDisguiseData(disguiseData);

            disguiseManager.disguisePlayer(player, profile, true);
        });
    }

}
