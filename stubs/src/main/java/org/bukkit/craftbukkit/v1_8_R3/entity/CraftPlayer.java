// Stand-in for CraftBukkit v1_8_R3 (not the real server): a player with its game profile, NMS handle, connection and netty channel.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.NetworkManager;
import net.minecraft.server.v1_8_R3.PlayerConnection;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInServer;

public class CraftPlayer extends StandInPlayer {
    private final EntityPlayer handle;

    public CraftPlayer(StandInServer server, String name, UUID uuid, String address) {
        super(server, name, uuid, address);
        handle = new EntityPlayer(((CraftWorld) getWorld()).getHandle(), new GameProfile(uuid, name));
        handle.d(getEntityId());
        new PlayerConnection(new NetworkManager(), handle);
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public GameProfile getProfile() {
        return handle.getProfile();
    }

    /** A packet from this player's client: it passes the handlers of the connection's pipeline. */
    public void receive(Object packet) {
        handle.playerConnection.networkManager.receive(packet);
    }
}
