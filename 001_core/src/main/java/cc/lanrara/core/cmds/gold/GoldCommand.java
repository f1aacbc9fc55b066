/*
 * Two read-only balance commands, both run asynchronously. One prints the caller's own gold from
 * their profile. The other lets administrators look up any player's gold by UUID, with the display
 * name resolved through StormUUIDCache. Each frames its line with blank messages.
 */
package cc.lanrara.core.cmds.gold;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.entity.Player;

public class GoldCommand {
    @Command(names = "gold",  permission = "", async = true)
    public static void gold(Player player) {
        Profile data = Profile.getByUuid(player.getUniqueId());

        player.sendMessage(CC.translate(""));
        player.sendMessage(CC.translate(" &6&lGold&7: &f" + data.getGoldcoins()));
        player.sendMessage(CC.translate(""));
    }

    @Command(names = "goldcheck",  permission = "ADMINISTRATOR", async = true)
    public static void goldcheck(Player player, @Param(name = "target") UUID target) {
        Profile data = Profile.getByUuid(target);

        player.sendMessage(CC.translate(""));
        // The name shown comes from StormUUIDCache, not from the profile, so it is resolved
        // separately from the balance.
        player.sendMessage(CC.translate("&e&l" + StormUUIDCache.name(target) + "'s &6&lGold&7: &f" + data.getGoldcoins()));
        player.sendMessage(CC.translate(""));
    }
}
