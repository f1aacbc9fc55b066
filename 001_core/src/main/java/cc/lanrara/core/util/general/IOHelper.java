/*
 * Downloads a URL's body as a UTF-8 string in one blocking call, failing with an IOException when
 * connecting or reading stalls for more than 10 seconds.
 */
package cc.lanrara.core.util.general;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

public final class IOHelper {

    private IOHelper() {
    }

    /**
     * The body of a GET request to the url, read as UTF-8.
     */
    public static String getWebsiteContent(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("User-Agent", "Mozilla/5.0");
        try (InputStream in = connection.getInputStream()) {
            // The whole body is read into memory before decoding, so multi-byte characters are
            // never split between reads.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
