package cc.lanrara.core.util.cooldown;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

/**
 * Static registry of named cooldowns per player UUID, held only in this map.
 */
public final class CooldownAPI {
	/**
	 * The lists are copy-on-write, so hasCooldown can remove entries while iterating over them.
	 */
	private static final Map<UUID, List<Cooldown>> cooldowns = Maps.newHashMap();


	/**
	 * Set cooldown for player
	 *
	 * @param player   player to set the cooldown on
	 * @param name     name of cooldown
	 * @param time     time to set cooldown for
	 */
	public static void setCooldown(Player player, String name, long time) {
		setCooldown(player.getUniqueId(), name, time);
	}

	/**
	 * Set cooldown for player
	 *
	 * @param uuid     uuid of player to set the cooldown on
	 * @param name     name of cooldown
	 * @param time     time to set cooldown for
	 */
	public static void setCooldown(UUID uuid, String name, long time) {
		// A player's list is created on their first cooldown.
		if (!cooldowns.containsKey(uuid)) {
			cooldowns.put(uuid, new CopyOnWriteArrayList<>());
		}
		// Time is in milliseconds: time 5000 at now 1000 gives endAt 6000. An existing cooldown
		// with the same name is not replaced, so duplicates can coexist.
		cooldowns.get(uuid).add(new Cooldown(name, System.currentTimeMillis() + time));
	}

	/**
	 * Check if player has a cooldown
	 *
	 * @param player   player to check
	 * @param name     name of cooldown
	 * @return true if player has cooldown
	 */
	public static boolean hasCooldown(Player player, String name) {
		return hasCooldown(player.getUniqueId(), name);
	}

	/**
	 * Check if player has a cooldown
	 *
	 * @param uuid uuid of player to check
	 * @param name name of cooldown
	 * @return true if player has cooldown
	 */
	public static boolean hasCooldown(UUID uuid, String name) {
		if (!cooldowns.containsKey(uuid)) {
			return false;
		}
		for (Cooldown cooldown : cooldowns.get(uuid)) {
			// Expired entries are pruned during the scan. Removal is by name, so any duplicate
			// with that name is dropped from the list too; the loop still sees its snapshot.
			if (hasExpired(cooldown)) {
				removeCooldown(uuid, cooldown.getName());
				continue;
			}
			if (cooldown.getName().equals(name) && !hasExpired(cooldown)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check if cooldown has expired
	 *
	 * @param cooldown cooldown
	 * @return true if cooldown has expired
	 */
	public static boolean hasExpired(Cooldown cooldown) {
		return (cooldown.getTime() <= 0);
	}

	/**
	 * Get remaining time of cooldown
	 *
	 * @param player player
	 * @param name   name of cooldown
	 * @return remaining time of cooldown
	 */
	public static long getCooldown(Player player, String name) {
		return getCooldown(player.getUniqueId(), name);
	}

	/**
	 * Get remaining time of cooldown
	 *
	 * @param uuid uuid
	 * @param name name of cooldown
	 * @return remaining time of cooldown
	 */
	public static long getCooldown(UUID uuid, String name) {
		// An unknown player or name yields 0.
		if (!cooldowns.containsKey(uuid)) {
			return 0;
		}
		for (Cooldown cooldown : cooldowns.get(uuid)) {
			// Returns the first entry with this name, which may already be expired and so be
			// negative; later duplicates are ignored.
			if (cooldown.getName().equals(name)) {
				return cooldown.getTime();
			}
		}
		return 0;
	}


	/**
	 * Remove a player's cooldown
	 *
	 * @param player player
	 * @param name   name of cooldown
	 */
	public static void removeCooldown(Player player, String name) {
		removeCooldown(player.getUniqueId(), name);
	}

	/**
	 * Remove a player's cooldown
	 *
	 * @param uuid uuid
	 * @param name name of cooldown
	 */
	public static void removeCooldown(UUID uuid, String name) {
		if (!cooldowns.containsKey(uuid)) {
			return;
		}

		// Removes every entry with this name. The player's list stays in the map even when it is
		// empty.
		cooldowns.get(uuid).removeIf(cooldown -> cooldown.getName().equals(name));
	}


	/**
	 * Throws so that even reflective instantiation fails.
	 */
	private CooldownAPI() {
		throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
	}
}
