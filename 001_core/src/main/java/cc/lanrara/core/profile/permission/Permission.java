/*
 * Holds one permission node with its server scope, global flag and expiry, where duration is an
 * absolute epoch-millisecond deadline rather than a length of time. isAvailable decides whether
 * the node applies on this server, while getExpireName and isExpired report its expiry state. The
 * shared SERIALIZER turns an instance into JSON.
 */
package cc.lanrara.core.profile.permission;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.TimeUtil;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Permission {

    private String permission;
    private String server;
    private boolean global;
    private long duration;
    public static PermissionJsonSerializer SERIALIZER = new PermissionJsonSerializer();

    public boolean isAvailable() {
        if (this.global) return true;

        if (this.server == null) return false;

        // Only -1 skips the deadline check here, so a duration of 0 counts as already past in this
        // method, while getExpireName and isExpired treat 0 as never expiring.
        if (this.duration != -1 && System.currentTimeMillis() > this.duration) return false;

        // The stored server string must exactly match a ServerType constant name, because
        // Enum.valueOf throws IllegalArgumentException for any other string.
        return CorePlugin.getInstance().getServerType() == ServerType.valueOf(this.server);
    }

    public String getExpireName() {
        if (this.duration == -1 || this.duration == 0) {
            return "Never";
        } else {

            if (this.duration >= System.currentTimeMillis()) {
                // Passes the milliseconds left to TimeUtil, so a deadline 60,000 ms ahead is
                // formatted from 60000.
                return TimeUtil.getMoreDetailedTime(this.getDuration() - System.currentTimeMillis());
            } else {
                return "Expired";
            }

        }
    }

    public boolean isExpired() {
        if (this.duration == -1 || this.duration == 0) {
            return false;
        } else return this.getDuration() < System.currentTimeMillis();
    }

    public Permission(String permission, String server , boolean global , long duration) {
        this.permission = permission;
        this.server = server;
        this.global = global;
        this.duration = duration;
    }
}
