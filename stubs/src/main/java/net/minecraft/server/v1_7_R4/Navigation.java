// Stand-in for NMS v1_7_R4 (not the real server): moves a mob along a path; the stand-in arrives at once.
package net.minecraft.server.v1_7_R4;

import org.bukkit.Location;

public class Navigation {
    private final EntityInsentient entity;

    public Navigation(EntityInsentient entity) {
        this.entity = entity;
    }

    public PathEntity a(double x, double y, double z) {
        return new PathEntity(x, y, z);
    }

    public boolean a(PathEntity path, double speed) {
        if (path == null) return false;
        entity.setPosition(path.x, path.y, path.z);
        org.bukkit.entity.Entity bukkit = entity.getBukkitEntity();
        if (bukkit != null) {
            Location at = bukkit.getLocation();
            bukkit.teleport(new Location(at.getWorld(), path.x, path.y, path.z, at.getYaw(), at.getPitch()));
        }
        return true;
    }
}
