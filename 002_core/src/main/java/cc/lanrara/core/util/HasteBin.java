/*
 * Posts text to a hastebin-style server and builds the address of the new paste from the "key" in
 * its JSON answer. The one-argument form reads the server address from the BattleCore config,
 * using a local default if it is unset, and hands it to the two-argument form.
 */
package cc.lanrara.core.util;

import cc.lanrara.core.BattleCore;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Uploads text to a hastebin server, whose address is the "hastebin-url" setting.
 */
public final class HasteBin {

    private HasteBin() {
    }

    /**
     * Posts the text to {url}/documents and returns {url}/{key}. Throws IOException when the
     * server cannot be reached or answers with an error.
     */
    public static String pasteText(String text) throws IOException {
        return pasteText(JavaPlugin.getPlugin(BattleCore.class).getConfig().getString("hastebin-url", "http://127.0.0.1:7777"), text);
    }

    public static String pasteText(String url, String text) throws IOException {
        if (url.endsWith("/")) url = url.substring(0, url.length() - 1);

        HttpURLConnection connection = (HttpURLConnection) new URL(url + "/documents").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");

        try (OutputStream outputStream = connection.getOutputStream()) {
            outputStream.write(text.getBytes(StandardCharsets.UTF_8));
        }

        // getInputStream throws IOException on an error status. A malformed answer or a missing
        // key raises a RuntimeException, which is rethrown below as IOException.
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return url + "/" + new JsonParser().parse(reader).getAsJsonObject().get("key").getAsString();
        } catch (RuntimeException e) {
            throw new IOException("Unexpected hastebin answer", e);
        } finally {
            // Runs whether reading succeeded or failed, so the connection is released in both
            // cases.
            connection.disconnect();
        }
    }
}
