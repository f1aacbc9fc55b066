/*
 * Routes an issuer's chat into their open GrantProcedure and drops that procedure when the issuer
 * quits. It also tells players in chat when a grant is applied to them or expires, using the
 * rank's display name.
 */
package cc.lanrara.core.rank.grant.listener;

import cc.lanrara.core.rank.grant.event.GrantAppliedEvent;
import cc.lanrara.core.rank.grant.event.GrantExpireEvent;
import cc.lanrara.core.rank.grant.procedure.GrantProcedure;
import cc.lanrara.core.util.chat.CC;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class GrantListener implements Listener {

    /**
     * The chat of an issuer in a grant procedure answers it and is never shown; LOWEST so the chat
     * listeners that skip cancelled chat never see it.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onChat(AsyncPlayerChatEvent event) {
        GrantProcedure procedure = GrantProcedure.getByPlayer(event.getPlayer());
        if (procedure == null) return;

        event.setCancelled(true);
        // Trimmed so an answer typed with stray spaces still matches the case-insensitive checks
        // in handleText.
        procedure.handleText(event.getMessage().trim());
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        // Without this the procedure would stay in GrantProcedure's static map, keyed by the
        // issuer's UUID, after they leave.
        GrantProcedure procedure = GrantProcedure.getByPlayer(event.getPlayer());
        if (procedure != null) {
            procedure.cancel();
        }
    }

    @EventHandler
    public void onGrantApplied(GrantAppliedEvent event) {
        // Colour is reset to green after the display name, which may carry its own colour codes.
        event.getPlayer().sendMessage(CC.GREEN + "You have been granted the " + event.getGrant().getRank().getDisplayName() + CC.GREEN + " rank.");
    }

    @EventHandler
    public void onGrantExpire(GrantExpireEvent event) {
        event.getPlayer().sendMessage(CC.RED + "Your " + event.getGrant().getRank().getDisplayName() + CC.RED + " rank has expired.");
    }
}
