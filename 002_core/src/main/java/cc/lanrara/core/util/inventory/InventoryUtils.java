/*
 * Static helpers for slot arithmetic in nine-wide chest grids and for turning chat colours into
 * dye colours.
 */
package cc.lanrara.core.util.inventory;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;

public final class InventoryUtils {

    /**
     * Row and column start at zero, e.g. row 2, column 4 gives 18 + 4 = 22.
     */
    public static int getSlot(int row, int column) {
        return (row * 9) + column;
    }

    /**
     * Only the left and right columns count, e.g. slot 18 (18 % 9 = 0) and slot 26 (26 % 9 = 8);
     * the top and bottom rows do not.
     */
    public static boolean isBorder(int slot) {
        return slot % 9 == 0 || slot % 9 == 8;
    }

    /**
     * Both red shades map to RED, and any colour not listed here, such as WHITE or BLACK, falls
     * through to WHITE.
     */
    public static DyeColor fromChatColor(ChatColor chatColor) {
        switch (chatColor) {
            case AQUA:
                return DyeColor.CYAN;
            case BLUE:
                return DyeColor.LIGHT_BLUE;
            case DARK_BLUE:
                return DyeColor.BLUE;
            case DARK_GRAY:
                return DyeColor.GRAY;
            case GRAY:
                return DyeColor.SILVER;
            case YELLOW:
                return DyeColor.YELLOW;
            case LIGHT_PURPLE:
                return DyeColor.MAGENTA;
            case DARK_PURPLE:
                return DyeColor.PURPLE;
            case GREEN:
                return DyeColor.LIME;
            case DARK_GREEN:
                return DyeColor.GREEN;
            case RED:
            case DARK_RED:
                return DyeColor.RED;
            case GOLD:
                return DyeColor.ORANGE;
        }
        return DyeColor.WHITE;
    }

    private InventoryUtils() {
        // Throwing here also blocks creating an instance through reflection.
        throw new UnsupportedOperationException(
                "This is a utility class and cannot be instantiated");
    }

}
