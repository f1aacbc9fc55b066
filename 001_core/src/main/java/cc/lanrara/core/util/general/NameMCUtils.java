package cc.lanrara.core.util.general;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONException;

public final class NameMCUtils {

    /**
     * Fetched once, with a blocking web request, when the class is first loaded. It is never
     * refreshed afterwards.
     */
    public static int likes = NameMCUtils.getTotalLikes();

    /**
     * Check if a player has liked the server
     *
     * @param uniqueId UUID of the player
     * @return Boolean if the player has liked
     */
    public static boolean hasLiked(final UUID uniqueId) {
        // Only the first line of the response is read. Any failure, including a bad response,
        // counts as not liked.
        try {
            final URL url = new URL("https://api.namemc.com/server/play.example/likes?profile=" + uniqueId.toString());
            final URLConnection connection = url.openConnection();
            try (final BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                final String inputLine = in.readLine();
                return Boolean.parseBoolean(inputLine);
            }
        } catch (final Exception ignored) {
            return false;
        }
    }

    /**
     * Get the amount of likes
     *
     * @return Amount of uuids in the collection
     */
    public static int getTotalLikes() {
        // The result is the size of the returned array. Any failure in fetching or parsing yields
        // 0.
        try {
            final JSONArray array = new JSONArray(IOHelper.getWebsiteContent("https://api.namemc.com/server/play.example/likes"));
            final Collection<UUID> likes = IntStream.range(0, array.length()).boxed().map(index -> {
                try {
                    return UUID.fromString(array.getString(index));
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            }).collect(Collectors.toList());
            return likes.size();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Return the cached amount of likes
     * @return Amount of likes
     */
    public static int getLikes() {
        // Returns the value loaded at class initialisation without contacting the service again.
        return likes;
    }
}
