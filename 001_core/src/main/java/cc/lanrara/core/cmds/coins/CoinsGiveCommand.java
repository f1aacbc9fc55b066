/*
 * Adds coins to the profile for a target UUID and messages both sides only when that profile has a
 * Player attached.
 */
package cc.lanrara.core.cmds.coins;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.Utilities;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CoinsGiveCommand {

    @Command(names = {"coins give", "coins add"}, permission = "JUNIORADMINISTRATOR", async = true)
    public static void addCoins(CommandSender sender, @Param(name = "target") UUID target, @Param(name = "amount") int amount)
    {
        Profile data = Profile.getByUuid(target);
        Player player = data.getPlayer();

        // The coins are added before the online check, so a target without a Player still gets
        // them.
        data.addCoins(amount);

        // When getPlayer() returns null, the change is made but neither the target nor the sender
        // receives a message.
        if (player != null) {
            player.sendMessage(CC.translate("&6" + Utilities.formatInteger(amount) + " &ecoins have been added to your account. &c❤"));
            sender.sendMessage(CC.translate("&eyou have given &6" + Utilities.formatInteger(amount) + " &ecoins to &6" + player.getName()));
        }
    }
}
