/*
 * Shows coin balances. coins reports the caller's own balance, and coinscheck lets an
 * administrator read the balance of any UUID, naming the owner through StormUUIDCache. Both
 * commands are marked async, so the profile lookups run off the main thread.
 */
package cc.lanrara.core.cmds.coins;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.entity.Player;

public class CoinsCommand {

    @Command(names = { "coins" }, permission = "", async = true)
    public static void coins(Player player) {
        // The balance comes from the caller's own profile, so no target argument is taken.
        final Profile data = Profile.getByUuid(player.getUniqueId());
        player.sendMessage(CC.translate(""));
        player.sendMessage(CC.translate(" &6&lCoins&7: &f" + data.getCoins()));
        player.sendMessage(CC.translate(""));
        player.sendMessage(CC.translate(" &eYou can use it to purchase cosmetics &7/cosmetics"));
        player.sendMessage(CC.translate(""));
    }

    @Command(names = { "coinscheck" }, permission = "ADMINISTRATOR", async = true)
    public static void coinscheck(Player player, @Param(name = "target") UUID target) {

        // The balance is read from the profile for the given UUID, so the target does not have to
        // be online.
        final Profile data = Profile.getByUuid(target);
        player.sendMessage(CC.translate(""));
        // The name is looked up from the UUID, because the target may not be online to supply it.
        player.sendMessage(CC.translate("&e&l" + StormUUIDCache.name(target) + "'s &6&lCoins&7: &f" + data.getCoins()));
        player.sendMessage(CC.translate(""));

    }
}
