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

    // Colour codes as strings, for building text with '+'. The B_ ones are bold, I_GRAY is italic.
    public static final String AQUA = ChatColor.AQUA.toString(), BOLD = ChatColor.BOLD.toString(),
            DARK_GRAY = ChatColor.DARK_GRAY.toString(), DARK_RED = ChatColor.DARK_RED.toString(),
            GOLD = ChatColor.GOLD.toString(), GRAY = ChatColor.GRAY.toString(), GREEN = ChatColor.GREEN.toString(),
            LIGHT_PURPLE = ChatColor.LIGHT_PURPLE.toString(),
            RED = ChatColor.RED.toString(), RESET = ChatColor.RESET.toString(), WHITE = ChatColor.WHITE.toString(),
            YELLOW = ChatColor.YELLOW.toString(), R = RESET, D_RED = DARK_RED, I_GRAY = GRAY + ChatColor.ITALIC,
            B_AQUA = AQUA + BOLD, B_GOLD = GOLD + BOLD, B_GREEN = GREEN + BOLD, B_PRIMARY = B_GOLD,
            B_RED = RED + BOLD, B_YELLOW = YELLOW + BOLD;

    /**
     * SEPARATORS[n] is a struck-through grey line n dashes long.
     */
    public static final String[] SEPARATORS = new String[33];

    static {
        for (int i = 0; i < SEPARATORS.length; i++) {
            SEPARATORS[i] = GRAY + ChatColor.STRIKETHROUGH + StringUtils.repeat("-", i);
        }
    }

    public static final String SEPARATOR = SEPARATORS[32];
    public static final String CHAT_SEPARATOR = GRAY + ChatColor.STRIKETHROUGH + StringUtils.repeat("-", 53);
    public static final String CHAT_BAR = CHAT_SEPARATOR;

    /**
     * One of these is sent while a slow lookup runs.
     */
    public static final List<String> loadingMessages = Arrays.asList(YELLOW + "Loading...",
            YELLOW + "Fetching the records...", YELLOW + "Please wait a moment...");

    public static String strip(String text) {
        return ChatColor.stripColor(text);
    }

    /**
     * Public notice of a punishment, with '&' codes; e.g. "Steve &awas warned by Admin &afor: &fspam".
     */
    public static String formatPunishmentMessage(String punisher, String punished, String action, String reason) {
        return punished + " &awas " + action + " by " + punisher + " &afor: &f" + reason;
    }

    private CC() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

}
