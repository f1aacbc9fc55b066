/*
 * Holds one line of hologram text with a fixed random entity id; building spawn packets is handed
 * to the HologramPacketProvider, which receives this line along with the player and location.
 */
package cc.lanrara.core.util.holograms.impl.text;

import cc.lanrara.core.util.holograms.HologramLine;
import cc.lanrara.core.util.holograms.HologramPacketProvider;

import java.util.concurrent.ThreadLocalRandom;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.Location;
import org.bukkit.entity.Player;

@Getter @Setter
public class TextLine implements HologramLine {

    /**
     * Drawn once per instance from 0 up to Integer.MAX_VALUE minus one, so every spawn of this
     * line uses the same id.
     */
    private final int entityId = ThreadLocalRandom.current().nextInt(Integer.MAX_VALUE);

    private String text;

    public TextLine(String text) {
        this.text = text;
    }

    @Override
    public Packet[] getSpawnPackets(Player player, Location loc, HologramPacketProvider packetProvider) {
        return packetProvider.spawnHologramLocation(player, loc, this);
    }

    @Override
    public Packet[] getDespawnPackets() {
        return new Packet[0];
    }


}
