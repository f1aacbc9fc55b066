/*
 * Administrator command registered as gold remove that takes an amount of gold from the profile
 * for a target UUID, notifying both sides only when the target is online.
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

public class GoldRemoveCommand {
    @Command(names = "gold remove", permission = "ADMINISTRATOR", async = true)
    public static void addGold(CommandSender sender, @Param(name = "target") UUID target, @Param(name = "amount") int amount) {
        Profile data = Profile.getByUuid(target);
        Player player = data.getPlayer();

        // Removal runs before the online check, so it applies even when getPlayer returns null;
        // then no message is sent at all, not even a confirmation to the sender.
        data.removeGoldCoin(amount);

        if (player != null) {
            player.sendMessage(CC.translate("&6" + Utilities.formatInteger(amount) + " &egold has been removed from your account. &c❤"));
            sender.sendMessage(CC.translate("&eyou have removed &6" + Utilities.formatInteger(amount) + " &egold from &6" + player.getName()));
        }
    }
}
