/*
 * Shows fake-player NPCs to each viewer separately by sending 1.7 packets straight to that
 * viewer's connection, without adding the entity to the world. Each NPCEntity registers itself by
 * name in a static map when constructed. spawn builds a fresh EntityPlayer with its own profile
 * per viewer, records it in entities, and when shownametag is false also records a riding
 * invisible bat in bats. destroy sends destroy packets and clears both per-viewer entries, and
 * getByID maps a clicked entity id back to its NPCEntity. The nested NPC keeps the per-viewer id,
 * handle and tab-list packets.
 */
package cc.lanrara.core.util.npc;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.FaceEmotes;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.server.v1_7_R4.DataWatcher;
import net.minecraft.server.v1_7_R4.EntityBat;
import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.MinecraftServer;
import net.minecraft.server.v1_7_R4.PacketPlayOutAnimation;
import net.minecraft.server.v1_7_R4.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityLook;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_7_R4.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_7_R4.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_7_R4.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_7_R4.PlayerConnection;
import net.minecraft.server.v1_7_R4.PlayerInteractManager;
import net.minecraft.util.com.mojang.authlib.GameProfile;
import net.minecraft.util.com.mojang.authlib.properties.Property;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_7_R4.inventory.CraftItemStack;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class NPCEntity {

    @Getter
    public static Map<String, NPCEntity> npcs = Maps.newHashMap();

    @Getter
    public final String name;
    @Getter @Setter
    private Map<UUID, NPC> entities = Maps.newHashMap();
    @Getter @Setter
    private Map<UUID, Integer> bats = Maps.newHashMap();
    @Getter @Setter
    private String texture;
    @Getter @Setter
    private String signature;
    @Getter @Setter
    private String servertype;
    @Getter @Setter
    private boolean shownametag;
    @Getter @Setter
    private boolean cmdcooldown;
    @Getter @Setter
    private String command;
    @Getter @Setter
    private Location location;
    @Getter @Setter
    private ItemStack helmet;
    @Getter @Setter
    private ItemStack chest;
    @Getter @Setter
    private ItemStack legs;
    @Getter @Setter
    private ItemStack boots;
    @Getter @Setter
    private ItemStack hand;
    @Getter @Setter
    private Field team_name;
    @Getter @Setter
    private Field team_display;
    @Getter @Setter
    private Field team_prefix;
    @Getter @Setter
    private Field team_suffix;
    @Getter @Setter
    private Field team_players;
    @Getter @Setter
    private Field team_mode;
    @Getter @Setter
    private Field team_color;
    @Getter @Setter
    private Field team_nametag;

    public NPCEntity(String name) {
        this.name = name;
        setShownametag(false);
        setServertype(CorePlugin.getInstance().getServerType().name());
        npcs.put(this.name, this);
    }

    public static NPCEntity getByName(String name) {
        return npcs.get(name);
    }

    /**
     * Entity ids differ per viewer, so the viewer's UUID picks which spawned copy to compare;
     * returns null when no NPC matches.
     */
    public static NPCEntity getByID(Player player, int id) {
        for (Map.Entry<String, NPCEntity> entry : npcs.entrySet()) {
            NPCEntity npcEntity = entry.getValue();

            if (npcEntity.getEntities().containsKey(player.getUniqueId())) {
                if (npcEntity.getEntities().get(player.getUniqueId()).getId() == id)
                    return npcEntity;
            }
        }

        return null;
    }

    public void spawn(Player player) {
        // An entry in either map counts as already spawned, so destroy must run before the viewer
        // can be shown this NPC again.
        if (bats.containsKey(player.getUniqueId())) {
            return;
        }
        if (entities.containsKey(player.getUniqueId())) {
            return;
        }

        CraftPlayer playerCp = ((CraftPlayer) player);
        EntityPlayer playerEp = playerCp.getHandle();
        PlayerConnection playerCn = playerEp.playerConnection;
        // Without a location nothing is sent or recorded for this viewer.
        if (location == null) {
            return;
        }

        // A random UUID per spawn makes each viewer's copy a separate profile.
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);

        profile.getProperties().removeAll("textures");
        // With no stored texture, or a texture without a signature, while the viewer has a textures
        // property, the viewer's own skin is copied onto the NPC.
        if ((texture == null || signature == null) && !((CraftPlayer)player).getHandle().getProfile().getProperties().get("textures").isEmpty()) {
            Property property = ((CraftPlayer) player).getHandle().getProfile().getProperties().get("textures").iterator().next();
            profile.getProperties().put("textures", new Property("textures", property.getValue(), property.getSignature()));
        } else if (texture != null) {
            profile.getProperties().put("textures", new Property("textures", texture, signature));
        }

        EntityPlayer entityPlayer = new EntityPlayer(MinecraftServer.getServer(), ((CraftWorld) location.getWorld()).getHandle(), profile, new PlayerInteractManager(((CraftWorld) location.getWorld()).getHandle()));
        // Both tab-list packets are built now: the add goes out before the spawn packet and the
        // remove is sent by the delayed task below.
        PacketPlayOutPlayerInfo addPacket = PacketPlayOutPlayerInfo.addPlayer(entityPlayer);
        PacketPlayOutPlayerInfo removePacket = PacketPlayOutPlayerInfo.removePlayer(entityPlayer);
        PacketPlayOutAnimation hitPacket = new PacketPlayOutAnimation(entityPlayer, 0);
        entityPlayer.setPosition(location.getX(), location.getY(), location.getZ());
        DataWatcher watcher = entityPlayer.getDataWatcher();

        watcher.watch(10, (byte) 127);
        entityPlayer.d(entityPlayer.getId());

        playerCn.sendPacket(new PacketPlayOutEntityMetadata(entityPlayer.getId(), watcher, true));
        playerCn.sendPacket(addPacket);
        playerCn.sendPacket(new PacketPlayOutNamedEntitySpawn(entityPlayer));

        List<PacketPlayOutEntityEquipment> entityEquipments = Lists.newArrayList();

        if (hand != null) {
            // Slots used are 0 hand, 4 helmet, 3 chest, 2 legs and 1 boots; null pieces send no
            // packet.
            entityEquipments.add(new PacketPlayOutEntityEquipment(entityPlayer.getId(), 0, CraftItemStack.asNMSCopy(hand)));
        }

        if (helmet != null) {
            entityEquipments.add(new PacketPlayOutEntityEquipment(entityPlayer.getId(), 4, CraftItemStack.asNMSCopy(helmet)));
        }

        if (chest != null) {
            entityEquipments.add(new PacketPlayOutEntityEquipment(entityPlayer.getId(), 3, CraftItemStack.asNMSCopy(chest)));
        }

        if (legs != null) {
            entityEquipments.add(new PacketPlayOutEntityEquipment(entityPlayer.getId(), 2, CraftItemStack.asNMSCopy(legs)));
        }

        if (boots != null) {
            entityEquipments.add(new PacketPlayOutEntityEquipment(entityPlayer.getId(), 1, CraftItemStack.asNMSCopy(boots)));
        }

        entityEquipments.forEach(playerCn::sendPacket);

        // Recording happens before the look and bat packets, so getByID can resolve this viewer's
        // copy from here on.
        entities.put(player.getUniqueId(), new NPC(this, entityPlayer.getId(), entityPlayer, addPacket, removePacket));

        // Yaw and pitch go through getCompressedAngle before the byte cast.
        PacketPlayOutEntityLook look = new PacketPlayOutEntityLook(entityPlayer.getId(), (byte) getCompressedAngle(location.getYaw()), (byte) getCompressedAngle(location.getPitch()), true);
        playerEp.playerConnection.sendPacket(look);
        PacketPlayOutEntityHeadRotation headRotation = new PacketPlayOutEntityHeadRotation(entityPlayer, (byte) getCompressedAngle(location.getYaw()));
        playerEp.playerConnection.sendPacket(headRotation);

        // With shownametag false, a bat with an empty, visible custom name is spawned invisible
        // and attached so that it rides the NPC.
        if (!shownametag) {
            final EntityBat bat = new EntityBat(((CraftWorld) player.getWorld()).getHandle());

            bat.setCustomName("");
            bat.setCustomNameVisible(true);
            bat.setInvisible(true);
            bat.setPosition(location.getX(), location.getY(), location.getZ());
            bat.persistent = true;

            playerCn.sendPacket(new PacketPlayOutSpawnEntityLiving(bat));
            bat.mount(entityPlayer);
            playerCn.sendPacket(new PacketPlayOutAttachEntity(0, bat, entityPlayer));

            // The bat is keyed by the viewer's handle UUID, which is the same UUID destroy and
            // NPCTask use.
            bats.put(playerEp.getUniqueID(), bat.getId());
        }

        // Five ticks later, off the main thread, the viewer gets a swing animation (type 0) and
        // the tab-list remove packet.
        new BukkitRunnable()
        {
            @Override
            public void run() {
                if (player == null) return;
                playerCn.sendPacket(hitPacket);
                playerCn.sendPacket(removePacket);
            }
        }.runTaskLaterAsynchronously(CorePlugin.getInstance(), 5L);
    }

    /**
     * Each entry is taken out by remove, so a second call for the same viewer sends nothing.
     */
    public void destroy(Player player) {
        if (bats.containsKey(player.getUniqueId())) {
            CraftPlayer playerCp = ((CraftPlayer) player);
            EntityPlayer playerEp = playerCp.getHandle();

            PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(new int[]{bats.remove(player.getUniqueId())});
            playerEp.playerConnection.sendPacket(destroy);
        }
        if (entities.containsKey(player.getUniqueId())) {
            CraftPlayer playerCp = ((CraftPlayer) player);
            EntityPlayer playerEp = playerCp.getHandle();

            PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(new int[]{entities.remove(player.getUniqueId()).getId()});
            playerEp.playerConnection.sendPacket(destroy);
        }
    }

    protected int getCompressedAngle(float value) {
        // Maps degrees to 256 steps: yaw 90 gives 64 and 180 gives 128; 270 gives 192, which the
        // byte cast turns into -64.
        return (int) (value * 256.0F / 360.0F);
    }

    public void setLocation(Location loc) {
        this.location = loc;
    }

    public void setSkinowner(UUID uuid) {
        // Index 0 of the returned array becomes the texture and index 1 the signature; a null
        // result keeps the current skin.
        String[] skin = FaceEmotes.getFromUUID(uuid);
        if (skin == null) return;
        setTexture(skin[0]);
        setSignature(skin[1]);
    }

    /**
     * A non-static inner class, so each NPC also holds an implicit reference to its NPCEntity; the
     * boxed id is unboxed in the comparison in getByID.
     */
    public class NPC {

        @Getter @Setter
        NPCEntity entity;
        @Getter @Setter
        Integer id;
        @Getter @Setter
        EntityPlayer entityPlayer;
        @Getter @Setter
        PacketPlayOutPlayerInfo addPacket;
        @Getter @Setter
        PacketPlayOutPlayerInfo removePacket;

        public NPC(NPCEntity entity, Integer id, EntityPlayer entityPlayer, PacketPlayOutPlayerInfo addPacket, PacketPlayOutPlayerInfo removePacket) {
            this.entity = entity;
            this.id = id;
            this.entityPlayer = entityPlayer;
            this.addPacket = addPacket;
            this.removePacket = removePacket;
        }

    }

}
