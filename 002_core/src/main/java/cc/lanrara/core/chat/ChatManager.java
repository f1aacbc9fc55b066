/*
 * Takes over chat delivery. The event is cancelled, each player chosen by the current format is
 * sent a line rendered for them, and the console gets one copy too.
 */
package cc.lanrara.core.chat;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.chat.impl.DefaultChatFormat;

import lombok.Setter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatManager {

    private final BattleAPI api;

    @Setter
    private ChatFormat defaultFormat;

    public ChatManager(BattleAPI api) {
        this.api = api;
        this.defaultFormat = new DefaultChatFormat(api);
    }

    public void onChat(AsyncPlayerChatEvent event) {
        // Reading the format into a local keeps one format for the whole message, even if the
        // setter runs meanwhile.
        ChatFormat f = defaultFormat;
        // Cancelling stops the normal broadcast, so only the lines sent below reach anyone.
        event.setCancelled(true);
        for (Player player : f.getRecipients(event.getPlayer())) {
            player.sendMessage(f.getFormat(event.getPlayer(), event.getMessage(), player));
        }
        Bukkit.getConsoleSender().sendMessage(f.getFormat(event.getPlayer(), event.getMessage(), Bukkit.getConsoleSender()));
    }
}
