/*
 * Makes one hologram line visible to one player by building server packets by hand and sending
 * them over the player's connection. The packets' private fields are filled by reflection. Each
 * block catches and prints its own exceptions, so the later packets are still built. A living
 * entity carries the text as metadata, a second entity with id entityId + 1 is spawned at nearly
 * the same height, and an attach packet then links the two.
 */
package cc.lanrara.core.util.holograms.packets.v1_7;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.holograms.HologramLine;
import cc.lanrara.core.util.holograms.packets.HologramPacketProvider;

import java.lang.reflect.Field;

import net.minecraft.server.v1_7_R4.DataWatcher;
import net.minecraft.server.v1_7_R4.MathHelper;
import net.minecraft.server.v1_7_R4.PacketPlayOutAttachEntity;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_7_R4.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_7_R4.PacketPlayOutSpawnEntityLiving;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Minecraft17HologramPacketProvider implements HologramPacketProvider {

    @Override
    public void spawnHologramLocation(Player player, Location location, HologramLine line) {

        // The skull takes id entityId + 1, so the attach packet can name it as the vehicle without
        // a second stored id. Coordinates are stored as floor(value * 32); with y = 64, its y
        // field is floor((64 - 0.13 + 55) * 32) = floor(3803.84) = 3803.
        PacketPlayOutSpawnEntity skull = new PacketPlayOutSpawnEntity();
        try {

            Field idField = PacketPlayOutSpawnEntity.class.getDeclaredField("a");
            idField.setAccessible(true);
            idField.set(skull, line.getEntityId() + 1);

            Field xField = PacketPlayOutSpawnEntity.class.getDeclaredField("b");
            xField.setAccessible(true);
            xField.set(skull, MathHelper.floor(location.getX() * 32D));

            Field yField = PacketPlayOutSpawnEntity.class.getDeclaredField("c");
            yField.setAccessible(true);
            yField.set(skull, MathHelper.floor((location.getY() - 0.13D + 55D) * 32D));

            Field zField = PacketPlayOutSpawnEntity.class.getDeclaredField("d");
            zField.setAccessible(true);
            zField.set(skull, MathHelper.floor(location.getZ() * 32D));

            Field typeField = PacketPlayOutSpawnEntity.class.getDeclaredField("j");
            typeField.setAccessible(true);
            typeField.set(skull, 66);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Links the living entity (passenger, entityId) to the skull (vehicle, entityId + 1). Both
        // ids must already exist on the client, which is why the spawn packets are sent before
        // this one.
        PacketPlayOutAttachEntity attach = new PacketPlayOutAttachEntity();
        try {
            Field passengerField = PacketPlayOutAttachEntity.class.getDeclaredField("b");
            passengerField.setAccessible(true);
            passengerField.set(attach, line.getEntityId());

            Field vehicleField = PacketPlayOutAttachEntity.class.getDeclaredField("c");
            vehicleField.setAccessible(true);
            vehicleField.set(attach, line.getEntityId() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        PacketPlayOutEntityTeleport teleport = new PacketPlayOutEntityTeleport();
        try {
            Field idField = PacketPlayOutEntityTeleport.class.getDeclaredField("a");
            idField.setAccessible(true);
            idField.set(teleport, line.getEntityId());
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        try {
            Field xField = PacketPlayOutEntityTeleport.class.getDeclaredField("b");
            xField.setAccessible(true);
            xField.set(teleport, MathHelper.floor(location.getX() * 32.0D));

            Field yField = PacketPlayOutEntityTeleport.class.getDeclaredField("c");
            yField.setAccessible(true);
            yField.set(teleport, MathHelper.floor(location.getY() * 32.0D));

            Field zField = PacketPlayOutEntityTeleport.class.getDeclaredField("d");
            zField.setAccessible(true);
            zField.set(teleport, MathHelper.floor(location.getZ() * 32.0D));

            Field groundField = PacketPlayOutEntityTeleport.class.getDeclaredField("onGround");
            groundField.setAccessible(true);
            groundField.set(teleport, true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // The living entity carrying the text uses the line's base id. With y = 64, its y field is
        // floor((64 + 55) * 32) = 3808, five fixed-point steps above the skull's 3803.
        PacketPlayOutSpawnEntityLiving horse = new PacketPlayOutSpawnEntityLiving();
        horse.a = line.getEntityId();

        try {

            Field typeField = PacketPlayOutSpawnEntityLiving.class.getDeclaredField("b");
            typeField.setAccessible(true);
            typeField.set(horse, 100);

            Field xField = PacketPlayOutSpawnEntityLiving.class.getDeclaredField("c");
            xField.setAccessible(true);
            xField.set(horse, MathHelper.floor(location.getX() * 32.0D));

            Field yField = PacketPlayOutSpawnEntityLiving.class.getDeclaredField("d");
            yField.setAccessible(true);
            yField.set(horse, MathHelper.floor((location.getY() + 55.0D) * 32.0D));

            Field zField = PacketPlayOutSpawnEntityLiving.class.getDeclaredField("e");
            zField.setAccessible(true);
            zField.set(horse, MathHelper.floor(location.getZ() * 32.0D));

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // This metadata goes into the spawn packet; index 10 receives the text after CC.translate.
        DataWatcher watcher = new DataWatcher(null);
        watcher.a(0, (byte) 0);
        watcher.a(1, (short) 300);
        watcher.a(10, CC.translate(line.getText()));

        // Index 11 is 1 only when the text is non-empty, still has characters after stripColor,
        // and is not "&7", "&f" or "[spacer]" in any letter case. For example, "&aShop" gives 1,
        // while "" or "[SPACER]" give 0. stripColor removes only section-sign colour codes, so the
        // raw ampersand forms are tested separately. A null text throws here.
        watcher.a(11, (byte) (!ChatColor.stripColor(line.getText()).isEmpty() && !line.getText().isEmpty()
                && !line.getText().equalsIgnoreCase("&7") && !line.getText().equalsIgnoreCase("&f")
                && !line.getText().equalsIgnoreCase("[spacer]") ? 1 : 0)); // Modify this if you wish to change spacers.

        watcher.a(12, -1700000);

        try {
            // Storing the watcher in the spawn packet makes the name and flags arrive together
            // with the entity instead of in a later update.
            Field metadataField = PacketPlayOutSpawnEntityLiving.class.getDeclaredField("l");
            metadataField.setAccessible(true);
            metadataField.set(horse, watcher);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(horse);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(skull);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(attach);
    }
}
