package cc.lanrara.core.util;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Player heads used as icons. No texture values ship with the plug-in, so the emotes are plain
 * heads until one is set; createSkull puts a texture value on a head.
 */
public enum FaceEmotes {

    COOL, DISCORD, YOUTUBE, TWITCH, TWITTER, INSTAGRAM;

    private final ItemStack item = createSkull(null);

    public ItemStack getItem() {
        return item;
    }

    /**
     * The skin of the account, {texture value, signature}, asked from the session server of Core's
     * "session-server-url" setting;
     * null when the account or the server cannot be reached.
     */
    public static String[] getFromUUID(UUID uuid) {
        try {
            URLConnection connection = new URL(((JavaPlugin) Bukkit.getPluginManager().getPlugin("Core")).getConfig().getString("session-server-url", "http://127.0.0.1:7779") + "/session/minecraft/profile/"
                    + uuid.toString().replace("-", "") + "?unsigned=false").openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject textures = new JsonParser().parse(reader).getAsJsonObject()
                        .getAsJsonArray("properties").get(0).getAsJsonObject();
                return new String[]{textures.get("value").getAsString(), textures.get("signature").getAsString()};
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A player head showing the skin of the given texture value (base64); a plain head for null or
     * when the server's skull meta takes no profile.
     */
    public static ItemStack createSkull(String textureValue) {
        ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        if (textureValue == null) return head;

        SkullMeta skullMeta = (SkullMeta) head.getItemMeta();
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(textureValue.getBytes()), null);
        profile.getProperties().put("textures", new Property("textures", textureValue, null));

        try {
            Field field = skullMeta.getClass().getDeclaredField("profile");
            field.setAccessible(true);
            field.set(skullMeta, profile);
        } catch (ReflectiveOperationException ignored) {
            return head;
        }

        head.setItemMeta(skullMeta);
        return head;
    }
}
