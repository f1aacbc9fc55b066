/*
 * Handles the discordlink command. It builds a four-character code from SecureRandom, shows the
 * code to the player with instructions for the Discord server, then registers it with the verify
 * manager under the player's UUID.
 */
package cc.lanrara.core.discord.commands;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;

import java.security.SecureRandom;

import org.bukkit.entity.Player;

public class DiscordLinkCommand {
    
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Command(names = {"discordlink"}, permission = "")
    public static void discordLink(final Player player) {

        final String code = generateAlphanumeric();
        player.sendMessage(CC.translate("&eYour discord link code is &6&l" +  code));
        player.sendMessage(CC.translate("&ePlease use this &6&l/register " + code + "&e in our discord server to link your account."));

        CorePlugin.getInstance().getDiscordVerifyManager().addDiscordLink(code, player.getUniqueId());
    }
    
    private static String generateAlphanumeric() {
        // Four characters from the 62-symbol alphabet give 62^4 = 14,776,336 possible codes; a
        // repeated code overwrites the older entry in the manager.
        final int n = 4;
        final StringBuilder stringBuilder = new StringBuilder();
        int length = n;

        // The post-decrement tests before it lowers the count, so the body runs exactly n times:
        // passes at 4, 3, 2 and 1, and stops at 0.
        while (length-- != 0) {
            final int character = RANDOM.nextInt(ALPHANUMERIC.length());
            stringBuilder.append(ALPHANUMERIC.charAt(character));
        }

        return stringBuilder.toString();
    }
}
