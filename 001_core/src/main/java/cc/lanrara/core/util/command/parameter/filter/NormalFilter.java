/*
 * Checks a command argument against the chat filter's word list before the command runs. When a
 * word matches, the sender is told and null is returned, and a null result stops the command.
 */
package cc.lanrara.core.util.command.parameter.filter;

import cc.lanrara.core.rank.RankListeners;
import cc.lanrara.core.util.command.param.ParameterType;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

/**
 * A String argument that may not contain a word of the chat filter.
 */
public class NormalFilter implements ParameterType<String> {
    @Override
    public String transform(CommandSender sender, String value) {
        for (String word : RankListeners.getFilteredWords()) {
            // Only the argument is lower-cased, so filter words match only when they are stored in
            // lower case. This is a substring test, so a filtered word inside a longer word also
            // rejects the argument.
            if (value.toLowerCase().contains(word)) {
                sender.sendMessage(ChatColor.RED + "That contains a filtered word.");
                return null;
            }
        }
        return value;
    }
}
