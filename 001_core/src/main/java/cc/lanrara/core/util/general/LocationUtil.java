package cc.lanrara.core.util.general;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Locations as text: "world,x,y,z,yaw,pitch".
 */
public final class LocationUtil {

    private LocationUtil() {
    }

    public static String parseLocation(Location location) {
        return location.getWorld().getName() + "," + location.getX() + "," + location.getY() + "," + location.getZ()
                + "," + location.getYaw() + "," + location.getPitch();
    }

    /**
     * Reads the text written by parseLocation; null when it has not six parts. The world is looked
     * up by name (null when no such world is loaded).
     */
    public static Location convertLocation(String text) {
        String[] parts = text.split(",");
        if (parts.length != 6) {
            return null;
        }
        return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]),
                Double.parseDouble(parts[3]), Float.parseFloat(parts[4]), Float.parseFloat(parts[5]));
    }

    /**
     * The location of the highest non-air block in the column of the given location, with its x, z,
     * yaw and pitch; null when the column is empty.
     */
    public static Location getHighestLocation(Location location) {
        World world = location.getWorld();
        for (int y = world.getMaxHeight() - 1; y >= 0; y--) {
            if (world.getBlockAt(location.getBlockX(), y, location.getBlockZ()).getType() != Material.AIR) {
                Location highest = location.clone();
                highest.setY(y);
                return highest;
            }
        }
        return null;
    }
}
