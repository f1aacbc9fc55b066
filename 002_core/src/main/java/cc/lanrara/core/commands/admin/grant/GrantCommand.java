/*
 * Starts an interactive grant by building a GrantCreator that links the target profile, the
 * issuer's temporary profile and the reason. It then opens a grant inventory where the sender
 * finishes the grant. The core, group manager and profile manager stored by the constructor are
 * passed on to that inventory.
 */
package cc.lanrara.core.commands.admin.grant;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.GroupManager;
import cc.lanrara.core.group.grants.GrantCreator;
import cc.lanrara.core.inventory.GrantInventory;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.annotation.Text;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class GrantCommand {

    private final BattleCore battleCore;
    private final BattleAPI battleAPI;
    private final ProfileManager profileManager;
    private final GroupManager groupManager;

    public GrantCommand(BattleCore battleCore, BattleAPI battleAPI) {
        this.battleCore = battleCore;
        this.battleAPI = battleAPI;
        profileManager = battleAPI.getProfileManager();
        groupManager = battleAPI.getGroupManager();
    }

    @Command(name = "", desc = "Grant Command", usage = "<player> <reason...>")
    @Require("core.grant")
    public void grantCommand(@Sender Player player, TempInfoStoreProfile targetProfile, @Text String reason) {
        // The issuer record comes from the sender's loaded profile through getTempUser, so the
        // sender must already have a profile in the profile manager for this call to succeed.
        GrantCreator grantCreator = new GrantCreator(battleAPI, profileManager, targetProfile, profileManager.getProfile(player).getTempUser(), reason);
        player.sendMessage(ChatColor.GREEN + "Creating grant for player: " + ChatColor.WHITE + grantCreator.getTargetProfile().getName());
        new GrantInventory(battleCore, groupManager, profileManager, grantCreator, player).openInventory();
    }
}
