package cc.lanrara.core.util.chat;

import java.util.Arrays;

public final class StringUtil {

    private StringUtil() {
    }

    public static String getNiceBoolean(boolean value) {
        return value ? "Yes" : "No";
    }

    /**
     * Joins the elements from index from to the end; "" when from is past the end.
     */
    public static String joinArray(String[] array, String separator, int from) {
        return from >= array.length ? "" : String.join(separator, Arrays.copyOfRange(array, from, array.length));
    }
}
