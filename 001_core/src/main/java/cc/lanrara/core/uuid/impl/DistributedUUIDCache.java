package cc.lanrara.core.uuid.impl;

import cc.lanrara.core.CorePlugin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Name and UUID of every player seen on the network, in two Redis hashes of the backbone
 * database, with a local copy of what was looked up. Names are matched ignoring case.
 */
public class DistributedUUIDCache {

    private static final String NAME_TO_UUID = "UUIDCache:NameToUUID";
    private static final String UUID_TO_NAME = "UUIDCache:UUIDToName";

    private final Map<String, UUID> uuids = new ConcurrentHashMap<>();
    private final Map<UUID, String> names = new ConcurrentHashMap<>();

    /**
     * Null when the name was never seen.
     */
    public UUID uuid(String name) {
        String key = name.toLowerCase();
        UUID uuid = uuids.get(key);
        if (uuid == null) {
            String stored = CorePlugin.getInstance().runBackboneRedisCommand(redis -> redis.hget(NAME_TO_UUID, key));
            if (stored != null) {
                uuid = UUID.fromString(stored);
                uuids.put(key, uuid);
            }
        }
        return uuid;
    }

    /**
     * Null when the UUID was never seen.
     */
    public String name(UUID uuid) {
        String name = names.get(uuid);
        if (name == null) {
            name = CorePlugin.getInstance().runBackboneRedisCommand(redis -> redis.hget(UUID_TO_NAME, uuid.toString()));
            if (name != null) {
                names.put(uuid, name);
            }
        }
        return name;
    }

    /**
     * Records the name of an online player whose UUID is not known yet.
     */
    public void ensure(UUID uuid) {
        Player player = Bukkit.getPlayer(uuid);
        if (player != null && name(uuid) == null) {
            update(uuid, player.getName());
        }
    }

    public void update(UUID uuid, String name) {
        String old = names.put(uuid, name);
        if (old != null && !old.equalsIgnoreCase(name)) {
            uuids.remove(old.toLowerCase());
        }
        uuids.put(name.toLowerCase(), uuid);
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (old != null && !old.equalsIgnoreCase(name)) {
                redis.hdel(NAME_TO_UUID, old.toLowerCase());
            }
            redis.hset(NAME_TO_UUID, name.toLowerCase(), uuid.toString());
            redis.hset(UUID_TO_NAME, uuid.toString(), name);
            return null;
        });
    }
}
