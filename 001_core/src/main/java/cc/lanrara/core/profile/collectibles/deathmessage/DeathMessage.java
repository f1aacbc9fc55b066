/*
 * Defines the death message packs a player can own and select. Each constant has a display name, a
 * menu icon and the phrases the menu shows as a preview. Ownership comes from profile permissions,
 * a wildcard node or a per-pack node, and NONE is always owned. The static helpers count unlocked
 * and total packs, and both counts leave out NONE.
 */
package cc.lanrara.core.profile.collectibles.deathmessage;

import cc.lanrara.core.profile.Profile;

import java.util.Arrays;

import lombok.Getter;
import org.bukkit.Material;
import org.bukkit.entity.Player;

@Getter
public enum DeathMessage {

    /**
     * NONE must stay the first constant, because hasPermission grants ordinal 0 to everyone and
     * the counting helpers subtract one to drop it.
     */
    NONE("None", Material.REDSTONE_BLOCK, "was slain by"),
    GALACTIC("Galactic", Material.ENDER_STONE, "was turned into space dust by", "was sent into orbit by", "was retrograded by", "was hit by an asteroid from"),
    PIRATE("Pirate", Material.LEATHER_HELMET, "be sent to Davy Jones' locker by", "be cannonballed to death by", "be voodooed by", "be shot and killed by"),
    INSECTOID("Insectoid", Material.RED_MUSHROOM, "was exterminated by", "was scared to death by", "was squashed by", "was tranquilized by"),
    WOOF("Woof", Material.BONE, "was bit by", "got WOOF'D by", "was growled off by", "was thrown a frisbee by"),
    EVIL("Evil", Material.GOLD_SWORD, "was backstabbed by", "was pushed into the abyss by", "was thrown into the trash by", "was brutally murdered by"),
    BANANA("Banana", Material.SPONGE, "was mushed by", "was peeled by", "got a banana in the head by", "got banana pistol'd by"),
    MEDIEVAL("Medieval", Material.IRON_CHESTPLATE, "was crusaded by the knight", "was jousted by", "was catapulted by", "was shot to the knee by"),
    MEMED("Memed", Material.WOOD_HOE, "got rekt by", "took the L to", "got dabbed on by", "got bamboozled by"),
    FIRE("Fire", Material.BLAZE_POWDER, "was struck down by", "was turned to dust by", "was turned to ash by", "was melted by"),
    WESTERN("Western", Material.BOW, "was filled full of lead by", "met their end by", "lost a drinking contest with", "lost the draw to"),
    LOVE("Love", Material.DOUBLE_PLANT, "was given the cold shoulder by", "was out of the league of", "'s heart was broken by", "was struck with Cupid's arrow by"),
    BOXING("Boxing", Material.LAPIS_BLOCK, "was socked by", "was KO'd by", "took an uppercut from", "was sent into a daze by"),
    HONOURABLE("Honourable", Material.DIAMOND, "died in close combat to", "fought to the end with", "stumbled on a weapon of", "fell to the great skill of"),
    COMPUTER("Computer", Material.REDSTONE_COMPARATOR, "was deleted by", "was ALT+F4'd by", "was crashed by", "was rm -rf by"),
    BUZZ("Buzz", Material.STICK, "was buzzed to death by", "was bzzz'd off by", "was stung by", "was startled by");


    private final String name;
    private final Material material;
    /**
     * Phrases shown in the menu preview, each placed between a victim name and the viewer's name.
     */
    private String[] messages;

    DeathMessage(String name, Material material, String... messages) {
        this.name = name;
        this.material = material;
        this.messages = messages;
    }

    DeathMessage(String name, Material material) {
        this.name = name;
        this.material = material;
    }

    /**
     * Matches either the constant name or the display name, ignoring case, so "galactic" and
     * "GALACTIC" both find GALACTIC. Returns null when nothing matches.
     */
    public static DeathMessage getByName(String input) {
        return Arrays.stream(DeathMessage.values()).filter(type -> type.name().equalsIgnoreCase(input) || type.getName().equalsIgnoreCase(input)).findFirst().orElse(null);
    }

    /**
     * A pack is owned if the profile has the wildcard node or this pack's own node, or if it is
     * NONE (ordinal 0).
     */
    public boolean hasPermission(Player player) {
        return Profile.getByPlayer(player).hasPermission(getPermissionForAll()) || Profile.getByPlayer(player).hasPermission(getPermission()) || ordinal() < 1;
    }

    public String getPermissionForAll() {
        return "cosmetics.deathmessages.*";
    }

    public String getPermission() {
        // Built from the constant name, so GALACTIC gives "cosmetics.deathmessages.galactic". The
        // menu grants this node when a pack is bought.
        return "cosmetics.deathmessages." + this.name().toLowerCase();
    }

    public static int getUnlocked(Player player) {
        // Operators count all 16 constants. Other players count the constants passing
        // hasPermission, which always includes NONE. Subtracting one removes NONE, so an operator
        // gets 15 and a player with no packs gets 0.
        return (int) ((player.isOp() ? DeathMessage.values().length : Arrays.stream(DeathMessage.values()).filter(type -> type.hasPermission(player)).count()) - 1);
    }

    public static int getTotal() {
        // 16 constants minus NONE gives 15.
        return DeathMessage.values().length - 1;
    }

}
