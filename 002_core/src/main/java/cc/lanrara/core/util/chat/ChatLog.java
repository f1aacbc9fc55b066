/*
 * Records one chat message with the sender's UUID, the server it was sent on and the time it was
 * logged.
 */
package cc.lanrara.core.util.chat;

import cc.lanrara.core.util.TimeUtil;

import java.util.UUID;

public class ChatLog {

    private final UUID uuid;
    private final String chatMessage;
    private String serverName;
    /**
     * This initializer runs in both constructors; the four-argument one then overwrites it, so a
     * time passed in replaces the current one.
     */
    private String currentTime = TimeUtil.getCurrentDateTime();

    public ChatLog(UUID uuid, String chatMessage, String serverName) {
        this.uuid = uuid;
        this.chatMessage = chatMessage;
        this.serverName = serverName;
    }

    public ChatLog(UUID uuid, String chatMessage, String serverName, String currentTime) {
        this.uuid = uuid;
        this.chatMessage = chatMessage;
        this.serverName = serverName;
        this.currentTime = currentTime;
    }

    public UUID getUuid() {
        return uuid;
    }

    public String getChatMessage() {
        return chatMessage;
    }

    public String getServerName() {
        return serverName;
    }

    public String getCurrentTime() {
        return currentTime;
    }
}
