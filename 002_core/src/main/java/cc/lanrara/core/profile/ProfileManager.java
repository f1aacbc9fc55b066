/*
 * Keeps the in-memory profiles keyed by player UUID, creating empty ones on demand and removing
 * them when asked; it never loads or saves them itself.
 */
package cc.lanrara.core.profile;

import cc.lanrara.core.group.GroupManager;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

public class ProfileManager {

    private final GroupManager groupManager;

    private final HashMap<UUID, Profile> profileHashMap = new HashMap<>();

    public ProfileManager(GroupManager groupManager) {
        this.groupManager = groupManager;
    }

    public Profile getProfile(Player player) {
        return getProfile(player.getUniqueId());
    }

    public Profile getProfile(UUID uuid) {
        // Returns null for a UUID with no cached profile; getOrCreate is the variant that inserts
        // one.
        return profileHashMap.getOrDefault(uuid, null);
    }

    public Profile getOrCreate(UUID uuid) {
        // The created profile is unloaded, so a load call must follow before its data means
        // anything.
        return profileHashMap.computeIfAbsent(uuid, user -> new Profile(uuid, groupManager));
    }

    public boolean userExists(UUID uuid) {
        return profileHashMap.containsKey(uuid);
    }

    public Profile removeUser(UUID uuid) {
        if (userExists(uuid))
            return profileHashMap.remove(uuid);
        else return null;
    }

}
