/*
 * Lists the pets a player can own and spawns and removes the pet entity for them. spawn places a
 * named entity at the player and records it in the profile and in the shared spawnedPets set, and
 * despawn undoes both, so other code can tell pets from ordinary mobs. Ownership is checked
 * through profile permissions, and NONE is always owned but never counted.
 */
package cc.lanrara.core.profile.collectibles.pets;

import cc.lanrara.core.profile.Profile;

import java.util.Arrays;
import java.util.Collection;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * Pets that follow their owner (PetMoveHandler) and are kept passive by PetListeners. NONE must
 * stay first: it is free and spawns nothing.
 */
@Getter
public enum Pet {

    /**
     * NONE has no entity type, so spawn does nothing for it.
     */
    NONE("None", Material.REDSTONE_BLOCK, null),
    WOLF("Wolf", Material.BONE, EntityType.WOLF),
    OCELOT("Ocelot", Material.RAW_FISH, EntityType.OCELOT),
    PIG("Pig", Material.PORK, EntityType.PIG),
    SHEEP("Sheep", Material.WOOL, EntityType.SHEEP),
    COW("Cow", Material.LEATHER, EntityType.COW),
    CHICKEN("Chicken", Material.FEATHER, EntityType.CHICKEN),
    CREEPER("Creeper", Material.SULPHUR, EntityType.CREEPER),
    SKELETON("Skeleton", Material.BOW, EntityType.SKELETON),
    ZOMBIE("Zombie", Material.ROTTEN_FLESH, EntityType.ZOMBIE);

    /**
     * Entity ids of every pet alive on this server.
     */
    private static final Set<UUID> spawnedPets = ConcurrentHashMap.newKeySet();

    private final String name;
    private final Material material;
    private final EntityType entityType;

    Pet(String name, Material material, EntityType entityType) {
        this.name = name;
        this.material = material;
        this.entityType = entityType;
    }

    /**
     * The live set is returned, so callers see pets as they spawn and despawn.
     */
    public static Collection<UUID> getSpawnedPets() {
        return spawnedPets;
    }

    public static Pet getByName(String input) {
        // Accepts the constant name or the display name in any case, for example "wolf" or "WOLF".
        return Arrays.stream(values()).filter(type -> type.name().equalsIgnoreCase(input) || type.getName().equalsIgnoreCase(input)).findFirst().orElse(null);
    }

    /**
     * Spawns the pet at the player, named after the profile's pet name or the player.
     */
    public void spawn(Player player) {
        if (entityType == null) {
            return;
        }
        Profile profile = Profile.getByPlayer(player);
        // Each listed entity type is a living mob, so the cast holds for every constant except
        // NONE, which returned above.
        LivingEntity entity = (LivingEntity) player.getWorld().spawnEntity(player.getLocation(), entityType);
        // A custom pet name from the profile wins; otherwise the name is a colour code, the player
        // name and the pet name, for example "Steve's Wolf".
        entity.setCustomName(profile.getPetName() != null ? profile.getPetName() : "§6" + player.getName() + "'s " + name);
        entity.setCustomNameVisible(true);
        // Recorded in the shared set before the profile is updated, and both hold the same entity
        // id.
        spawnedPets.add(entity.getUniqueId());
        profile.setPetEntity(entity);
        profile.setPetUuid(entity.getUniqueId());
    }

    public void despawn(Player player) {
        Profile profile = Profile.getByPlayer(player);
        // Works from the profile's entity rather than this constant, so any constant despawns
        // whatever pet the player has.
        LivingEntity entity = profile.getPetEntity();
        if (entity != null) {
            spawnedPets.remove(entity.getUniqueId());
            entity.remove();
        }
        // The profile fields are cleared even when there was no entity, leaving the player with no
        // recorded pet.
        profile.setPetEntity(null);
        profile.setPetUuid(null);
    }

    public boolean hasPermission(Player player) {
        // Permissions look like "cosmetics.pets.wolf"; ordinal below 1 makes NONE free.
        return Profile.getByPlayer(player).hasPermission(getPermissionForAll()) || Profile.getByPlayer(player).hasPermission(getPermission()) || ordinal() < 1;
    }

    public String getPermissionForAll() {
        return "cosmetics.pets.*";
    }

    public String getPermission() {
        return "cosmetics.pets." + name().toLowerCase();
    }

    public static int getUnlocked(Player player) {
        // NONE is subtracted from the count: an op gets 10 - 1 = 9, and a player owning only WOLF
        // counts NONE and WOLF, 2 - 1 = 1.
        return (int) ((player.isOp() ? values().length : Arrays.stream(values()).filter(type -> type.hasPermission(player)).count()) - 1);
    }

    public static int getTotal() {
        return values().length - 1;
    }
}
