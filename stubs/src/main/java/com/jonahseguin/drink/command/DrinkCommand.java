// Stand-in for the drink command framework (not the real library): one @Command method with the provider of each
// parameter, resolved when it is registered; turns argument text into the method's values and calls it.
package com.jonahseguin.drink.command;

import com.jonahseguin.drink.CommandService;
import com.jonahseguin.drink.annotation.*;
import com.jonahseguin.drink.argument.CommandArg;
import com.jonahseguin.drink.exception.CommandExitMessage;
import com.jonahseguin.drink.parametric.DrinkProvider;
import java.lang.annotation.Annotation;
import java.lang.invoke.MethodType;
import java.lang.reflect.*;
import java.util.*;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class DrinkCommand {
    private final Object handler;
    private final Method method;
    private final Command command;
    private final String permission;
    private final DrinkProvider<?>[] providers;
    private final Annotation[][] annotations;
    private final boolean async;

    DrinkCommand(CommandService service, Object handler, Method method) {
        this.handler = handler;
        this.method = method;
        this.command = method.getAnnotation(Command.class);
        Require require = method.getAnnotation(Require.class);
        this.permission = require == null ? null : require.value();
        this.annotations = method.getParameterAnnotations();
        this.providers = new DrinkProvider<?>[annotations.length];
        boolean async = false;
        for (int i = 0; i < providers.length; i++) {
            Class<?> type = MethodType.methodType(method.getParameterTypes()[i]).wrap().returnType();
            if (find(i, Flag.class) != null) continue;
            for (Annotation a : annotations[i]) {
                if (providers[i] == null) providers[i] = service.getProvider(type, a.annotationType());
            }
            if (providers[i] == null) providers[i] = service.getProvider(type, null);
            if (providers[i] == null) throw new IllegalStateException("No provider bound for " + type.getName() + " in " + method);
            async |= providers[i].isAsync();
        }
        this.async = async;
    }

    public String getName() { return command.name(); }
    public String[] getAliases() { return command.aliases(); }
    public String getPermission() { return permission; }
    public boolean isAsync() { return async; }

    private <A extends Annotation> A find(int index, Class<A> type) {
        for (Annotation a : annotations[index]) if (type.isInstance(a)) return type.cast(a);
        return null;
    }

    /** The usage text after the label: the annotation's, else one made from the parameters. */
    public String getUsage() {
        if (!command.usage().isEmpty()) return command.usage();
        StringJoiner usage = new StringJoiner(" ");
        for (int i = 0; i < providers.length; i++) {
            Flag flag = find(i, Flag.class);
            if (flag != null) usage.add("[-" + flag.value() + "]");
            else if (providers[i].doesConsumeArgument()) {
                String text = providers[i].argumentDescription() + (find(i, Text.class) != null ? "..." : "");
                usage.add(find(i, OptArg.class) != null ? "[" + text + "]" : "<" + text + ">");
            }
        }
        return usage.toString();
    }

    /**
     * The method's values from the arguments. Missing, extra or unconvertible arguments throw
     * IllegalArgumentException (the caller shows the usage); a provider's refusal throws CommandExitMessage.
     */
    public Object[] parse(CommandSender sender, List<String> arguments) throws CommandExitMessage {
        List<String> args = new ArrayList<>(arguments);
        Object[] values = new Object[providers.length];
        for (int i = 0; i < values.length; i++) {
            Flag flag = find(i, Flag.class);
            if (flag != null) values[i] = args.remove("-" + flag.value());
        }
        int position = 0;
        for (int i = 0; i < values.length; i++) {
            if (providers[i] == null) continue;
            String text = null;
            if (providers[i].doesConsumeArgument()) {
                OptArg opt = find(i, OptArg.class);
                if (position < args.size()) {
                    boolean rest = find(i, Text.class) != null;
                    text = rest ? String.join(" ", args.subList(position, args.size())) : args.get(position);
                    position = rest ? args.size() : position + 1;
                } else if (opt == null) {
                    throw new IllegalArgumentException("missing argument");
                } else if (opt.value().isEmpty()) {
                    continue;
                } else {
                    text = opt.value();
                }
            }
            values[i] = providers[i].provide(new CommandArg(sender, text));
        }
        if (position < args.size()) throw new IllegalArgumentException("too many arguments");
        return values;
    }

    public void invoke(CommandSender sender, Object[] values) {
        try {
            method.invoke(handler, values);
        } catch (InvocationTargetException | IllegalAccessException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Command " + method + " failed", e.getCause() == null ? e : e.getCause());
            sender.sendMessage(ChatColor.RED + "An error occurred while running this command.");
        }
    }
}
