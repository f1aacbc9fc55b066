/*
 * Static helpers for chest-grid slot math and for picking a dye color for a chat color; the
 * private constructor throws, so even a reflective instantiation fails.
 */
package cc.lanrara.core.util.item;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;

public final class InventoryUtils
{
    private InventoryUtils()
    {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    // get slot in minecraft inventory coordinates
    public static int getSlot(int row, int column)
    {
        // For example, row 2 and column 3 give 21; column is not bounds-checked.
        return row * 9 + column;
    }

    // check if the slot is on the first or last column
    public static boolean isBorder(int slot)
    {
        // Slot 17 gives 17 % 9 = 8, so it counts as border; slot 9 gives 0.
        return slot % 9 == 0 || slot % 9 == 8;
    }

    public static DyeColor fromChatColor(ChatColor chatColor)
    {
        // Several chat colors share one dye (DARK_RED and RED both give RED), unlisted ones such
        // as BLACK fall to WHITE, and a null argument throws when the switch is entered.
        switch (chatColor) {
            case DARK_RED:
            case RED:
                return DyeColor.RED;
            case DARK_GREEN:
                return DyeColor.GREEN;
            case GREEN:
                return DyeColor.LIME;
            case BLUE:
                return DyeColor.LIGHT_BLUE;
            case DARK_PURPLE:
                return DyeColor.PURPLE;
            case LIGHT_PURPLE:
                return DyeColor.MAGENTA;
            case YELLOW:
                return DyeColor.YELLOW;
            case GRAY:
                return DyeColor.SILVER;
            case DARK_GRAY:
                return DyeColor.GRAY;
            case DARK_BLUE:
                return DyeColor.BLUE;
            case AQUA:
                return DyeColor.CYAN;
            case GOLD:
                return DyeColor.ORANGE;
            case WHITE:
            default:
                return DyeColor.WHITE;
        }
    }
}
