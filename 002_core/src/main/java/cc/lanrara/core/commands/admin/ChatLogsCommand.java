/*
 * Shows a player's stored chat history in one of two forms, chosen by the second argument. "all"
 * fetches every log, formats it as plain lines, uploads it to a paste service and replies with the
 * link. Any other value is read as a page number and fetches one page, which is formatted as
 * coloured chat lines. Both paths reply with a failure message when the lookup returns null or an
 * empty set.
 */
package cc.lanrara.core.commands.admin;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.temp.TempInfoStoreProfile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.HasteBin;
import cc.lanrara.core.util.TimeUtil;
import cc.lanrara.core.util.chat.ChatLog;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import java.io.IOException;
import java.util.Date;
import java.util.Set;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang3.time.DurationFormatUtils;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class ChatLogsCommand {

    private final BattleAPI battleAPI;

    @Command(name = "", desc = "", usage = "<player> [all|<page>]")
    @Require(value = "core.admin")
    public void onCommand(@Sender CommandSender commandSender, TempInfoStoreProfile infoStoreProfile, String pages) {
        if (infoStoreProfile == null) {
            commandSender.sendMessage(ChatColor.RED + "Player not found!");
            return;
        }

        // Only the exact lowercase text "all" selects the paste path; any other text goes to the
        // page-number branch.
        if (pages.equals("all")) {
            Set<ChatLog> chatLogSet = battleAPI.retrieveChatLogs(infoStoreProfile.getUuid());

            if (chatLogSet == null || chatLogSet.isEmpty()) {
                commandSender.sendMessage(CC.RED + "Failed to retrieve logs for " + infoStoreProfile.getName() + ".");
                return;
            }

            commandSender.sendMessage(CC.GRAY + "Creating hastebin...");

            try {
                // The paste content is built by formatLogs, which uses raw timestamps rather than
                // relative ages.
                String url = HasteBin.pasteText(formatLogs(chatLogSet, infoStoreProfile.getName()));

                // Only a player can show clickable components, so any other sender gets the bare
                // URL. A player gets a click-to-open link.
                if (!(commandSender instanceof Player)) {
                    commandSender.sendMessage("Created hastebin at: " + url);
                } else {
                    TextComponent textComponent = new TextComponent(CC.GREEN + "Created hastebin at: " + url);

                    textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));

                    ((Player) commandSender).spigot().sendMessage(textComponent);
                }
            } catch (IOException ioException) {
                // An upload failure is rethrown unchecked with the IOException's text, so the
                // sender gets no reply after "Creating hastebin...".
                throw new RuntimeException("Failed to create hastebin: " + ioException);
            }
        } else {
            int page;

            try {
                // For example, "2" gives page 2 and "abc" gets the error reply; zero and negative
                // numbers are not rejected and are passed on unchanged.
                page = Integer.parseInt(pages);
            } catch (NumberFormatException numberFormatException) {
                commandSender.sendMessage(CC.RED + "Please provide a valid page number.");
                return;
            }

            // The lookup receives 10 along with the parsed page number.
            Set<ChatLog> chatLogSet = battleAPI.retrieveChatLogs(infoStoreProfile.getUuid(), 10, page);

            if (chatLogSet == null || chatLogSet.isEmpty()) {
                commandSender.sendMessage(CC.RED + "Failed to retrieve logs for " + infoStoreProfile.getName() + ".");
                return;
            }

            commandSender.sendMessage(formatLogsChat(chatLogSet));
        }
    }

    /**
     * Builds the entries between two chat bars, in the set's iteration order. Each entry shows the
     * message's age, the message and the server name. The age is now minus the parsed timestamp,
     * formatted by the pattern, so a message sent 2 hours 5 minutes ago reads "0 d 2 h 5 m ago".
     */
    private String formatLogsChat(Set<ChatLog> chatLogSet) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(CC.CHAT_BAR).append("\n");

        for (ChatLog chatLog : chatLogSet) {
            stringBuilder.append(CC.GRAY).append(" \u00bb ").append(CC.YELLOW)
                    .append(DurationFormatUtils.formatDuration(TimeUtil.difference(new Date(),
                            TimeUtil.parseDateTime(chatLog.getCurrentTime())), "d 'd' H 'h' m 'm ago'"))
                    .append(CC.GRAY).append(": ").append(CC.WHITE).append(chatLog.getChatMessage())
                    .append(CC.GRAY).append(" @ ").append(CC.YELLOW).append(chatLog.getServerName()).append("\n");
        }

        stringBuilder.append(CC.CHAT_BAR).append("\n");
        return stringBuilder.toString();
    }

    /**
     * Builds one uncoloured line per log for the paste, in set iteration order, with the timestamp
     * string as stored, e.g. At <time> on "hub" Steve said: hi.
     */
    private String formatLogs(Set<ChatLog> chatLogSet, String name) {
        StringBuilder stringBuilder = new StringBuilder();

        for (ChatLog log : chatLogSet) {
            stringBuilder.append("At ").append(log.getCurrentTime()).append(" on \"").append(log.getServerName())
                    .append("\" ").append(name)
                    .append(" said: ").append(log.getChatMessage()).append("\n");
        }

        return stringBuilder.toString();
    }

    public ChatLogsCommand(BattleAPI battleAPI) {
        this.battleAPI = battleAPI;
    }

}
