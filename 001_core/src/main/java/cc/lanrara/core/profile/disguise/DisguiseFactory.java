/*
 * Stores disguise names in a MongoDB collection and restores a player's saved disguise from Redis.
 * The collection is only set by init, so until init runs with a database present, the add and
 * remove methods return early, existsDisguiseName reports true and fetchRandomName returns null. A
 * saved disguise lives in the Redis hash disguise#<uuid> with a name and an optional skin value
 * and signature. fetchPlayerDisguise reads it, gets a skin off the main thread, then on a
 * TaskUtil.run task calls fixDisguise, player.disguise and handleDisguise in that order.
 * handleDisguise sends a respawn packet and then restores the player's saved state.
 */
package cc.lanrara.core.profile.disguise;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.TaskUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Aggregates;
import com.mongodb.client.model.Filters;
import com.mongodb.client.model.ReplaceOptions;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_7_R4.EnumDifficulty;
import net.minecraft.server.v1_7_R4.EnumGamemode;
import net.minecraft.server.v1_7_R4.MinecraftServer;
import net.minecraft.server.v1_7_R4.PacketPlayOutRespawn;
import net.minecraft.server.v1_7_R4.WorldType;

import org.bson.Document;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public final class DisguiseFactory {

    /**
     * Single shared instance reached through getInstance. Nothing is set up on construction, so
     * init has to be called separately.
     */
    private static final DisguiseFactory instance = new DisguiseFactory();

    private MongoCollection<Document> document = null;

    public void init() {
        if (CoreMongo.getInstance().getDatabase() == null) return;
        // Only set when the database exists. Otherwise the field stays null and each method that
        // checks it returns early.
        this.document = CoreMongo.getInstance().getDatabase().getCollection("disguise-names");
    }

    public void addDisguiseName(String name, String whoAdded) {
        if (this.document == null) return;
        // Upserting on name keeps one document per name. Adding an existing name only replaces its
        // whoAdded value.
        this.document.replaceOne(Filters.eq("name", name), new Document("name", name).append("whoAdded", whoAdded),
            new ReplaceOptions().upsert(true)
        );
    }

    public boolean existsDisguiseName(String name) {
        // Without a collection, every name is treated as existing.
        if (this.document == null) return true;
        final Document document = this.document.find(Filters.eq("name", name)).first();
        return document != null && !document.isEmpty();
    }

    public void removeDisguiseName(String name) {
        if (this.document == null) return;
        this.document.deleteOne(Filters.eq("name", name));
    }

    public void fetchPlayerDisguise(Player player) {
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            final Map<String, String> data = redis.hgetAll(String.format("disguise#%s", player.getUniqueId().toString()));
            // An empty hash means there is no saved disguise, so nothing happens.
            if (data.isEmpty()) return null;

            final String targetName = data.get("name");

            // Stops and tells the player when the name is already a key in the server's disguise
            // map, instead of disguising them.
            if (MinecraftServer.getServer().getPlayerList().disguisePlayerMap.containsKey(targetName)) {
                player.sendMessage(ChatColor.RED + "There is another player disguised as " + targetName + ", use /undis to undisguise.");
                return null;
            }

            TaskUtil.runAsync(CorePlugin.getInstance(), () -> {
                // The stored skin is used only when both value and signature are present.
                // Otherwise a random skin is fetched over HTTP off the main thread.
                final String[] skin = (data.containsKey("skinValue") && data.containsKey("skinSignature"))
                    ? new String[]{data.get("skinValue"), data.get("skinSignature")}
                    : DisguiseFactory.getInstance().fetchRandomSkin();
                // fixDisguise comes first so the disguise metadata is set while player.disguise
                // runs. handleDisguise then refreshes the client's view.
                TaskUtil.run(CorePlugin.getInstance(), () -> {
                    DisguiseFactory.this.fixDisguise(player);
                    player.disguise(targetName, skin);
                    DisguiseFactory.this.handleDisguise(player);
                });
            });
            // The Redis callback's return value is not used here, so every path returns null.
            return null;
        });
    }

    public String fetchRandomName() {
        if (this.document == null) {
            return null;
        }

        return CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            final List<String> fetched = new ArrayList<>();

            // Up to 20 names are sampled at random from the collection.
            for (Document document : this.document.aggregate(Collections.singletonList(Aggregates.sample(20)))) {
                fetched.add(document.getString("name"));
            }

            // Drop names that are already in use by disguised players
            for (String key : redis.smembers("players#disguised")) {
                final String text = redis.hget(String.format("disguise#%s", key), "name");
                if (text == null) continue;
                // Names held by players in the players#disguised set are removed. For example, 20
                // sampled names with 3 in use leaves 17 candidates.
                fetched.remove(text);
            }

            Collections.shuffle(fetched);
            // Returns null when no candidate is left.
            return fetched.stream().findAny().orElse(null);
        });
    }

    public String[] fetchRandomSkin() {
        // Math.random() is below 1, so skinId falls between 1000 and 45999.
        final int skinId = 1000 + (int) (Math.random() * 45000);
        final JsonObject response = fetchJsonResponse("https://api.mineskin.org/get/id/" + skinId);

        // A failed request, or an error field in the reply, yields null instead of a skin.
        if (response == null || response.has("error")) return null;

        final JsonObject property = response.getAsJsonObject("data").getAsJsonObject("texture");
        // The pair is value then signature, the same order as the stored skin built in
        // fetchPlayerDisguise.
        return new String[]{property.get("value").getAsString(), property.get("signature").getAsString()};
    }

    public void fixDisguise(Player player) {
        // Marks the player with disguise metadata and removes it after a delay of 3, so the flag
        // only covers the moments right after disguising.
        player.setMetadata("disguise", new FixedMetadataValue(CorePlugin.getInstance(), true));
        TaskUtil.runLater(CorePlugin.getInstance(), () -> {
            player.removeMetadata("disguise", CorePlugin.getInstance());
        }, 3L);
    }

    public void handleDisguise(Player player) {
        // All state is captured before the respawn packet, so the values restored below are the
        // ones from before the fake respawn.
        final int slot = player.getInventory().getHeldItemSlot();

        final GameMode gameMode = player.getGameMode();
        final boolean allowFlight = player.getAllowFlight();
        final boolean flying = player.isFlying();
        final Location location = player.getLocation();

        final int level = player.getLevel();
        final float xp = player.getExp();

        final double maxHealth = player.getMaxHealth();
        final double health = player.getHealth();

        // A fake respawn makes the client reload its own profile; the saved state is restored afterwards
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(
            new PacketPlayOutRespawn(
                player.getWorld().getEnvironment().getId(),
                EnumDifficulty.getById(player.getWorld().getDifficulty().getValue()),
                WorldType.getType(player.getWorld().getWorldType().getName()),
                EnumGamemode.getById(player.getGameMode().getValue())
            )
        );

        player.getInventory().setHeldItemSlot(slot);

        player.setGameMode(gameMode);
        player.setAllowFlight(allowFlight);
        player.setFlying(flying);

        // Teleporting to the saved location resends the player's position after the respawn.
        player.teleport(location);

        // Resends the inventory so the client shows it again after the respawn.
        player.updateInventory();

        player.setLevel(level);
        player.setExp(xp);

        player.setMaxHealth(maxHealth);
        player.setHealth(health);

        // After a delay of 10, the nametag is reloaded and the display name is rebuilt from the
        // default rank's prefix and color plus the disguised name, so a disguised player shows as
        // default rank.
        TaskUtil.runLater(CorePlugin.getInstance(), () -> {
            CorePlugin.getInstance().getNametagEngine().reloadPlayer(player);
            player.setDisplayName(Rank.DEFAULT.getPrefix() + Rank.DEFAULT.getColor() + player.getDisguisedName() + ChatColor.RESET);
        }, 10L);
    }

    private static JsonObject fetchJsonResponse(String url) {
        // Only the first line of the body is read and parsed, so the reply is expected on a single
        // line. Any exception is printed and returns null.
        try (final BufferedReader in = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
            final StringBuilder result = new StringBuilder();

            String read = in.readLine();
            result.append(read);

            return new JsonParser().parse(result.toString()).getAsJsonObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static DisguiseFactory getInstance() {
        return instance;
    }
}
