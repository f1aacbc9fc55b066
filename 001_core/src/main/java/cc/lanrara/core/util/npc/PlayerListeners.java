/*
 * Runs the clicked NPC's command as the clicking player. When cmdcooldown is set, a three-second
 * cooldown per player applies. The click action is not read, so left and right clicks behave the
 * same.
 */
package cc.lanrara.core.util.npc;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PlayerListeners implements Listener {

    /**
     * Player name to the time in milliseconds until which clicks are ignored; shared by every NPC
     * and never cleared here.
     */
    private static final Map<String, Long> cooldown = new HashMap<>();


    @EventHandler
    public void onInteractNPC(NPCInteractionEvent event) {
        final Player player = event.getPlayer();
        final NPCEntity npcEntity = event.getNpcEntity();
        if (!npcEntity.isCmdcooldown()) {
            player.performCommand(npcEntity.getCommand());
            return;
        }
        // A click at t=1000 stores 4000, so a click at 3500 is ignored and one at 4000 runs again,
        // because 4000 > 4000 is false.
        if (cooldown.containsKey(player.getName()) && (cooldown.get(player.getName()) > System.currentTimeMillis())) {
            return;
        }
        player.performCommand(npcEntity.getCommand());
        cooldown.put(player.getName(), System.currentTimeMillis() + 3000);
    }

}
