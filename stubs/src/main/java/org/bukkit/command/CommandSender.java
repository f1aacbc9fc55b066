// Stand-in for the Bukkit API (not the real server): whoever sends a command.
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    String getName();
    void sendMessage(String message);
    void sendMessage(String[] messages);
    Server getServer();
}
