/*
 * Administrator command, also reachable as gold add, that adds an amount of gold to the profile
 * found for a target UUID and tells both sides when that player is online.
 */
package cc.lanrara.core.cmds.gold;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.Utilities;

import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GoldGiveCommand {

    @Command(names = {"gold give", "gold add"},  permission = "ADMINISTRATOR", async = true)
    public static void addGold(CommandSender sender, @Param(name = "target") UUID target, @Param(name = "amount") int amount) {
        Profile data = Profile.getByUuid(target);
        Player player = data.getPlayer();

        // The amount is passed unchanged, and the credit happens before the online check, so it
        // applies even when getPlayer returns null; in that case neither the target nor the sender
        // gets a message.
        data.addGoldCoin(amount);

        if (player != null) {
            player.sendMessage(CC.translate("&6" + Utilities.formatInteger(amount) + " &egold have been added to your account. &c❤"));
            sender.sendMessage(CC.translate("&eyou have given &6" + Utilities.formatInteger(amount) + " &egold to &6" + player.getName()));
        }
    }
}
