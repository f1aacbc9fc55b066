/*
 * Resolves a player-name argument to a profile. The name cache is tried first. When it gives no
 * UUID, the Bukkit offline-player lookup supplies one, and the profile is then fetched by that
 * UUID.
 */
package cc.lanrara.core.util.command.parameter;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.command.param.ParameterType;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class ProfileParameterType implements ParameterType<Profile> {
    @Override
    public Profile transform(CommandSender commandSender, String input) {
        UUID uuid = StormUUIDCache.uuid(input);
        if (uuid == null) {
            uuid = Bukkit.getOfflinePlayer(input).getUniqueId();
        }
        return Profile.getByUuid(uuid);
    }


}
