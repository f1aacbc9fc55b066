/*
 * Lists the bow trail cosmetics, each with a display name, a particle effect, an icon material and
 * an optional icon durability, and decides which ones a player may use. NONE and RANDOM come first
 * and carry no effect. The ordinal tests in hasPermission, getUnlocked and getTotal rely on those
 * two keeping ordinals 0 and 1. Ownership is either a per-trail permission or a wildcard for all
 * trails, checked through the player's Profile.
 */
package cc.lanrara.core.profile.collectibles.bowtrails;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.trail.ParticleEffect;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import org.bukkit.Material;
import org.bukkit.entity.Player;

@Getter
public enum BowTrail {

    NONE("None", Material.REDSTONE_BLOCK),
    RANDOM("Random", Material.ENDER_CHEST),
    CRIT("Crit", ParticleEffect.CRIT, Material.DIAMOND_SWORD),
    WATER_SPLASH("Water Splash", ParticleEffect.WATER_SPLASH, Material.WATER_BUCKET),
    HEART("Heart", ParticleEffect.HEART, Material.DOUBLE_PLANT),
    FLAME("Flame", ParticleEffect.FLAME, Material.LAVA_BUCKET),
    SNOWBALL("Snowball", ParticleEffect.SNOWBALL, Material.SNOW_BALL),
    REDSTONE("Redstone", ParticleEffect.REDSTONE, Material.REDSTONE),
    SLIME("Slime", ParticleEffect.SLIME, Material.SLIME_BALL),
    SMOKE("Smoke", ParticleEffect.SMOKE_NORMAL, Material.FLINT_AND_STEEL),
    SPARK("Spark", ParticleEffect.FIREWORKS_SPARK, Material.NETHER_STAR),
    EXPLOSION("Explosion", ParticleEffect.EXPLOSION_NORMAL, Material.TNT),
    CLOUD("Cloud",ParticleEffect.CLOUD, Material.WEB),
    AURA("Aura", ParticleEffect.TOWN_AURA, Material.MYCEL),
    NOTE("Note", ParticleEffect.NOTE, Material.NOTE_BLOCK),
    HAPPY_VILLAGER("Happy Villager", ParticleEffect.VILLAGER_HAPPY, Material.EMERALD),
    ANGRY_VILLAGER("Angry Villager", ParticleEffect.VILLAGER_ANGRY, Material.MONSTER_EGG, 120),
    WITCH_SPELL("Witch Spell", ParticleEffect.SPELL_WITCH, Material.POTION, 16388);

    private String name;
    private ParticleEffect effect;
    private Material material;
    /**
     * Stays 0 unless the four-argument constructor sets it. BowTrailMenu treats 0 as "no
     * durability" for the icon.
     */
    private int durability;

    BowTrail(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    BowTrail(String name, ParticleEffect effect, Material material) {
        this.name = name;
        this.effect = effect;
        this.material = material;
    }

    BowTrail(String name, ParticleEffect effect, Material material, int durability) {
        this.name = name;
        this.effect = effect;
        this.material = material;
        this.durability = durability;
    }

    /**
     * Matches the constant name or the display name, ignoring case. For example, "happy_villager"
     * and "Happy Villager" both give HAPPY_VILLAGER, and anything unmatched gives null.
     */
    public static BowTrail getByName(String input) {
        return Arrays.stream(BowTrail.values())
                .filter(type -> type.name().equalsIgnoreCase(input) || type.getName().equalsIgnoreCase(input))
                .findFirst()
                .orElse(null);
    }

    public boolean hasPermission(Player player) {
        // The ordinal test makes NONE and RANDOM usable by everyone, with or without a permission.
        return Profile.getByPlayer(player).hasPermission(getPermissionForAll()) || Profile.getByPlayer(player).hasPermission(getPermission()) || this.ordinal() < 2;
    }

    public String getPermissionForAll() {

        return "cosmetics.bowtrails.*";

    }

    public String getPermission() {

        // Built from the constant name, so WATER_SPLASH needs "cosmetics.bowtrails.water_splash".
        return "cosmetics.bowtrails." + this.name().toLowerCase();
    }

    public static List<BowTrail> getUnlocked(Player player) {

        return Arrays.stream(BowTrail.values())
                .filter(type -> type.ordinal() > 1 && (type.hasPermission(player) || player.isOp()))
                .collect(Collectors.toList());
    }

    public static int getTotal() {
        // Counts only the purchasable trails: 18 constants minus NONE and RANDOM gives 16.
        return BowTrail.values().length - 2;
    }
}
