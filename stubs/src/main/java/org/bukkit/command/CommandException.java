// Stand-in for the Bukkit API (not the real server): thrown when a command fails unexpectedly.
package org.bukkit.command;

public class CommandException extends RuntimeException {
    public CommandException(String msg, Throwable cause) { super(msg, cause); }
}
