/*
 * Bukkit event raised around a player and a clan, whose listeners can switch on allowBypass and
 * set extraSlots. Both values start as false and 0. The handler list is static and shared, as
 * Bukkit requires.
 */
package cc.lanrara.core.profile.clan.event;

import cc.lanrara.core.profile.clan.Clan;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class FullClanBypassEvent extends Event {

    public HandlerList getHandlers() {
        return handlerList;
    }

    public FullClanBypassEvent(Player player, Clan clan) {
        this.player = player;
        this.clan = clan;
    }

    public Player getPlayer() {
        return this.player;
    }

    public Clan getClan() {
        return this.clan;
    }

    public boolean isAllowBypass() {
        return this.allowBypass;
    }

    public int getExtraSlots() {
        return this.extraSlots;
    }

    public static HandlerList getHandlerList(){
        return handlerList;
    }

    public void setAllowBypass(boolean allowBypass) {
        this.allowBypass = allowBypass;
    }

    public void setExtraSlots(int extraSlots) {
        this.extraSlots = extraSlots;
    }

    private static HandlerList handlerList = new HandlerList();
    private final Player player;
    private final Clan clan;
    private boolean allowBypass = false;
    private int extraSlots = 0;

}
