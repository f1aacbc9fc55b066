/*
 * Defines the fixed set of ranks, each with a weight, chat prefix, colour, display name, suffix,
 * server list, Discord role id, a mutable permission set and an enabled flag. The isAbove family
 * compares declaration order (ordinal), while WEIGHT_COMPARATOR orders by weight, highest first.
 * Static lookups find a rank by constant name (falling back to DEFAULT), by display name, or by
 * Discord role id. addPerm and removePerm change a rank's permission set, call
 * setupAttachment(true) on the profile of every online player holding that rank, then write the
 * set to the ranks file under "ranks.<display name>.permissions" and save it.
 */
package cc.lanrara.core.rank;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public enum Rank {
    /**
     * Weights rise in declaration order, but AFFILIATED and PARTNER both have 70, and COOWNER and
     * OWNER share one Discord id, as do DEFAULT and VERIFIED ("default"). So a lookup of those ids
     * returns the earlier-declared rank.
     */
    DEFAULT(1, "", "§f", "Default", "", Collections.singletonList("GLOBAL"), "default", Sets.newHashSet(), true),
    VERIFIED(3, "§7[§a✓§7]", "§f", "Verified", "", Collections.singletonList("GLOBAL"), "default", Sets.newHashSet(), true),
    RETIRED(4, "§7[§6Retired§7]", "§6", "Retired", "", Collections.singletonList("GLOBAL"), "853278686911266867", Sets.newHashSet(), true),
    WARRIOR(5, "§7[§aWarrior§7] ", "§a", "Warrior", "", Collections.singletonList("GLOBAL"), "878183262089015296", Sets.newHashSet(), true),
    KNIGHT(10, "§7[§eKnight§7] ", "§e", "Knight", "", Collections.singletonList("GLOBAL"), "878183265624784927", Sets.newHashSet(), true),
    SOLDIER(15, "§7[§9Soldier§7] ", "§9", "Soldier", "", Collections.singletonList("GLOBAL"), "878183255755608155", Sets.newHashSet(), true),
    HERO(20, "§7[§5Hero§7] ", "§5", "Hero", "", Collections.singletonList("GLOBAL"), "878183251481591818", Sets.newHashSet(), true),
    MASTER(25, "§7[§dMaster§7] ", "§d", "Master", "", Collections.singletonList("GLOBAL"), "878183246767222854", Sets.newHashSet(), true),
    KING(30, "§7[§6King§7] ", "§6", "King", "", Collections.singletonList("GLOBAL"), "743695996814622732", Sets.newHashSet(), true),
    KING_PLUS(35, "§7[§6King§f+§7] ", "§6", "King+", "", Collections.singletonList("GLOBAL"), "743695960462327818", Sets.newHashSet(), true),
    BATTLE(40, "§7[§cBattle§7] ", "§c", "Battle", "", Collections.singletonList("GLOBAL"), "878183202982866965", Sets.newHashSet(), true),
    MINI_YT(45, "§7[§cMiniYT§7] ", "§c", "MiniYT", "", Collections.singletonList("GLOBAL"), "743702226295586886", Sets.newHashSet(), true),
    STREAMER(50, "§7[§5Streamer§7] ", "§5", "Streamer", "", Collections.singletonList("GLOBAL"), "760664641847558175", Sets.newHashSet(), true),
    YOUTUBER(55, "§7[§5Youtuber§7] ", "§5", "Youtuber", "", Collections.singletonList("GLOBAL"), "743702266078298123", Sets.newHashSet(), true),
    FAMOUS(60, "§7[§5Famous§7] ", "§5", "Famous", "", Collections.singletonList("GLOBAL"), "743702311729102900", Sets.newHashSet(), true),
    FAMOUSPLUS(65, "§7[§5Famous§f+§7] ", "§5", "Famous+", "", Collections.singletonList("GLOBAL"), "878182633790652428", Sets.newHashSet(), true),
    AFFILIATED(70, "§7[§dAffiliated§7] ", "§d", "Affiliated", "", Collections.singletonList("GLOBAL"), "954773590321012767", Sets.newHashSet(), true),
    PARTNER(70, "§7[§bPartner§7] ", "§b", "Partner", "", Collections.singletonList("GLOBAL"), "747604216704663582", Sets.newHashSet(), true),
    BUILDER(75, "§7[§2B§7] ", "§2", "Builder", "", Collections.singletonList("GLOBAL"), "750589588732510328", Sets.newHashSet(), true),
    TRANSLATOR(80, "§7[§fT§7] ", "§f", "Translator", "", Collections.singletonList("GLOBAL"), "853266860585123880", Sets.newHashSet(), true),
    PLAYERCOUNCIL(85, "§7[§aPC§7] ", "§a", "PlayerCouncil", "", Collections.singletonList("GLOBAL"), "853266767883403294", Sets.newHashSet(), true),
    GAMEDESIGNER(90, "§7[§3GD§7] ", "§3", "GameDesigner", "", Collections.singletonList("GLOBAL"), "853266770085281792", Sets.newHashSet(), true),
    TRIALMOD(95, "§7[§aTrial Mod§7] ", "§a", "TrialMod", "", Collections.singletonList("GLOBAL"), "743695883786256455", Sets.newHashSet(), true),
    MOD(100, "§7[§3Mod§7] ", "§3", "Mod", "", Collections.singletonList("GLOBAL"), "743696503981342742", Sets.newHashSet(), true),
    MODPLUS(105, "§7[§3Mod§f+§7] ", "§3", "Mod+", "", Collections.singletonList("GLOBAL"), "743696435803062274", Sets.newHashSet(), true),
    SENIORMOD(110, "§7[§5Senior Mod§7] ", "§5", "SrMod", "", Collections.singletonList("GLOBAL"), "743696370484904006", Sets.newHashSet(), true),
    JUNIORADMINISTRATOR(115, "§7[§aJunior Admin§7] ", "§a", "JrAdmin", "", Collections.singletonList("GLOBAL"), "777260989367582761", Sets.newHashSet(), true),
    ADMINISTRATOR(120, "§7[§cAdmin§7] ", "§c", "Admin", "", Collections.singletonList("GLOBAL"), "743695859224412240", Sets.newHashSet(), true),
    SENIORADMINISTRATOR(130, "§7[§c§oSenior Admin§7] ", "§c", "SrAdmin", "", Collections.singletonList("GLOBAL"), "743695729851367514", Sets.newHashSet(), true),
    PLATFORMADMINISTRATOR(135, "§7[§cPlatform Admin§7] ", "§c", "PlatformAdmin", "", Collections.singletonList("GLOBAL"), "743695663270723675", Sets.newHashSet(), true),
    HEADADMINISTRATOR(140, "§7[§4Head Admin§7] ", "§4", "HeadAdmin", "", Collections.singletonList("GLOBAL"), "743002371038117918", Sets.newHashSet(), true),
    DEVELOPER(145, "§7[§cDeveloper§7] ", "§c", "Developer", "", Collections.singletonList("GLOBAL"), "743002564030890004", Sets.newHashSet(), true),
    HEADDEVELOPER(150, "§7[§3Head Developer§7] ", "§3", "HeadDeveloper", "", Collections.singletonList("GLOBAL"), "806224571480014888", Sets.newHashSet(), true),
    COOWNER(155, "§7[§4Co-Owner§7] ", "§4", "CoOwner", "", Collections.singletonList("GLOBAL"), "747241505898496061", Sets.newHashSet(), true),
    OWNER(160, "§7[§4Owner§7] ", "§4", "Owner", "", Collections.singletonList("GLOBAL"), "747241505898496061", Sets.newHashSet(), true);

    private final int weight;
    private final String prefix;
    private final String color;
    private final String name;
    private final String suffix;
    private final List<String> servers;
    private final String discordId;
    /**
     * Each constant gets its own Sets.newHashSet(), so adding a permission to one rank never
     * changes another rank; getPermissions hands out this same live set.
     */
    private final Set<String> permissions;
    private final boolean enabled;

    /**
     * Compares ordinals, not weights, so PARTNER.isAbove(AFFILIATED) is true even though both
     * weigh 70.
     */
    public boolean isAbove(Rank rank) {
        return ordinal() > rank.ordinal();
    }

    public boolean isAboveOrEqual(Rank rank) {
        return ordinal() >= rank.ordinal();
    }

    public boolean isBelowOrEqual(Rank rank) {
        return ordinal() <= rank.ordinal();
    }

    public boolean isBelow(Rank rank) {
        return ordinal() < rank.ordinal();
    }

    public String getDiscordId() {
        return this.discordId;
    }

    /**
     * Colour code followed by the display name, for example "§a" + "Warrior".
     */
    public String getDisplayName() {
        return this.color + this.name;
    }

    /**
     * Matches the constant name after upper-casing, so "king_plus" gives KING_PLUS, but a display
     * name such as "King+" fails valueOf and gives DEFAULT. A null name throws on toUpperCase
     * inside the try and also gives DEFAULT.
     */
    public static Rank getRankOrDefault(String rankName) {
        Rank rank;

        try {
            rank = Rank.valueOf(rankName.toUpperCase());
        } catch (Exception exception) {
            rank = Rank.DEFAULT;
        }

        return rank;
    }

    /**
     * Scans in declaration order and returns the first rank whose id matches ignoring case, or
     * null when none matches.
     */
    public static Rank getRankByDiscordId(String roleId) {
        for (Rank rank : Rank.values()) {
            if (rank.getDiscordId().equalsIgnoreCase(roleId)) {
                return rank;
            }
        }
        return null;
    }

    /**
     * Stores the permission lower-cased, which removePerm relies on when it removes one.
     */
    public void addPerm(String perm) {
        permissions.add(perm.toLowerCase());

        for (Player player : Bukkit.getOnlinePlayers()) {
            Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
            if (profile.getRank().equals(this)) {
                profile.setupAttachment(true);
            }
        }

        // The config key uses the display name, so KING_PLUS is saved under
        // "ranks.King+.permissions"; the set is copied into a list for the config.
        CorePlugin.getInstance().getRanksFile().getConfig().set("ranks." + name + ".permissions", new ArrayList<>(permissions));
        CorePlugin.getInstance().getRanksFile().save();
    }

    /**
     * Matches display names ignoring case, for example "mod+" gives MODPLUS; returns null when
     * nothing matches.
     */
    public static Rank getRankByName(String rankName) {
        for (Rank rank : Rank.values()) {
            if (rank.getName().equalsIgnoreCase(rankName)) {
                return rank;
            }
        }
        return null;
    }

    /**
     * Walks the constants from last to first, so the list starts with enabled ranks from OWNER and
     * ends at DEFAULT.
     */
    public static List<String> getRanks() {
        List<String> ranks = Lists.newArrayList();
        for (int i = Rank.values().length - 1; i >= 0; i--) {
            final Rank rank = Rank.values()[i];
            if (rank.isEnabled()) {
                ranks.add(rank.getName());
            }
        }
        return ranks;
    }

    public void removePerm(String perm) {
        // permissions are stored lower-cased by addPerm
        permissions.remove(perm == null ? null : perm.toLowerCase());

        // Runs after the set has changed, so each refreshed profile sees the permission already
        // removed.
        for (Player player : Bukkit.getOnlinePlayers()) {
            Profile profile = Profile.getByUuid(player.getUniqueId());
            if (profile.getRank().equals(this)) {
                profile.setupAttachment(true);
            }
        }

        // Saves under the same display-name key as addPerm, so both methods overwrite the same
        // list.
        CorePlugin.getInstance().getRanksFile().getConfig().set("ranks." + name + ".permissions", new ArrayList<>(permissions));
        CorePlugin.getInstance().getRanksFile().save();
    }

    /**
     * Stores the list and set passed in as they are, so the permission set each constant gets here
     * is the one that addPerm and removePerm change.
     */
    Rank(int weight, String prefix, String color, String name, String suffix, List<String> servers, String discordId, Set<String> permissions, boolean enabled) {
        this.weight = weight;
        this.prefix = prefix;
        this.color = color;
        this.name = name;
        this.suffix = suffix;
        this.servers = servers;
        this.discordId = discordId;
        this.permissions = permissions;
        this.enabled = enabled;
    }

    public int getWeight() {
        return weight;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public String getSuffix() {
        return suffix;
    }

    public List<String> getServers() {
        return servers;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Compares a2 to a1, so ranks sort heaviest first: OWNER (160) comes before DEFAULT (1), while
     * AFFILIATED and PARTNER (both 70) compare as equal.
     */
    public static final Comparator<Rank> WEIGHT_COMPARATOR = (a1, a2) -> Ints.compare(a2.getWeight(), a1.getWeight());
}
