// Stand-in for Mojang authlib as relocated in the 1.7.10 server jar (not the real server): a player's id, name and properties.
package net.minecraft.util.com.mojang.authlib;

import java.util.UUID;
import net.minecraft.util.com.mojang.authlib.properties.PropertyMap;

public class GameProfile {
    private final UUID id;
    private final String name;
    private final PropertyMap properties = new PropertyMap();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public PropertyMap getProperties() {
        return properties;
    }
}
