/*
 * Shows one hologram line to one player as a single spawned living entity whose metadata holds the
 * text, followed by a teleport to the same position. Packet fields are private and are set by
 * reflection.
 */
package cc.lanrara.core.util.holograms.packets.v1_8;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.holograms.HologramLine;
import cc.lanrara.core.util.holograms.packets.HologramPacketProvider;

import java.lang.reflect.Field;

import net.minecraft.server.v1_7_R4.DataWatcher;
import net.minecraft.server.v1_7_R4.MathHelper;
import net.minecraft.server.v1_7_R4.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_7_R4.PacketPlayOutSpawnEntityLiving;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Minecraft18HologramPacketProvider implements HologramPacketProvider {

    @Override
    public void spawnHologramLocation(Player player, Location location, HologramLine line) {
        // Built before the spawn packet because the spawn packet copies this packet's b, c and d
        // values. With y = 64, the y field is floor((64 - 2.0) * 32) = 1984.
        PacketPlayOutEntityTeleport teleport = new PacketPlayOutEntityTeleport();

        try {
            Field field = teleport.getClass().getDeclaredField("a");
            field.setAccessible(true);
            field.set(teleport, line.getEntityId());

            field = teleport.getClass().getDeclaredField("b");
            field.setAccessible(true);
            field.set(teleport, MathHelper.floor(location.getX() * 32.0D));

            field = teleport.getClass().getDeclaredField("c");
            field.setAccessible(true);
            field.set(teleport, MathHelper.floor((location.getY() - 2.0) * 32.0D));

            field = teleport.getClass().getDeclaredField("d");
            field.setAccessible(true);
            field.set(teleport, MathHelper.floor(location.getZ() * 32.0D));

            field = teleport.getClass().getDeclaredField("g");
            field.setAccessible(true);
            field.set(teleport, true);
        } catch (Exception e) {

        }

        // Because it reuses the teleport's fixed-point coordinates, the spawn and the teleport
        // place the entity at the same point, 2 blocks below the given location.
        PacketPlayOutSpawnEntityLiving armorStand = new PacketPlayOutSpawnEntityLiving();
        armorStand.a = line.getEntityId();

        try {
            Field field = armorStand.getClass().getDeclaredField("b");
            field.setAccessible(true);
            field.set(armorStand, 30);

            field = armorStand.getClass().getDeclaredField("c");
            field.setAccessible(true);
            field.set(armorStand, teleport.b);

            field = armorStand.getClass().getDeclaredField("d");
            field.setAccessible(true);
            field.set(armorStand, teleport.c);

            field = armorStand.getClass().getDeclaredField("e");
            field.setAccessible(true);
            field.set(armorStand, teleport.d);
        } catch (Exception e) {

        }

        // Index 0 and index 10 take fixed flag bytes, and index 2 carries the text after
        // CC.translate.
        DataWatcher watcher = new DataWatcher(null);
        watcher.a(0, (byte) 0x20);
        watcher.a(2, CC.translate(line.getText()));
        // Index 3 follows the same rule as index 11 in Minecraft17HologramPacketProvider: it is 0
        // for empty text, text with no characters after stripColor, or "&7", "&f" or "[spacer]",
        // and 1 otherwise.
        watcher.a(3, (byte) (!ChatColor.stripColor(line.getText()).isEmpty() && !line.getText().isEmpty()
                && !line.getText().equalsIgnoreCase("&7") && !line.getText().equalsIgnoreCase("&f")
                && !line.getText().equalsIgnoreCase("[spacer]") ? 1 : 0));
        watcher.a(10, (byte) 0x42);

        try {
            // The watcher is placed in the spawn packet so the name and flags arrive together with
            // the entity.
            Field field = armorStand.getClass().getDeclaredField("l");
            field.setAccessible(true);
            field.set(armorStand, watcher);
        } catch (Exception e) {

        }

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(armorStand);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(teleport);
    }
}
