// Stand-in for the drink command framework (not the real library): holds the providers bound by type (and classifier
// annotation) and the registered command containers, and puts them into the server's command map.
package com.jonahseguin.drink;

import com.jonahseguin.drink.annotation.Sender;
import com.jonahseguin.drink.argument.CommandArg;
import com.jonahseguin.drink.command.DrinkCommandContainer;
import com.jonahseguin.drink.exception.CommandExitMessage;
import com.jonahseguin.drink.parametric.DrinkProvider;
import com.jonahseguin.drink.parametric.binder.DrinkBinder;
import java.lang.annotation.Annotation;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandService {
    private final JavaPlugin plugin;
    private final Map<List<Object>, DrinkProvider<?>> providers = new HashMap<>();
    private final List<DrinkCommandContainer> containers = new ArrayList<>();

    CommandService(JavaPlugin plugin) {
        this.plugin = plugin;
        bindProvider(String.class, null, provider(true, "text", CommandArg::get));
        bindProvider(Integer.class, null, provider(true, "number", a -> Integer.parseInt(a.get())));
        bindProvider(Double.class, null, provider(true, "number", a -> Double.parseDouble(a.get())));
        bindProvider(Boolean.class, null, provider(true, "true|false", a -> {
            if (!a.get().equalsIgnoreCase("true") && !a.get().equalsIgnoreCase("false")) throw new IllegalArgumentException(a.get());
            return Boolean.parseBoolean(a.get());
        }));
        bindProvider(Player.class, null, provider(true, "player", a -> {
            Player player = Bukkit.getPlayer(a.get());
            if (player == null) throw new CommandExitMessage("No player named '" + a.get() + "' is online.");
            return player;
        }));
        bindProvider(CommandSender.class, Sender.class, provider(false, "sender", CommandArg::getSender));
        bindProvider(Player.class, Sender.class, provider(false, "sender", a -> {
            if (!a.isSenderPlayer()) throw new CommandExitMessage("This command can only be used by a player.");
            return a.getSenderAsPlayer();
        }));
    }

    public JavaPlugin getPlugin() {
        return plugin;
    }

    public <T> DrinkBinder<T> bind(Class<T> type) {
        return new DrinkBinder<>(this, type);
    }

    public <T> void bindProvider(Class<T> type, Class<? extends Annotation> classifier, DrinkProvider<T> provider) {
        providers.put(Arrays.asList(type, classifier), provider);
    }

    /** The provider bound to the type with this classifier (null = none), or null. */
    public DrinkProvider<?> getProvider(Class<?> type, Class<? extends Annotation> classifier) {
        return providers.get(Arrays.asList(type, classifier));
    }

    /** Makes a container for the handler's command methods; it reaches the server with registerCommands. */
    public DrinkCommandContainer register(Object handler, String name, String... aliases) {
        DrinkCommandContainer container = new DrinkCommandContainer(this, name, Arrays.asList(aliases));
        container.registerSub(handler);
        containers.add(container);
        return container;
    }

    public void registerCommands() {
        for (DrinkCommandContainer container : containers) {
            Bukkit.getServer().getCommandMap().register(plugin.getName(), container);
        }
    }

    private interface Fn<T> {
        T apply(CommandArg arg) throws CommandExitMessage;
    }

    private static <T> DrinkProvider<T> provider(boolean consumes, String description, Fn<T> fn) {
        return new DrinkProvider<T>() {
            public boolean doesConsumeArgument() { return consumes; }
            public boolean isAsync() { return false; }
            public T provide(CommandArg arg) throws CommandExitMessage { return fn.apply(arg); }
            public String argumentDescription() { return description; }
        };
    }
}
