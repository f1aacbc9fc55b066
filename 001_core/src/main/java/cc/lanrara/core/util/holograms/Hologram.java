/*
 * Contract for multi-line text shown at a location, with line editing, send and destroy calls, and
 * a map from UUID to integer lists.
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

    void setLine(int index, String text);

    void setLines(Collection<String> lines);

    List<String> getLines();

    Location getLocation();

    Map<UUID, List<Integer>> getEntities();

}
