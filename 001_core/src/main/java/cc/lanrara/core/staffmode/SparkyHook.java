/*
 * Bridges the Sparky anticheat to the core plugin. The eagerly built singleton must have init
 * called first. That call opens the "ac_player_logs" Mongo collection and registers the violation
 * listener, but only when a database exists and the Sparky plugin is loaded. storeLog writes each
 * SparkyLog as a document and, if a webhook URL is set, sends a throttled embed alert. fetchLogs
 * reads the same documents back by player id. Until init succeeds, the collection handle stays
 * null, so both methods silently do nothing.
 */
package cc.lanrara.core.staffmode;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.staffmode.listener.SparkyViolationListener;
import cc.lanrara.core.util.general.WebhookUtil;

import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.Filters;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import lombok.NonNull;

import org.bson.Document;
import org.bukkit.Bukkit;

public final class SparkyHook {

    /**
     * Created at class load, so getInstance never returns null. It still needs init before it
     * touches the database.
     */
    private static final SparkyHook instance = new SparkyHook();
    /**
     * Webhook target URL. When it is empty, storeLog stops right after the database insert.
     */
    private static final String WEBHOOK = "";

    /**
     * Collection handle assigned only by init. Null means the hook is inactive.
     */
    private MongoCollection<Document> document;

    /**
     * Returns early, with no listener registered, when there is no database or no plugin named
     * "Sparky". Calling it twice would register a second listener.
     */
    public void init() {
        if (CoreMongo.getInstance().getDatabase() == null) {
            return;
        }

        if (Bukkit.getPluginManager().getPlugin("Sparky") == null) {
            Bukkit.getLogger().warning("SparkyAC not found... SparkyHook not loaded!");
            return;
        }

        Bukkit.getLogger().info("SparkyAC Hook loaded!");
        this.document = CoreMongo.getInstance().getDatabase().getCollection("ac_player_logs");
        Bukkit.getServer().getPluginManager().registerEvents(new SparkyViolationListener(), CorePlugin.getInstance());
    }


    /**
     * Returns a new list each call, empty when the hook is inactive or no documents match.
     */
    public List<SparkyLog> fetchLogs(@NonNull UUID uuidParsed) {
        List<SparkyLog> logs = new ArrayList<>();

        if (this.document == null) {
            return logs;
        }

        // Ids are stored as strings, so the filter compares against the string form of the UUID.
        FindIterable<Document> documents = document.find(Filters.eq("uuid", uuidParsed.toString()));

        for (Document document : documents) {
            // Field names here must match those written by storeLog. A document without
            // "experimental" is read as experimental, because the default is true.
            logs.add(new SparkyLog(
                    UUID.fromString(document.getString("uuid")),
                    document.getString("checkName"),
                    document.getString("checkType"),
                    document.getString("debug"),
                    document.getBoolean("experimental", true),
                    document.getInteger("violation"),
                    document.getLong("created_at")
            ));
        }

        return logs;
    }

    /**
     * The insert happens before and independently of the alert, so a failed or skipped alert never
     * loses the stored log.
     */
    public void storeLog(@NonNull SparkyLog sparkyLog, String playerName, int ping) {
        if (this.document == null) {
            return;
        }

        this.document.insertOne(new Document("uuid", sparkyLog.getUniqueId().toString())
                .append("checkName", sparkyLog.getCheckName())
                .append("checkType", sparkyLog.getCheckType())
                .append("debug", sparkyLog.getDebug())
                .append("experimental", sparkyLog.isExperimental())
                .append("violation", sparkyLog.getViolations())
                .append("created_at", sparkyLog.getCreatedAt()));

        if (WEBHOOK.isEmpty()) {
            return;
        }
        // Alerts are sent only for players whose profile is available. A null profile skips the
        // webhook.
        Profile profile = Profile.getByUuidIfAvailable(sparkyLog.getUniqueId());

        // Throttles alerts per player to one per 3 seconds. For example, a last alert at 10,000 ms
        // and a new violation at 12,500 ms gives 2,500 < 3,000, so no embed is sent.
        if (profile != null && System.currentTimeMillis() - profile.getLastTimeout() >= TimeUnit.SECONDS.toMillis(3)) {
            // The timestamp is updated before sending, so a send that throws still starts a new
            // 3-second window.
            profile.setLastTimeout(System.currentTimeMillis());

            WebhookUtil hook = new WebhookUtil(WEBHOOK);

            hook.setAvatarUrl("https://images.example/avatar.jpg");
            // With 5 violations on an experimental check, the title reads "Violation | name | (x5)
            // (*)".
            hook.addEmbed(new WebhookUtil.EmbedObject()
                    .setTitle("Violation | " + playerName + " | (x" + sparkyLog.getViolations() + ") " + (sparkyLog.isExperimental() ? "(*)" : ""))
                    .setThumbnail(String.format("https://minotar.net/avatar/%s/64", sparkyLog.getUniqueId()))
                    .addField("> :face_with_raised_eyebrow:  Check Information", sparkyLog.getCheckName() + " (" + sparkyLog.getCheckType() + ")", false)
                    .addField("> :globe_with_meridians:  Server", CorePlugin.getInstance().getServerId(), false)
                    .addField("> :chart_with_upwards_trend:  Ping", ping + "ms", false)
                    .addField("> :page_facing_up:  Info", sparkyLog.getDebug(), false)
                    .setFooter(new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss z").format(new Date(System.currentTimeMillis())),
                            "https://images.example/avatar.jpg")
                    .setColor(Color.MAGENTA));

            // Send failures are printed and swallowed, so a network error never propagates to the
            // caller.
            try {
                hook.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static SparkyHook getInstance() {
        return instance;
    }

}
