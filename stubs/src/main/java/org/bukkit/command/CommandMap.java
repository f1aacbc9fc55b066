// Stand-in for the Bukkit API (not the real server): the server's command registry.
package org.bukkit.command;

import java.util.List;

public interface CommandMap {
    void registerAll(String fallbackPrefix, List<Command> commands);
    boolean register(String label, String fallbackPrefix, Command command);
    boolean register(String fallbackPrefix, Command command);
    boolean dispatch(CommandSender sender, String cmdLine) throws CommandException;
    void clearCommands();
    Command getCommand(String name);
    List<String> tabComplete(CommandSender sender, String cmdLine) throws IllegalArgumentException;
}
