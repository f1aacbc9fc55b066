/*
 * Read-only holder for one pending link code: the player's name and UUID, the creation time in
 * epoch milliseconds and the code itself. The timestamp is transient, so serializers that honour
 * that modifier skip it.
 */
package cc.lanrara.core.discord;

import java.util.UUID;

public class DiscordPlayer {

    private String name;
    private UUID uuid;
    private transient long usedAt;
    private String code;
  
    public DiscordPlayer(final String name, final UUID uuid, final long usedAt, final String code) {
        this.name = name;
        this.uuid = uuid;
        this.usedAt = usedAt;
        this.code = code;
    }
    
    public String getName() {
        return name;
    }
    
    public UUID getUuid() {
        return uuid;
    }
    
    public long getUsedAt() {
        return usedAt;
    }
    
    public String getCode() {
        return code;
    }
}
