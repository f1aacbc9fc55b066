package cc.lanrara.core.kt.tab;

import org.bukkit.entity.Player;

/**
 * Gives the tab list one player should see now.
 */
public interface LayoutProvider {

    TabLayout provide(Player player);
}
