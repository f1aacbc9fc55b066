/*
 * On each player join, replays every registered name-tag team packet to that player through
 * NameTagManager.setup(Player); NameTagManager registers this listener from its constructor.
 */
package cc.lanrara.core.util.nametags;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class NameTagListener implements Listener {

    private final NameTagManager nameTagManager;

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        this.nameTagManager.setup(event.getPlayer());
    }

    public NameTagManager getNameTagManager() {
        return this.nameTagManager;
    }

    public NameTagListener(NameTagManager nameTagManager) {
        this.nameTagManager = nameTagManager;
    }

}
