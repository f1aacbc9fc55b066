package cc.lanrara.core.profile.cosmetics;

import org.bukkit.entity.Player;

/**
 * A cosmetic that is drawn again on every run of the cosmetic task while it is active.
 */
public interface TickableCosmetic {

    void tick(Player player);
}
