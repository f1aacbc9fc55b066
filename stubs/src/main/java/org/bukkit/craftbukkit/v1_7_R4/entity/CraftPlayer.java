// Stand-in for CraftBukkit v1_7_R4 (not the real server): a player with its NMS handle, connection and netty channel;
// moves reach the forked server's movement handlers and disguises its disguise map.
package org.bukkit.craftbukkit.v1_7_R4.entity;

import dev.nulledcode.spigot.BattleSpigot;
import dev.nulledcode.spigot.handler.MovementHandler;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.EnumEntityUseAction;
import net.minecraft.server.v1_7_R4.MinecraftServer;
import net.minecraft.server.v1_7_R4.NetworkManager;
import net.minecraft.server.v1_7_R4.PacketPlayInFlying;
import net.minecraft.server.v1_7_R4.PacketPlayInUpdateSign;
import net.minecraft.server.v1_7_R4.PacketPlayInUseEntity;
import net.minecraft.server.v1_7_R4.PlayerConnection;
import net.minecraft.server.v1_7_R4.PlayerInteractManager;
import net.minecraft.server.v1_7_R4.WorldServer;
import net.minecraft.util.com.mojang.authlib.GameProfile;
import net.minecraft.util.com.mojang.authlib.properties.Property;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.standin.StandInPlayer;
import org.bukkit.standin.StandInServer;

public class CraftPlayer extends StandInPlayer implements CraftEntity {
    private final EntityPlayer handle;

    public CraftPlayer(StandInServer server, String name, UUID uuid, String address) {
        super(server, name, uuid, address);
        GameProfile profile = new GameProfile(uuid, name);
        // As from the session server: a skin entry (no skin set)
        String textures = "{\"profileId\":\"" + uuid.toString().replace("-", "") + "\",\"profileName\":\"" + name + "\",\"textures\":{}}";
        profile.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8)), ""));
        WorldServer world = ((CraftWorld) getWorld()).getHandle();
        handle = new EntityPlayer(MinecraftServer.getServer(), world, profile, new PlayerInteractManager(world));
        handle.d(getEntityId());
        handle.setBukkitEntity(this);
        new PlayerConnection(MinecraftServer.getServer(), new NetworkManager(), handle);
    }

    @Override
    public EntityPlayer getHandle() {
        return handle;
    }

    /** A packet from this player's client: it passes the handlers of the connection's pipeline. */
    public void receive(Object packet) {
        handle.playerConnection.networkManager.receive(packet);
    }

    /** The client clicks the player entity it was shown under that name, or the entity of that id (attack: left click). */
    public void useEntity(String target, boolean attack) {
        Integer id = handle.playerConnection.networkManager.getSpawnedId(target);
        receive(new PacketPlayInUseEntity(id != null ? id : Integer.parseInt(target), attack ? EnumEntityUseAction.ATTACK : EnumEntityUseAction.INTERACT));
    }

    /** The client finishes the sign editor it was shown last with these lines; false when it was shown none. */
    public boolean updateSign(String[] lines) {
        int[] at = handle.playerConnection.networkManager.getSignEditor();
        if (at == null) return false;
        receive(new PacketPlayInUpdateSign(at[0], at[1], at[2], lines));
        return true;
    }

    @Override
    protected void onMove(Location from, Location to) {
        PacketPlayInFlying packet = new PacketPlayInFlying(to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch(), true);
        boolean moved = from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ();
        boolean turned = from.getYaw() != to.getYaw() || from.getPitch() != to.getPitch();
        for (MovementHandler handler : BattleSpigot.INSTANCE.getMovementHandlers()) {
            if (moved) handler.handleUpdateLocation(this, from, to, packet);
            if (turned) handler.handleUpdateRotation(this, from, to, packet);
        }
    }

    @Override
    public void disguise(String name, String[] skin) {
        undisguise();
        super.disguise(name, skin);
        MinecraftServer.getServer().getPlayerList().disguisePlayerMap.put(name, handle);
    }

    @Override
    public void undisguise() {
        if (isDisguised()) MinecraftServer.getServer().getPlayerList().disguisePlayerMap.remove(getDisguisedName());
        super.undisguise();
    }
}
