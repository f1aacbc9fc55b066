/*
 * Abstract chat contract: builds the text each recipient sees and chooses which players receive a
 * sender's message.
 */
package cc.lanrara.core.chat;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class ChatFormat {

    public abstract String getFormat(Player sender, String msg, CommandSender recipient);

    public abstract List<Player> getRecipients(Player sender);
}
