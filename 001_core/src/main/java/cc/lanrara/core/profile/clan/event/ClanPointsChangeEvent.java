/*
 * Bukkit event that announces a change to a clan's points and carries that clan. call() dispatches
 * it through the server's plugin manager, and the static handler list is shared by getHandlers and
 * getHandlerList, as Bukkit requires.
 */
package cc.lanrara.core.profile.clan.event;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.clan.Clan;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class ClanPointsChangeEvent extends Event {

    public HandlerList getHandlers() {
        return handlerList;
    }

    public void call(){
        CorePlugin.getInstance().getServer().getPluginManager().callEvent(this);
    }

    public ClanPointsChangeEvent(Clan clan) {
        this.clan = clan;
    }

    public static HandlerList getHandlerList(){
        return handlerList;
    }

    public Clan getClan(){
        return clan;
    }

    private static HandlerList handlerList = new HandlerList();
    private final Clan clan;

}
