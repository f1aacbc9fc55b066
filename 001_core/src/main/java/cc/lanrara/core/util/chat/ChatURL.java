package cc.lanrara.core.util.chat;

import net.md_5.bungee.api.chat.ClickEvent;

/**
 * A chat line that shows the hover text and opens the url when clicked.
 */
public class ChatURL extends Clickable {

    public ChatURL(String text, String hover, String url) {
        super(text, hover, new ClickEvent(ClickEvent.Action.OPEN_URL, url));
    }
}
