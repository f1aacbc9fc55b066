/*
 * Names a fixed set of particle kinds by protocol string. display builds one world-particles
 * packet and sends that same packet object to each nearby player the predicate accepts.
 */
package cc.lanrara.core.util.trail;

import java.util.function.Predicate;

import lombok.Getter;

import net.minecraft.server.v1_7_R4.PacketPlayOutWorldParticles;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Particles by their 1.7 protocol name, shown with the world particles packet.
 */
@Getter
public enum ParticleEffect {

    CLOUD("cloud"),
    CRIT("crit"),
    EXPLOSION_NORMAL("explode"),
    FIREWORKS_SPARK("fireworksSpark"),
    FLAME("flame"),
    HEART("heart"),
    NOTE("note"),
    REDSTONE("reddust"),
    SLIME("slime"),
    SMOKE_NORMAL("smoke"),
    SNOWBALL("snowballpoof"),
    SPELL_WITCH("witchMagic"),
    TOWN_AURA("townaura"),
    VILLAGER_ANGRY("angryVillager"),
    VILLAGER_HAPPY("happyVillager"),
    WATER_SPLASH("splash");

    /**
     * The protocol string written into the packet, read with the Lombok getter getName, which is
     * separate from the constant's name().
     */
    private final String name;

    ParticleEffect(String name) {
        this.name = name;
    }

    /**
     * Sends amount particles spread by the offsets around center to every player of its world
     * within range blocks whom shown accepts.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range, Predicate<Player> shown) {
        // The centre coordinates are narrowed to float because the packet carries floats; offsets,
        // speed and amount go in as given.
        PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(name, (float) center.getX(), (float) center.getY(), (float) center.getZ(),
                offsetX, offsetY, offsetZ, speed, amount);
        for (Player player : Bukkit.getOnlinePlayers()) {
            // The world check comes first, since Bukkit's distanceSquared throws for locations in
            // different worlds. Comparing against range squared avoids a square root: range 16
            // accepts up to 256. The predicate is only asked about players already in range.
            if (player.getWorld().equals(center.getWorld()) && player.getLocation().distanceSquared(center) <= range * range && shown.test(player)) {
                ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
            }
        }
    }
}
