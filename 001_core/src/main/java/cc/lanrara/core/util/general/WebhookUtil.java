/*
 * Builds a Discord webhook payload and posts it in one blocking request. Each EmbedObject holds
 * its own JSON object, and its setters chain. addEmbed collects these objects in order, and
 * execute wraps them with the avatar into {"avatar_url", "embeds": [...]}.
 */
package cc.lanrara.core.util.general;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A Discord webhook message made of embeds, posted as JSON by execute().
 */
public class WebhookUtil {

    private final String url;
    private final List<EmbedObject> embeds = new ArrayList<>();
    private String avatarUrl;

    public WebhookUtil(String url) {
        this.url = url;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void addEmbed(EmbedObject embed) {
        embeds.add(embed);
    }

    /**
     * Throws IOException when the post fails or Discord answers with an error status.
     */
    public void execute() throws IOException {
        // With org.json, putting a null value removes the key, so "avatar_url" is left out until
        // setAvatarUrl is called.
        JSONObject message = new JSONObject().put("avatar_url", avatarUrl);
        JSONArray array = new JSONArray();
        embeds.forEach(embed -> array.put(embed.json));
        message.put("embeds", array);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("User-Agent", "Core-Webhook");
        // The body must be fully written and the stream closed before getResponseCode, which sends
        // the request and waits for the answer.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(message.toString().getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        connection.disconnect();
        // Any status from 300 up is treated as a failure. A 2xx answer, such as 204, returns
        // normally.
        if (status >= 300) {
            throw new IOException("Webhook answered HTTP " + status);
        }
    }

    public static class EmbedObject {

        private final JSONObject json = new JSONObject();

        public EmbedObject setTitle(String title) {
            json.put("title", title);
            return this;
        }

        public EmbedObject setDescription(String description) {
            json.put("description", description);
            return this;
        }

        public EmbedObject setThumbnail(String url) {
            json.put("thumbnail", new JSONObject().put("url", url));
            return this;
        }

        public EmbedObject setFooter(String text, String iconUrl) {
            // A null iconUrl leaves "icon_url" out of the footer, because putting a null value
            // removes the key.
            json.put("footer", new JSONObject().put("text", text).put("icon_url", iconUrl));
            return this;
        }

        public EmbedObject setColor(Color color) {
            // getRGB puts alpha in the top byte, and the mask keeps the 24-bit RGB. For example,
            // Color.RED gives 0xFFFF0000, which becomes 0xFF0000 = 16711680.
            json.put("color", color.getRGB() & 0xFFFFFF);
            return this;
        }

        public EmbedObject addField(String name, String value, boolean inline) {
            // append creates the "fields" array on the first call and adds to it afterwards, so
            // fields keep the order they were added.
            json.append("fields", new JSONObject().put("name", name).put("value", value).put("inline", inline));
            return this;
        }
    }
}
