/*
 * Lists the rod trail cosmetics. Each pairs a display name with a particle effect, a menu icon
 * material and an optional item data value, and the enum works out which trails a player may use.
 * The first two constants, NONE and RANDOM, carry no particle and are handled by ordinal.
 * hasPermission always grants them, while getUnlocked and getTotal leave them out, so reordering
 * the constants changes who owns what. Ownership is checked through the player's Profile, against
 * either a wildcard node or a node built from the constant name.
 */
package cc.lanrara.core.profile.collectibles.rodtrails;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.trail.ParticleEffect;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.entity.Player;

public enum RodTrail {

    NONE("None",
            Material.REDSTONE_BLOCK),
    RANDOM("Random",
            Material.ENDER_CHEST),
    CRIT("Crit",
            ParticleEffect.CRIT,
            Material.DIAMOND_SWORD),
    WATER_SPLASH("Water Splash",
            ParticleEffect.WATER_SPLASH,
            Material.WATER_BUCKET),
    HEART("Heart",
            ParticleEffect.HEART,
            Material.DOUBLE_PLANT),
    FLAME("Flame",
            ParticleEffect.FLAME,
            Material.LAVA_BUCKET),
    SNOWBALL("Snowball",
            ParticleEffect.SNOWBALL,
            Material.SNOW_BALL),
    REDSTONE("Redstone",
            ParticleEffect.REDSTONE,
            Material.REDSTONE),
    SLIME("Slime",
            ParticleEffect.SLIME,
            Material.SLIME_BALL),
    SMOKE("Smoke",
            ParticleEffect.SMOKE_NORMAL,
            Material.FLINT_AND_STEEL),
    SPARK("Spark",
            ParticleEffect.FIREWORKS_SPARK,
            Material.NETHER_STAR),
    EXPLOSION("Explosion",
            ParticleEffect.EXPLOSION_NORMAL,
            Material.TNT),
    CLOUD("Cloud",
            ParticleEffect.CLOUD,
            Material.WEB),
    AURA("Aura",
            ParticleEffect.TOWN_AURA,
            Material.MYCEL),
    NOTE("Note",
            ParticleEffect.NOTE,
            Material.NOTE_BLOCK),
    HAPPY_VILLAGER("Happy Villager",
            ParticleEffect.VILLAGER_HAPPY,
            Material.EMERALD),
    ANGRY_VILLAGER("Angry Villager",
            ParticleEffect.VILLAGER_ANGRY,
            Material.MONSTER_EGG,
            120),
    WITCH_SPELL("Witch Spell",
            ParticleEffect.SPELL_WITCH,
            Material.POTION,
            16388);

    private String name;
    private ParticleEffect effect;
    private Material material;
    /**
     * Stays zero unless the four-argument constructor is used; the menu passes -1 instead of a
     * zero when it sets the icon's data value.
     */
    private int durability;

    RodTrail(String name, ParticleEffect effect, Material material, int durability) {
        this.name = name;
        this.effect = effect;
        this.material = material;
        this.durability = durability;
    }

    /**
     * Matches either the constant name or the display name, ignoring case, so "happy_villager" and
     * "Happy Villager" both give HAPPY_VILLAGER. It returns null when nothing matches, so callers
     * must check the result.
     */
    public static RodTrail getByName(String input) {
        return Arrays.stream(values())
                .filter(type -> type.name().equalsIgnoreCase(input) || type.getName().equalsIgnoreCase(input))
                .findFirst()
                .orElse(null);
    }

    /**
     * True for anyone holding the wildcard or the trail's own node, and for ordinals 0 and 1 (NONE
     * and RANDOM) whatever their permissions.
     */
    public boolean hasPermission(Player player) {
        return Profile.getByPlayer(player).hasPermission(getPermissionForAll())
                || Profile.getByPlayer(player).hasPermission(getPermission())
                || ordinal() < 2;
    }

    public String getPermissionForAll() {
        return "cosmetics.rodtrails.*";
    }

    /**
     * Built from the constant name in lower case, e.g. HAPPY_VILLAGER gives
     * "cosmetics.rodtrails.happy_villager".
     */
    public String getPermission() {
        return "cosmetics.rodtrails." + name().toLowerCase();
    }

    /**
     * Skips NONE and RANDOM by ordinal, so the list holds only real trails; operators get every
     * one of them even without permission nodes.
     */
    public static List<RodTrail> getUnlocked(Player player) {
        return Arrays.stream(values()).filter(type -> type.ordinal() > 1 && (type.hasPermission(player) || player.isOp()))
                .collect(Collectors.toList());
    }

    /**
     * Subtracts the two free entries so the total lines up with what getUnlocked can return.
     */
    public static int getTotal() {
        return values().length - 2;
    }

    public String getName() {
        return name;
    }

    public ParticleEffect getEffect() {
        return effect;
    }

    public Material getMaterial() {
        return material;
    }

    public int getDurability() {
        return durability;
    }

    /**
     * Used by NONE and RANDOM: effect stays null and durability stays 0, so callers get no
     * particle for them.
     */
    RodTrail(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    RodTrail(String name, ParticleEffect effect, Material material) {
        this.name = name;
        this.effect = effect;
        this.material = material;
    }
}
