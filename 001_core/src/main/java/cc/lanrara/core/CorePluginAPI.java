/*
 * Static helpers that other code can call to look up profiles and to build public chat format
 * strings. Both format methods look up the sender's profile and fall back to the default rank when
 * no profile is available. The strings they return end in "%s", which is left in place for the
 * chat message itself.
 */
package cc.lanrara.core;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.chat.CC;

import java.util.UUID;

import org.bukkit.entity.Player;

public class CorePluginAPI
{

    /**
     * May return null, which is why the format methods below check the result before reading a
     * rank.
     */
    public static Profile getAvailableProfile(UUID uuid)
    {
        return Profile.getByUuidIfAvailable(uuid);
    }

    public static Profile getProfile(UUID uuid)
    {
        return Profile.getByUuid(uuid);
    }

    public static String publicChatFormat(Player player, String rankPrefix)
    {
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        Rank rank = profile == null ? Rank.DEFAULT : profile.getRank();
        return CC.translate(rankPrefix + rank.getColor() + player.getName()) + CC.GRAY + ": " + CC.WHITE + "%s";
    }

    public static String publicChatFormat(Player player, Player recipient, String rankPrefix)
    {
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

        // A disguised player gets the default rank colour and is shown by their disguised name, so
        // their real rank colour does not appear.
        Rank rank = (profile == null || player.isDisguised()) ? Rank.DEFAULT : profile.getRank();
        return CC.translate(rankPrefix + rank.getColor() + player.getDisguisedName()) + CC.GRAY + ": " + CC.WHITE + "%s";
    }
}
