/*
 * Holds two staff toggles. One switches staff mode through the staff mode manager and then
 * refreshes nametags; the other flips the profile's staff modules flag. On UHC host servers, staff
 * mode is refused and the sender is pointed to another command.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class StaffModeCommand {

    @Command(names = {"staffmode", "modmode", "staff", "mod"}, permission = "TRIALMOD", requiresPlayer = true)
    public static void staffmode(Player sender) {

        // The server type check comes before the manager call, so on UHC hosts nothing is toggled
        // and no nametag is reloaded.
        if (CorePlugin.getInstance().getServerType() == ServerType.UHC_HOST) {
            sender.sendMessage(CC.RED + "Please use /uhc mod instead.");
            return;
        }

        CorePlugin.getInstance().getStaffModeManager().toggleStaffMode(sender);

        // Both reloads run after the toggle, so the nametag engine works from the new staff mode
        // state.
        CorePlugin.getInstance().getNametagEngine().reloadPlayer(sender);
        CorePlugin.getInstance().getNametagEngine().reloadOthersFor(sender);
    }

    @Command(names = {"staffmodules", "togglestaff", "tcm"}, permission = "TRIALMOD", requiresPlayer = true)
    public static void togglestaff(Player sender) {
        Profile profile = Profile.getByUuidIfAvailable(sender.getUniqueId());
        if (profile == null) return;

        profile.setStaffModules(!profile.isStaffModules());
        sender.sendMessage(CC.translate("&eYou have " + (profile.isStaffModules() ? "&aenabled" : "&cdisabled") + " &ethe staff modules."));
    }
}
