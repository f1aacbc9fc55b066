/*
 * Declares a wipe-punishments command that takes the sending player and a target profile. It is
 * gated by the core.cmd.wipepunishments permission, and its handler body performs no action.
 */
package cc.lanrara.core.commands.admin;

import cc.lanrara.core.profile.temp.TempInfoStoreProfile;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class WipePunishmentsCommand {

    @Command(name = "", desc = "Wipe Punishment data from a users account", usage = "<player>")
    @Require(value = "core.cmd.wipepunishments")
    public void wipePunishments(@Sender Player player, TempInfoStoreProfile tempInfoStoreProfile) {
    }

}
