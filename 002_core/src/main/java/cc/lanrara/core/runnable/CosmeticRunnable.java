/*
 * Walks every online player on each run and advances their active cosmetics by one step. The
 * profile manager is read once in the constructor, while the cosmetic hook is fetched from the API
 * again for every cosmetic checked, so a hook replaced later is still the one used.
 */
package cc.lanrara.core.runnable;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.ProfileManager;
import cc.lanrara.core.profile.cosmetics.Cosmetic;
import cc.lanrara.core.profile.cosmetics.TickableCosmetic;
import cc.lanrara.core.profile.data.CosmeticData;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class CosmeticRunnable implements Runnable {

    private final BattleAPI api;
    private final ProfileManager profileManager;

    public CosmeticRunnable(BattleAPI api) {
        this.api = api;
        this.profileManager = api.getProfileManager();
    }

    @Override
    public void run() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            Profile profile = profileManager.getProfile(player);

            // Players with no loaded profile have no cosmetic data to read, so they are passed
            // over.
            if (profile == null) continue;

            CosmeticData cosmeticData = profile.getCosmeticData();

            List<Cosmetic> activeCosmetics = cosmeticData.getActiveCosmetics();

            for (Cosmetic cosmetic : activeCosmetics) {
                if (!api.getCosmeticHook().canRenderCosmetic(player, cosmetic)) continue;

                if (cosmetic instanceof TickableCosmetic) {
                    TickableCosmetic tickableCosmetic = (TickableCosmetic) cosmetic;

                    tickableCosmetic.tick(player);
                }
            }
        }
    }
}
