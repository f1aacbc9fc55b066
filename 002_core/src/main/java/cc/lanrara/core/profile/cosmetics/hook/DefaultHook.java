/*
 * Answers true for every player and cosmetic, so nothing is ever kept from rendering when this
 * hook is in use.
 */
package cc.lanrara.core.profile.cosmetics.hook;

import cc.lanrara.core.profile.cosmetics.Cosmetic;

import org.bukkit.entity.Player;

/**
 * Shows every cosmetic everywhere.
 */
public class DefaultHook implements CosmeticHook {

    @Override
    public boolean canRenderCosmetic(Player player, Cosmetic cosmetic) {
        return true;
    }
}
