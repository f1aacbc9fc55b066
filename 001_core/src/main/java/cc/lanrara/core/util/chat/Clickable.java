/*
 * Builds one chat component at construction, with the hover text and the click action attached,
 * and sendToPlayer sends that same component through the Spigot chat API. It can be sent any
 * number of times.
 */
package cc.lanrara.core.util.chat;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

/**
 * A chat line that shows the hover text and runs the command when clicked. '&' codes are
 * translated.
 */
public class Clickable {

    protected final TextComponent component;

    public Clickable(String text, String hover, String command) {
        this(text, hover, new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
    }

    protected Clickable(String text, String hover, ClickEvent click) {
        // The legacy text becomes several pieces, and they are wrapped in one parent so the hover
        // and click set below sit on the component that holds the whole line.
        component = new TextComponent(TextComponent.fromLegacyText(CC.translate(text)));
        component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(CC.translate(hover)).create()));
        component.setClickEvent(click);
    }

    public void sendToPlayer(Player player) {
        player.spigot().sendMessage(component);
    }
}
