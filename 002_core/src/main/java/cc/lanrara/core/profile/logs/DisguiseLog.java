/*
 * Captures a disguise name a player used, together with the current server and the creation time,
 * and writes them as a BSON document. It uses the same created_on and server_name keys as the
 * command log.
 */
package cc.lanrara.core.profile.logs;

import cc.lanrara.core.server.CurrentServerData;
import cc.lanrara.core.util.TimeUtil;

import java.util.UUID;

import org.bson.Document;

public class DisguiseLog {

    private final UUID uuid;
    private final String disguiseName;

    private final CurrentServerData serverData;
    private final String currentTime;

    public DisguiseLog(UUID uuid, String disguiseName, CurrentServerData serverData) {
        // Fixed when the log is constructed, not when it is written out.
        this.currentTime = TimeUtil.getCurrentDateTime();
        this.uuid = uuid;
        this.disguiseName = disguiseName;
        this.serverData = serverData;
    }

    public Document getData() {
        final Document dataDocument = new Document();

        dataDocument.put("uuid", this.uuid.toString());
        dataDocument.put("disguise_name", this.disguiseName);
        // Looked up on each getData call rather than stored as text at construction.
        dataDocument.put("server_name", this.serverData.getServerName());
        dataDocument.put("created_on", this.currentTime);

        return dataDocument;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getDisguiseName() {
        return disguiseName;
    }

    public CurrentServerData getServerData() {
        return serverData;
    }

    public String getCurrentTime() {
        return currentTime;
    }

}
