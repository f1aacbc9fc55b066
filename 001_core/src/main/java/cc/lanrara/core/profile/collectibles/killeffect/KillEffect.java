/*
 * Lists the kill effects a player can pick: each constant has a display name, an icon material
 * and, except NONE and RANDOM, a callable built from a particle effect. getByName resolves user
 * input to a constant; hasPermission, getUnlocked and getTotal check and count ownership through
 * profile permissions, where NONE and RANDOM are always owned but never counted.
 */
package cc.lanrara.core.profile.collectibles.killeffect;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.trail.ParticleEffect;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Effects played where a victim of the player dies (CosmeticListeners). NONE and RANDOM must stay
 * the first two constants: they are free, have no effect and are not counted.
 */
@Getter
public enum KillEffect {

    /**
     * The first two constants have no particle, so their callable is null.
     */
    NONE("None", Material.REDSTONE_BLOCK, null),
    RANDOM("Random", Material.ENDER_CHEST, null),
    HEARTS("Hearts", Material.RED_ROSE, ParticleEffect.HEART),
    FLAMES("Flames", Material.BLAZE_POWDER, ParticleEffect.FLAME),
    EXPLOSION("Explosion", Material.TNT, ParticleEffect.EXPLOSION_NORMAL),
    CLOUD("Cloud", Material.WEB, ParticleEffect.CLOUD),
    NOTES("Notes", Material.NOTE_BLOCK, ParticleEffect.NOTE),
    SPARKS("Sparks", Material.NETHER_STAR, ParticleEffect.FIREWORKS_SPARK),
    SLIME("Slime", Material.SLIME_BALL, ParticleEffect.SLIME),
    WITCH("Witch", Material.CAULDRON_ITEM, ParticleEffect.SPELL_WITCH),
    ANGRY_VILLAGER("Angry Villager", Material.EMERALD, ParticleEffect.VILLAGER_ANGRY);

    private final String name;
    private final Material material;
    private final EffectCallable callable;

    KillEffect(String name, Material material, ParticleEffect particle) {
        this.name = name;
        this.material = material;
        // The callable is built once per constant when the enum loads, with the same particle
        // arguments for every effect.
        this.callable = particle == null ? null : location -> particle.display(0.5F, 0.5F, 0.5F, 0.1F, 30, location, 64, viewer -> true);
    }

    public static KillEffect getByName(String input) {
        // Matches either the constant name or the display name, case-insensitively, so "angry
        // villager" and "ANGRY_VILLAGER" both give ANGRY_VILLAGER.
        return Arrays.stream(values()).filter(type -> type.name().equalsIgnoreCase(input) || type.getName().equalsIgnoreCase(input)).findFirst().orElse(null);
    }

    public boolean hasPermission(Player player) {
        // Permissions look like "cosmetics.killeffects.hearts"; ordinal below 2 makes NONE and
        // RANDOM free.
        return Profile.getByPlayer(player).hasPermission(getPermissionForAll()) || Profile.getByPlayer(player).hasPermission(getPermission()) || ordinal() < 2;
    }

    public String getPermissionForAll() {
        return "cosmetics.killeffects.*";
    }

    public String getPermission() {
        return "cosmetics.killeffects." + name().toLowerCase();
    }

    public static List<KillEffect> getUnlocked(Player player) {
        // The list leaves out NONE and RANDOM; ops get every other effect without holding a
        // permission.
        return Arrays.stream(values()).filter(type -> type.ordinal() > 1 && (type.hasPermission(player) || player.isOp())).collect(Collectors.toList());
    }

    public static int getTotal() {
        // Eleven constants minus the two free ones gives 9.
        return values().length - 2;
    }
}
