/*
 * Holds one freeze: the staff and target UUIDs, a location and a time, set once in the constructor
 * and read through Lombok getters.
 */
package cc.lanrara.core.server.utils;

import java.util.UUID;

import lombok.Getter;

import org.bukkit.Location;

@Getter
public class FreezeInfo {

    private UUID staff;
    private UUID target;
    private Location location;
    private long time;

    public FreezeInfo(UUID staff, UUID target, Location location, long time) {
        this.staff = staff;
        this.target = target;
        this.location = location;
        this.time = time;
    }
}
