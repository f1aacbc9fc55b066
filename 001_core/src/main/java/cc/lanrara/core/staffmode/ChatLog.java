/*
 * Immutable record of one chat line: a unique id, the text, the server name and a creation time.
 * Lombok generates a getter for each field.
 */
package cc.lanrara.core.staffmode;

import java.util.UUID;

import lombok.Getter;

@Getter
public final class ChatLog {

    private final UUID uniqueId;
    private final String text, serverName;
    private final long createdAt;

    public ChatLog(UUID uniqueId, String text, String serverName, long createdAt) {
        this.uniqueId = uniqueId;
        this.text = text;
        this.serverName = serverName;
        this.createdAt = createdAt;
    }

}
