/*
 * Captures a command a player ran, together with the current server and the time the log was made,
 * and writes them as a BSON document. The time is fixed in the constructor, and the server name is
 * read only when getData runs.
 */
package cc.lanrara.core.profile.logs;

import cc.lanrara.core.server.CurrentServerData;
import cc.lanrara.core.util.TimeUtil;

import java.util.UUID;

import org.bson.Document;

public class CommandLog {

    private final UUID uuid;
    private final String command;
    private final CurrentServerData serverData;

    private final String currentTime;

    public CommandLog(UUID uuid, String command, CurrentServerData serverData) {
        // The timestamp comes from object creation, so a log kept and saved later still shows when
        // it was made.
        this.currentTime = TimeUtil.getCurrentDateTime();
        this.uuid = uuid;
        this.command = command;
        this.serverData = serverData;
    }

    public Document getData() {
        final Document dataDocument = new Document();

        dataDocument.put("uuid", this.uuid.toString());
        dataDocument.put("command", this.command);
        // Reads the name at serialization time, so it reflects whatever serverData returns at that
        // moment.
        dataDocument.put("server_name", this.serverData.getServerName());
        dataDocument.put("created_on", this.currentTime);

        return dataDocument;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getCommand() {
        return command;
    }

    public CurrentServerData getServerData() {
        return serverData;
    }

    public String getCurrentTime() {
        return currentTime;
    }

}
