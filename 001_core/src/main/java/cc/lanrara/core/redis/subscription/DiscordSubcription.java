/*
 * Handles JSON messages from a Redis subscription by switching on their "type" string and
 * answering through the plugin's Redis manager. Type "0x00" looks up a verification code in the
 * Discord verify manager, and type "0x01" reports whether a named player is online on this server.
 */
package cc.lanrara.core.redis.subscription;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.discord.DiscordPlayer;
import cc.lanrara.core.discord.DiscordVerifyManager;
import cc.lanrara.core.shared.redis.subscription.JedisSubscriptionHandler;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.google.gson.JsonObject;

import java.util.UUID;

import org.bukkit.Bukkit;

public class DiscordSubcription implements JedisSubscriptionHandler<JsonObject> {

    @Override
    public void handleMessage(JsonObject object) {

        System.out.println(object.toString());

        String type = object.get("type").getAsString();

        if(type.equalsIgnoreCase("0x00")) {
            String code = object.get("code").getAsString();
            DiscordVerifyManager discordVerifyManager = CorePlugin.getInstance().getDiscordVerifyManager();

            // A linked code publishes its DiscordPlayer and is then removed from the manager. An
            // unlinked code is sent back as the plain string through the other writeDiscordLink
            // overload.
            if(discordVerifyManager.isLinked(code)) {
                DiscordPlayer discordPlayer = discordVerifyManager.getDiscordPlayer(code);

                CorePlugin.getInstance().getRedisManager().writeDiscordLink(discordPlayer);
                discordVerifyManager.removeDiscordCode(code);
            } else {
                CorePlugin.getInstance().getRedisManager().writeDiscordLink(code);
            }
        }else if(type.equalsIgnoreCase("0x01")) {
            String username = object.get("username").getAsString();
            UUID uuid = StormUUIDCache.uuid(username);

            // A username the UUID cache cannot resolve is reported offline at once. Otherwise the
            // player counts as online only if Bukkit finds them on this server.
            if(uuid == null) {
                CorePlugin.getInstance().getRedisManager().writeDiscordOnline(username, false);
                return;
            }

            CorePlugin.getInstance().getRedisManager().writeDiscordOnline(username, Bukkit.getPlayer(uuid) != null);
        }

    }
}
