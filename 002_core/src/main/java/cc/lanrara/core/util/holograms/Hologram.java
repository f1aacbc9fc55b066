/*
 * Contract for a hologram at one location: sending it to players, removing it, editing its lines,
 * and exposing its lines and per-player entity map.
 */
package cc.lanrara.core.util.holograms;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;

public interface Hologram {

    void send();

    void destroy();

    void addLines(String... lines);

    void setLine(int index, Object line);

    List<HologramLine> getLines();

    void setLines(Collection<String> lines);

    Location getLocation();

    Map<UUID, List<Integer>> getEntities();

}
