// Stand-in for the drink command framework (not the real library): what a provider gets: the sender and the argument text (null when it consumes none).
package com.jonahseguin.drink.argument;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandArg {
    private final CommandSender sender;
    private final String value;

    public CommandArg(CommandSender sender, String value) {
        this.sender = sender;
        this.value = value;
    }

    public CommandSender getSender() { return sender; }
    public String get() { return value; }
    public boolean isSenderPlayer() { return sender instanceof Player; }
    public Player getSenderAsPlayer() { return (Player) sender; }
}
