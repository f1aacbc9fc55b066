/*
 * Toggles the sender's vanish state. Membership in the staff mode manager's static vanished set
 * decides between unvanish and vanish, a title shows the result, and nametags are reloaded
 * afterwards.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.staffmode.StaffModeManager;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.onedoteight.TitleBuilder;

import org.bukkit.entity.Player;

public class VanishCommand {

    @Command(names = {"vanish", "v"}, permission = "TRIALMOD", requiresPlayer = true)
    public static void vanish(Player sender) {
        if (StaffModeManager.getVanishedPlayers().contains(sender.getUniqueId())) {
            CorePlugin.getInstance().getStaffModeManager().unvanishPlayer(sender);
            TitleBuilder title = new TitleBuilder("&6&lVanish", "&cHas been disabled", 20, 60, 20);
            title.send(sender);
        } else {
            CorePlugin.getInstance().getStaffModeManager().vanishPlayer(sender);
            TitleBuilder title = new TitleBuilder("&6&lVanish", "&aHas been enabled", 20, 60, 20);
            title.send(sender);
        }
        // These reloads run in both branches, after the vanish state has changed, so the nametag
        // engine sees the new state.
        CorePlugin.getInstance().getNametagEngine().reloadPlayer(sender);
        CorePlugin.getInstance().getNametagEngine().reloadOthersFor(sender);
    }
}
