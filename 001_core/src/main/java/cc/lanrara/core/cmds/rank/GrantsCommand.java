/*
 * Opens the grants menu for the target's profile, passing along the executing player's own rank.
 */
package cc.lanrara.core.cmds.rank;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.grant.menu.GrantsMenu;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import java.util.UUID;

import org.bukkit.entity.Player;

public class GrantsCommand {

    @Command(names = "grants", permission = "JUNIORADMINISTRATOR", requiresPlayer = true, async = true)
    public static void grants(Player player, @Param(name = "target") UUID target) {
        Profile profile = Profile.getByUuid(target);
        // The executor's rank comes from a second profile lookup by the player's own UUID.
        new GrantsMenu(profile, Profile.getByUuid(player.getUniqueId()).getRank()).openMenu(player);
    }
}
