// Stand-in for the drink command framework (not the real library): one command in the server's command map (name and
// aliases); runs its root "" method, or the sub-command named by the first argument.
package com.jonahseguin.drink.command;

import com.jonahseguin.drink.CommandService;
import com.jonahseguin.drink.exception.CommandExitMessage;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginIdentifiableCommand;
import org.bukkit.plugin.Plugin;

public class DrinkCommandContainer extends Command implements PluginIdentifiableCommand {
    private final CommandService service;
    private final Map<String, DrinkCommand> commands = new LinkedHashMap<>();

    public DrinkCommandContainer(CommandService service, String name, List<String> aliases) {
        super(name, "", "/" + name, aliases);
        this.service = service;
    }

    /** Adds every @Command method of the handler under its name and aliases ("" = the root). */
    public DrinkCommandContainer registerSub(Object handler) {
        for (Method method : handler.getClass().getMethods()) {
            if (!method.isAnnotationPresent(com.jonahseguin.drink.annotation.Command.class)) continue;
            DrinkCommand command = new DrinkCommand(service, handler, method);
            commands.put(command.getName().toLowerCase(), command);
            for (String alias : command.getAliases()) commands.put(alias.toLowerCase(), command);
            if (command.getName().isEmpty()) setDescription(method.getAnnotation(com.jonahseguin.drink.annotation.Command.class).desc());
        }
        return this;
    }

    @Override
    public Plugin getPlugin() {
        return service.getPlugin();
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] rawArgs) {
        List<String> args = new ArrayList<>(Arrays.asList(rawArgs));
        args.removeIf(String::isEmpty);
        DrinkCommand command = args.isEmpty() ? null : commands.get(args.get(0).toLowerCase());
        String shown = label;
        if (command != null && !command.getName().isEmpty()) {
            shown = label + " " + args.remove(0);
        } else {
            command = commands.get("");
        }
        if (command == null) {
            for (DrinkCommand sub : new LinkedHashSet<>(commands.values()))
                sender.sendMessage(ChatColor.RED + "/" + label + " " + sub.getName() + " " + sub.getUsage());
            return true;
        }
        if (command.getPermission() != null && !sender.hasPermission(command.getPermission())) {
            sender.sendMessage(ChatColor.RED + "You do not have permission to perform this command.");
            return true;
        }
        DrinkCommand target = command;
        String usage = ChatColor.RED + "Usage: /" + shown + " " + command.getUsage();
        Runnable run = () -> {
            try {
                Object[] values = target.parse(sender, args);
                if (target.isAsync()) Bukkit.getScheduler().runTask(getPlugin(), () -> target.invoke(sender, values));
                else target.invoke(sender, values);
            } catch (CommandExitMessage e) {
                sender.sendMessage(ChatColor.RED + e.getMessage());
            } catch (IllegalArgumentException e) {
                sender.sendMessage(usage.trim());
            }
        };
        if (command.isAsync()) Bukkit.getScheduler().runTaskAsynchronously(getPlugin(), run);
        else run.run();
        return true;
    }
}
