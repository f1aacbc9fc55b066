/*
 * Holds up to two MOTD line overrides that arrive over Redis and puts them into server-list pings.
 * handleMessage writes a line's text and its expiry time. onPing reads them and replaces only
 * lines that are still current, leaving every other line as the event gave it. Both lock on
 * motdLines because the two methods may run on different threads.
 */
package cc.lanrara.core.redis.subscribers;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.util.TimeStamp;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.redis.JedisSubscriber;

import com.google.gson.JsonObject;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts on the "server-manager" channel. MANAGE_MOTD sets one line (1 or 2) of the MOTD shown in the
 * server list, for messageTime units of messageTimeType (a TimeStamp name; unknown or not positive
 * means until replaced).
 */
public class ServerManagerSubscriber implements JedisSubscriber.Handler<JsonObject>, Listener {

    private final String[] motdLines = new String[2];
    private final long[] motdUntil = new long[2];

    public ServerManagerSubscriber() {
        Bukkit.getPluginManager().registerEvents(this, JavaPlugin.getPlugin(BattleCore.class));
    }

    @Override
    public void handleMessage(JsonObject message) {
        if (!"MANAGE_MOTD".equals(message.get("type").getAsString())) return;

        JsonObject data = message.getAsJsonObject("data");
        int line = data.get("lineNo").getAsInt() - 1;
        if (line < 0 || line > 1) return;

        TimeStamp timeStamp = TimeStamp.getTimeStamp(data.get("messageTimeType").getAsString());
        int time = data.get("messageTime").getAsInt();

        synchronized (motdLines) {
            motdLines[line] = CC.translate(data.get("motdLineData").getAsString());
            // Expiry is in epoch milliseconds. For example, messageTime 5 with type MINUTE gives
            // now + 5 × 60 × 1000, which is 300000 ms ahead. A null type or a time of zero or less
            // gives Long.MAX_VALUE, so the line holds until another message replaces it.
            motdUntil[line] = timeStamp == null || time <= 0 ? Long.MAX_VALUE : System.currentTimeMillis() + time * timeStamp.getMultiplier() * 1000L;
        }
    }

    @EventHandler
    public void onPing(ServerListPingEvent event) {
        // The limit of 2 keeps any further newlines inside the second part, so at most two lines
        // are ever handled.
        String[] motd = event.getMotd().split("\n", 2);
        boolean changed = false;

        synchronized (motdLines) {
            for (int i = 0; i < 2; i++) {
                // A line that was never set, or whose expiry has passed, keeps the server's own
                // text.
                if (motdLines[i] == null || motdUntil[i] < System.currentTimeMillis()) continue;
                // A one-line MOTD gains an empty second line so that index 1 can be set, while
                // motd[0] keeps the original first line.
                if (i >= motd.length) motd = new String[]{motd[0], ""};
                motd[i] = motdLines[i];
                changed = true;
            }
        }

        // The event is left untouched unless at least one line was overridden.
        if (changed) event.setMotd(String.join("\n", motd));
    }
}
