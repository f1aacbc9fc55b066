package cc.lanrara.core.profile.cosmetics.hook;

import cc.lanrara.core.profile.cosmetics.Cosmetic;

import org.bukkit.entity.Player;

/**
 * Lets another plug-in decide where cosmetics are shown (BattleAPI.setCosmeticHook).
 */
public interface CosmeticHook {

    boolean canRenderCosmetic(Player player, Cosmetic cosmetic);
}
