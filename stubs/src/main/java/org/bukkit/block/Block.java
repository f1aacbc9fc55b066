// Stand-in for the Bukkit API (not the real server): a block of a world.
package org.bukkit.block;

import org.bukkit.*;
import org.bukkit.metadata.Metadatable;

public interface Block extends Metadatable {
    Location getLocation();
    Material getType();
    void setType(Material m);
    byte getData();
    World getWorld();
    int getX();
    int getY();
    int getZ();
}
