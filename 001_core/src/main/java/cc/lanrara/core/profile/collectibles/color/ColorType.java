package cc.lanrara.core.profile.collectibles.color;

import cc.lanrara.core.profile.Profile;

import java.util.Arrays;

import lombok.Getter;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * Chat name colours, the ones the store's Colors category sells (permission
 * "cosmetics.colors.&lt;constant&gt;"). NONE must stay first: it is free and has no colour, and its
 * icon is the only one with a material (the others show as wool of their colour).
 */
@Getter
public enum ColorType {

    NONE("None", null, Material.REDSTONE_BLOCK),
    DARK_GREEN("Dark Green", ChatColor.DARK_GREEN),
    GREEN("Green", ChatColor.GREEN),
    DARK_RED("Dark Red", ChatColor.DARK_RED),
    RED("Red", ChatColor.RED),
    DARK_BLUE("Dark Blue", ChatColor.DARK_BLUE),
    BLUE("Blue", ChatColor.BLUE),
    AQUA("Aqua", ChatColor.AQUA),
    DARK_PURPLE("Dark Purple", ChatColor.DARK_PURPLE),
    LIGHT_PURPLE("Light Purple", ChatColor.LIGHT_PURPLE),
    DARK_GRAY("Dark Gray", ChatColor.DARK_GRAY),
    GRAY("Gray", ChatColor.GRAY),
    YELLOW("Yellow", ChatColor.YELLOW),
    GOLD("Gold", ChatColor.GOLD),
    WHITE("White", ChatColor.WHITE);

    private final String name;
    private final ChatColor color;
    private Material material;

    ColorType(String name, ChatColor color) {
        this.name = name;
        this.color = color;
    }

    ColorType(String name, ChatColor color, Material material) {
        this(name, color);
        this.material = material;
    }

    public static ColorType getByName(String input) {
        return Arrays.stream(values()).filter(type -> type.name().equalsIgnoreCase(input) || type.getName().equalsIgnoreCase(input)).findFirst().orElse(null);
    }

    public boolean hasPermission(Player player) {
        return Profile.getByPlayer(player).hasPermission(getPermissionForAll()) || Profile.getByPlayer(player).hasPermission(getPermission()) || ordinal() < 1;
    }

    public String getPermissionForAll() {
        return "cosmetics.colors.*";
    }

    public String getPermission() {
        return "cosmetics.colors." + name().toLowerCase();
    }

    /**
     * Owned colours without NONE; ops own all.
     */
    public static int getUnlocked(Player player) {
        return (int) ((player.isOp() ? values().length : Arrays.stream(values()).filter(type -> type.hasPermission(player)).count()) - 1);
    }

    public static int getTotal() {
        return values().length - 1;
    }
}
