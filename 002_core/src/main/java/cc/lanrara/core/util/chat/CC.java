package cc.lanrara.core.util.chat;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.ChatColor;

/**
 * Utility class to format the color coded text in the chat.
 *
 */
public final class CC {

    /**
     * Heart symbol (U+2764).
     */
    public static final String UNICODE_HEART = "\u2764";

    /**
     * Converts color coded text into a String
     *
     * @param msg coded text ( & )
     * @return String containing the correct color code
     */
    public static String translate(String msg) {
        // Only '&' followed by a valid colour or format character is converted. For example,
        // "&cHi" becomes red "Hi".
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * Converts color coded text into a List of Strings
     *
     * @param msg list of color coded texts ( & )
     * @return String List containing the correct color codes
     */
    public static List<String> translate(List<String> msg) {
        // Returns a new list and leaves the input list unchanged.
        return msg.stream().map(CC::translate).collect(Collectors.toList());
    }

    /**
     * Converts color coded texts into array of Strings
     *
     * @param msg array of color coded text ( & )
     * @return String array containing the correct list of color codes
     */
    public static String[] translate(String[] msg) {
        // Rewrites the passed array in place and returns that same array, so the caller's original
        // text is lost.
        Arrays.setAll(msg, i -> translate(msg[i]));
        return msg;
    }

    public static String getColorName(ChatColor color) {
        // Only the first character is upper-cased. For example, DARK_RED becomes "Dark red".
        return StringUtils.capitalize(color.name().toLowerCase().replace("_", " "));
    }

    /**
     * The value must not be null, because unboxing it throws NullPointerException. Positive inputs
     * scale to 0..1, so 51 gives 0.2 and 255 gives 1.0.
     */
    public static double convertColorValue(Double value) {
        if (value <= 0.0D) {
            value = -1.0D;
        }

        return value / 255.0D;
    }

    private CC() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
