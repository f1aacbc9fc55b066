package cc.lanrara.core.kt.nametag;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;

import org.bukkit.entity.Player;

/**
 * Decides the name tag one player sees above another. The provider with the highest weight that
 * gives a tag wins.
 */
@Getter
public abstract class NametagProvider {

    /**
     * One NametagInfo (and so one team) per distinct prefix and suffix.
     */
    private static final Map<String, NametagInfo> NAMETAGS = new ConcurrentHashMap<>();

    private final String name;
    private final int weight;

    public NametagProvider(String name, int weight) {
        this.name = name;
        this.weight = weight;
    }

    public abstract NametagInfo fetchNametag(Player toRefresh, Player refreshFor);

    public static NametagInfo createNametag(String prefix, String suffix) {
        return NAMETAGS.computeIfAbsent(prefix + '\u0000' + suffix, key -> new NametagInfo("nt" + NAMETAGS.size(), prefix, suffix));
    }
}
