package cc.lanrara.core.disguise;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.data.DisguiseData;
import cc.lanrara.core.profile.logs.DisguiseLog;
import cc.lanrara.core.util.TaskUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Shows a player under another name and skin (the profile's DisguiseData) and back. The game
 * profile is changed and the player is hidden and shown again, so that other clients get it anew.
 */
public class DisguiseManager {

    private static final String[] FIRST = {"Swift", "Silent", "Lucky", "Dark", "Frost", "Iron", "Red", "Wild", "Sly", "Bold"};
    private static final String[] SECOND = {"Fox", "Wolf", "Hawk", "Bear", "Tiger", "Knight", "Miner", "Raven", "Shark", "Viper"};

    private final JavaPlugin javaPlugin;
    private final BattleAPI battleAPI;

    public DisguiseManager(JavaPlugin javaPlugin, BattleAPI battleAPI) {
        this.javaPlugin = javaPlugin;
        this.battleAPI = battleAPI;
    }

    /**
     * Applies the profile's disguise on the main thread. A new disguise (newDisguise) is also
     * logged, saved and told to the player; on join it is only applied again.
     */
    public void disguisePlayer(Player player, Profile profile, boolean newDisguise) {
        TaskUtil.run(javaPlugin, () -> {
            DisguiseData disguiseData = profile.getDisguiseData();
            if (disguiseData == null || !player.isOnline()) return;

            Property own = getTextures(player);
            if (own != null && disguiseData.getUserValue() == null) {
                disguiseData.setUserValue(own.getValue());
                disguiseData.setUserSignature(own.getSignature());
            }

            apply(player, disguiseData.getDisguiseName(), disguiseData.getDisguiseValue(), disguiseData.getDisguiseSignature());

            if (newDisguise) {
                player.sendMessage(ChatColor.GREEN + "You are now disguised as " + ChatColor.WHITE + disguiseData.getDisguiseName());
                TaskUtil.runAsync(javaPlugin, () -> battleAPI.storeDiguiseLog(new DisguiseLog(player.getUniqueId(),
                        disguiseData.getDisguiseName(), battleAPI.getCurrentServerData())));
                profile.saveProfileAsynchronously(javaPlugin, battleAPI);
            }
        });
    }

    /**
     * Gives the player back the own name and skin and removes the disguise from the profile.
     */
    public void unDisguisePlayer(Player player, Profile profile) {
        DisguiseData disguiseData = profile.getDisguiseData();
        profile.setDisguiseData(null);
        if (disguiseData != null && disguiseData.getUserValue() == null) {
            ((CraftPlayer) player).getProfile().getProperties().removeAll("textures");
        }
        apply(player, profile.getUserName(), disguiseData == null ? null : disguiseData.getUserValue(),
                disguiseData == null ? null : disguiseData.getUserSignature());
        profile.saveProfileAsynchronously(javaPlugin, battleAPI);
        player.sendMessage(ChatColor.GREEN + "You are no longer disguised.");
    }

    /**
     * A random skin from the skin gallery of the "skin-url" setting (MineSkin's API) as {value, signature}; {null, null} when none could
     * be fetched (the player's own skin stays). Blocks on the network: call it off the main thread.
     */
    public String[] fetchRandomSkin() {
        try {
            URLConnection connection = new URL(javaPlugin.getConfig().getString("skin-url", "http://127.0.0.1:7778/get/id/") + ThreadLocalRandom.current().nextInt(1000, 46000)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject texture = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("texture");
                return new String[]{texture.get("value").getAsString(), texture.get("signature").getAsString()};
            }
        } catch (Exception e) {
            javaPlugin.getLogger().warning("Could not fetch a disguise skin: " + e);
            return new String[]{null, null};
        }
    }

    /**
     * A made-up name such as "SilentFox42" that no online player has.
     */
    public String getRandomName() {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        String name;
        do {
            name = FIRST[random.nextInt(FIRST.length)] + SECOND[random.nextInt(SECOND.length)] + random.nextInt(10, 100);
        } while (Bukkit.getPlayerExact(name) != null);
        return name;
    }

    private void apply(Player player, String name, String value, String signature) {
        GameProfile gameProfile = ((CraftPlayer) player).getProfile();
        try {
            Field field = GameProfile.class.getDeclaredField("name");
            field.setAccessible(true);
            field.set(gameProfile, name);
        } catch (ReflectiveOperationException e) {
            javaPlugin.getLogger().warning("Could not rename " + player.getUniqueId() + ": " + e);
        }
        if (value != null) {
            gameProfile.getProperties().removeAll("textures");
            gameProfile.getProperties().put("textures", new Property("textures", value, signature));
        }

        player.setDisplayName(name);
        player.setPlayerListName(name);
        for (Player other : Bukkit.getOnlinePlayers()) {
            if (other == player || !other.canSee(player)) continue;
            other.hidePlayer(player);
            other.showPlayer(player);
        }
    }

    private static Property getTextures(Player player) {
        return ((CraftPlayer) player).getProfile().getProperties().get("textures").stream().findFirst().orElse(null);
    }
}
