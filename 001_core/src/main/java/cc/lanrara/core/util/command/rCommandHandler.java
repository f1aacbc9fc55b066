/*
 * registerPackage lists a plug-in's class files and passes each @Command method to register.
 * register stores it as a CommandData and adds one RootCommand to the Bukkit command map for each
 * first word it has not seen before. When a command is typed, RootCommand.execute turns it into a
 * word list and dispatch picks the method with the longest matching name. dispatch then checks
 * permission and whether a player is needed, and CommandData.execute reads flags first, then
 * @Param values through ParameterTypes, and calls the method. All state is static and shared by
 * every plug-in. Parameter types are looked up only when a command runs, and init clears the
 * command list and roots.
 */
package cc.lanrara.core.util.command;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Flag;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.command.annotations.Type;
import cc.lanrara.core.util.command.param.ParameterType;
import cc.lanrara.core.util.command.parameter.ProfileParameterType;
import cc.lanrara.core.util.command.parameter.RankParameterType;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

/**
 * Finds the public static @Command methods of a package and serves them through the server's
 * command map: one map entry per first word, the longest matching name picks the method.
 */
public final class rCommandHandler {

    private static final Map<Class<?>, ParameterType<?>> parameterTypes = new HashMap<>();
    private static final Map<Class<?>, ParameterType<?>> typeInstances = new HashMap<>();
    /**
     * Searched in registration order by dispatch, so when two names are equally long the earlier
     * registration wins.
     */
    private static final List<CommandData> commands = new ArrayList<>();
    /**
     * First words that already have a RootCommand, so each first word is added to the command map
     * only once.
     */
    private static final Set<String> roots = new HashSet<>();

    private rCommandHandler() {
    }

    /**
     * Registers the built-in parameter types.
     */
    public static void init() {
        // A new enable (reload, or a new server) starts from an empty command list.
        commands.clear();
        roots.clear();
        registerParameterType(String.class, (sender, value) -> value);
        // Returning null is how every parameter type reports failure, and it always tells the
        // sender why first.
        ParameterType<Integer> integer = (sender, value) -> {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                sender.sendMessage(ChatColor.RED + value + " is not a valid number.");
                return null;
            }
        };
        registerParameterType(int.class, integer);
        registerParameterType(Integer.class, integer);
        ParameterType<Boolean> bool = (sender, value) -> {
            // Case-insensitive: "Yes" gives true and "OFF" gives false. Any other word fails.
            if (Arrays.asList("true", "yes", "on").contains(value.toLowerCase())) return true;
            if (Arrays.asList("false", "no", "off").contains(value.toLowerCase())) return false;
            sender.sendMessage(ChatColor.RED + value + " is not a valid boolean.");
            return null;
        };
        registerParameterType(boolean.class, bool);
        registerParameterType(Boolean.class, bool);
        // The text is tried as a UUID first, then as the exact name of an online player, then
        // through StormUUIDCache.
        registerParameterType(UUID.class, (sender, value) -> {
            try {
                return UUID.fromString(value);
            } catch (IllegalArgumentException ignored) {
            }
            Player online = Bukkit.getPlayerExact(value);
            UUID uuid = online != null ? online.getUniqueId() : StormUUIDCache.uuid(value);
            if (uuid == null) {
                sender.sendMessage(ChatColor.RED + "No player with the name " + value + " found.");
            }
            return uuid;
        });
        registerParameterType(Player.class, (sender, value) -> {
            if (value.equalsIgnoreCase("self") && sender instanceof Player) return (Player) sender;
            // Bukkit.getPlayer also accepts a partial name, so "not" can find an online player
            // called "Notch".
            Player player = Bukkit.getPlayer(value);
            if (player == null) {
                sender.sendMessage(ChatColor.RED + "No player with the name " + value + " found.");
            }
            return player;
        });
        // Never reports failure, so any name is accepted.
        registerParameterType(org.bukkit.OfflinePlayer.class, (sender, value) -> Bukkit.getOfflinePlayer(value));
        registerParameterType(World.class, (sender, value) -> {
            World world = value.equalsIgnoreCase("self") && sender instanceof Player ? ((Player) sender).getWorld() : Bukkit.getWorld(value);
            if (world == null) {
                sender.sendMessage(ChatColor.RED + "No world with the name " + value + " found.");
            }
            return world;
        });
        registerParameterType(GameMode.class, (sender, value) -> {
            for (GameMode mode : GameMode.values()) {
                // The first constant in declaration order whose name starts with the text wins, so
                // "c" gives CREATIVE and "0" gives the mode with value 0.
                if (mode.name().startsWith(value.toUpperCase()) || String.valueOf(mode.getValue()).equals(value)) {
                    return mode;
                }
            }
            sender.sendMessage(ChatColor.RED + "No game mode with the name " + value + " found.");
            return null;
        });
        // "material[:data]", the material by name or by id.
        registerParameterType(ItemStack.class, (sender, value) -> {
            String[] split = value.split(":");
            try {
                // "35:14" gives material id 35 with data 14, and "stone" is looked up by name.
                // Numbers too large for int or short throw NumberFormatException, which is caught
                // below.
                Material material = split[0].matches("\\d+") ? Material.getMaterial(Integer.parseInt(split[0])) : Material.matchMaterial(split[0]);
                if (material == null || (split.length > 1 && !split[1].matches("\\d+"))) {
                    sender.sendMessage(ChatColor.RED + "No item with the name " + value + " found.");
                    return null;
                }
                return new ItemStack(material, 1, split.length > 1 ? Short.parseShort(split[1]) : 0);
            } catch (NumberFormatException e) {
                sender.sendMessage(ChatColor.RED + "No item with the name " + value + " found.");
                return null;
            }
        });
        registerParameterType(Rank.class, new RankParameterType());
        registerParameterType(Profile.class, new ProfileParameterType());
    }

    /**
     * A later call replaces the type for the same class, so a plug-in can override a built-in type
     * after init, until init runs again.
     */
    public static <T> void registerParameterType(Class<T> clazz, ParameterType<T> type) {
        parameterTypes.put(clazz, type);
    }

    /**
     * Registers every @Command method in the package and its sub-packages, read from the plug-in's
     * jar or class folder.
     */
    public static void registerPackage(Plugin plugin, String packageName) {
        // The trailing slash keeps a package such as "cmd" from also matching "cmds".
        String path = packageName.replace('.', '/') + "/";
        List<String> entries = new ArrayList<>();
        try {
            // The code source is a class folder when run from a build directory and the plug-in
            // jar otherwise.
            File source = new File(plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
            if (source.isDirectory()) {
                Path root = source.toPath();
                if (Files.isDirectory(root.resolve(path))) {
                    try (Stream<Path> files = Files.walk(root.resolve(path))) {
                        // Paths are made relative to the root and use '/', so folder entries have
                        // the same form as jar entry names.
                        files.forEach(file -> entries.add(root.relativize(file).toString().replace(File.separatorChar, '/')));
                    }
                }
            } else {
                try (JarFile jar = new JarFile(source)) {
                    jar.stream().forEach(entry -> entries.add(entry.getName()));
                }
            }
        } catch (Exception e) {
            plugin.getLogger().log(Level.SEVERE, "Could not read the commands of " + packageName, e);
            return;
        }

        for (String entry : entries) {
            // The prefix test also lets in classes of sub-packages.
            if (!entry.startsWith(path) || !entry.endsWith(".class")) continue;
            try {
                // The 6 characters dropped are ".class". Passing false loads the class without
                // running its static initialisers.
                Class<?> clazz = Class.forName(entry.substring(0, entry.length() - 6).replace('/', '.'), false, plugin.getClass().getClassLoader());
                for (Method method : clazz.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Command.class)) {
                        register(plugin, method);
                    }
                }
            } catch (Throwable t) {
                // Catching Throwable means a class that fails to load, for example because a
                // dependency is missing, skips only that class and not the rest of the package.
                plugin.getLogger().warning("Skipped " + entry + ": " + t);
            }
        }
    }

    private static void register(Plugin plugin, Method method) {
        // Only static methods are accepted, because execute invokes with a null target. The first
        // parameter must accept the sender.
        if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() == 0
                || !CommandSender.class.isAssignableFrom(method.getParameterTypes()[0])) {
            plugin.getLogger().warning("Not a command method: " + method);
            return;
        }
        method.setAccessible(true);
        CommandData data = new CommandData(plugin, method, method.getAnnotation(Command.class));
        commands.add(data);

        for (String name : data.command.names()) {
            String root = name.split(" ")[0].toLowerCase();
            if (roots.add(root)) {
                // The plug-in name is the fallback prefix, so "plugin:root" also reaches this
                // command.
                Bukkit.getServer().getCommandMap().register(plugin.getName().toLowerCase(), new RootCommand(root));
            }
        }
    }

    /**
     * Runs the command whose name matches the most leading words of the line.
     */
    static void dispatch(CommandSender sender, List<String> words) {
        // Example: with the names "clan" and "clan info", the line "clan info x" matches "clan
        // info" with matched 2 and leaves ["x"] as arguments.
        CommandData match = null;
        int matched = 0;
        for (CommandData data : commands) {
            for (String name : data.command.names()) {
                String[] nameWords = name.toLowerCase().split(" ");
                if (nameWords.length > matched && nameWords.length <= words.size()
                        && String.join(" ", words.subList(0, nameWords.length)).equalsIgnoreCase(String.join(" ", nameWords))) {
                    match = data;
                    matched = nameWords.length;
                }
            }
        }

        // This happens when every name with this first word is longer than the typed line, such as
        // "clan" alone when only "clan info" exists. Only the first name of each command is
        // listed.
        if (match == null) {
            // Only sub-commands share this first word: list the ones the sender may run.
            for (CommandData data : commands) {
                if (!data.command.hidden() && data.command.names()[0].split(" ")[0].equalsIgnoreCase(words.get(0)) && hasPermission(sender, data.command.permission())) {
                    sender.sendMessage(data.usage(data.command.names()[0]));
                }
            }
            return;
        }

        CommandData data = match;
        if (!hasPermission(sender, data.command.permission())) {
            sender.sendMessage(ChatColor.RED + "No permission.");
            return;
        }
        // A Player first parameter is checked as well, because invoking the method with a console
        // sender would fail.
        if ((data.command.requiresPlayer() || Player.class.isAssignableFrom(data.method.getParameterTypes()[0])) && !(sender instanceof Player)) {
            sender.sendMessage(ChatColor.RED + "Only players can perform this command.");
            return;
        }

        String label = String.join(" ", words.subList(0, matched));
        // This is a copy, because execute removes flags from it, which would otherwise change
        // words.
        List<String> args = new ArrayList<>(words.subList(matched, words.size()));
        Runnable run = () -> data.execute(sender, label, args);
        // When async is set, argument parsing and the parameter types also run off the main
        // thread.
        if (data.command.async()) {
            Bukkit.getScheduler().runTaskAsynchronously(data.plugin, run);
        } else {
            run.run();
        }
    }

    /**
     * "" anyone, "console" only the console, "op" operators, a Rank constant name that rank or
     * above (the console and operators pass, as operators stand above ranks where the code checks
     * both), otherwise a permission node.
     */
    static boolean hasPermission(CommandSender sender, String permission) {
        if (permission.isEmpty()) return true;
        if (permission.equalsIgnoreCase("console")) return !(sender instanceof Player);
        if (permission.equalsIgnoreCase("op")) return sender.isOp();

        Rank rank;
        try {
            // The text is upper-cased, so "admin" names the constant ADMIN.
            rank = Rank.valueOf(permission.toUpperCase());
        } catch (IllegalArgumentException e) {
            return sender.hasPermission(permission);
        }
        if (!(sender instanceof Player) || sender.isOp()) return true;

        Profile profile = Profile.getByUuidIfAvailable(((Player) sender).getUniqueId());
        // A player whose profile is not loaded counts as Rank.DEFAULT.
        return (profile == null ? Rank.DEFAULT : profile.getRank()).isAboveOrEqual(rank);
    }

    private static ParameterType<?> parameterType(Parameter parameter) {
        Type type = parameter.getAnnotation(Type.class);
        // Looked up by exact class, with no search through superclasses or interfaces.
        if (type == null) return parameterTypes.get(parameter.getType());

        return typeInstances.computeIfAbsent(type.value(), clazz -> {
            try {
                // A @Type class needs a no-argument constructor. If it cannot be created, the
                // IllegalStateException reaches the caller of execute.
                return (ParameterType<?>) clazz.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + clazz, e);
            }
        });
    }

    private static final class CommandData {
        private final Plugin plugin;
        private final Method method;
        private final Command command;

        private CommandData(Plugin plugin, Method method, Command command) {
            this.plugin = plugin;
            this.method = method;
            this.command = command;
        }

        /**
         * Required parameters appear as <name>, ones with a default as [name], wildcards end in
         * "...", and flags appear as [-x]. Parameters with neither annotation are left out.
         * Example: a flag "s", a required player and a wildcard reason defaulting to "none" give
         * "Usage: /kick [-s] <player> [reason...]".
         */
        private String usage(String label) {
            StringBuilder usage = new StringBuilder(ChatColor.RED + "Usage: /" + label);
            for (Parameter parameter : method.getParameters()) {
                Param param = parameter.getAnnotation(Param.class);
                Flag flag = parameter.getAnnotation(Flag.class);
                if (flag != null) {
                    usage.append(" [-").append(flag.value()).append("]");
                } else if (param != null) {
                    String name = param.name() + (param.wildcard() ? "..." : "");
                    usage.append(param.defaultValue().isEmpty() ? " <" + name + ">" : " [" + name + "]");
                }
            }
            return usage.toString();
        }

        private void execute(CommandSender sender, String label, List<String> args) {
            Parameter[] parameters = method.getParameters();
            Object[] values = new Object[parameters.length];
            values[0] = sender;

            // Flags first, wherever they stand in the line.
            for (int i = 1; i < parameters.length; i++) {
                Flag flag = parameters[i].getAnnotation(Flag.class);
                if (flag != null) {
                    // removeIf removes every copy of the flag and returns whether any was there,
                    // and != flips the default. With defaultValue false, "-s" present gives true.
                    values[i] = args.removeIf(arg -> arg.equalsIgnoreCase("-" + flag.value())) != flag.defaultValue();
                }
            }

            // The index of the next unused argument. Params take arguments in their declaration
            // order.
            int next = 0;
            for (int i = 1; i < parameters.length; i++) {
                Param param = parameters[i].getAnnotation(Param.class);
                if (param == null) continue;

                String text;
                if (next < args.size()) {
                    // A wildcard takes every remaining argument, so the params after it get their
                    // defaults or the usage message.
                    text = param.wildcard() ? String.join(" ", args.subList(next, args.size())) : args.get(next);
                    next = param.wildcard() ? args.size() : next + 1;
                } else if (!param.defaultValue().isEmpty()) {
                    // The default goes through the parameter type like a typed argument, so "self"
                    // can name the sender.
                    text = param.defaultValue();
                } else {
                    sender.sendMessage(usage(label));
                    return;
                }

                ParameterType<?> type = parameterType(parameters[i]);
                if (type == null) {
                    sender.sendMessage(ChatColor.RED + "This command cannot read a " + parameters[i].getType().getSimpleName() + ".");
                    return;
                }
                values[i] = type.transform(sender, text);
                // The type has told the sender what is wrong.
                if (values[i] == null) return;
            }

            // Arguments left over give the usage message, for example a second word for a command
            // with one non-wildcard param.
            if (next < args.size()) {
                sender.sendMessage(usage(label));
                return;
            }

            try {
                // A parameter with neither @Flag nor @Param is passed as null.
                method.invoke(null, values);
            } catch (InvocationTargetException | IllegalAccessException e) {
                sender.sendMessage(ChatColor.RED + "An error occurred while running this command.");
                // The method's own exception is logged rather than the reflection wrapper.
                plugin.getLogger().log(Level.SEVERE, "Command /" + label + " failed", e instanceof InvocationTargetException ? e.getCause() : e);
            }
        }
    }

    private static final class RootCommand extends org.bukkit.command.Command {
        private RootCommand(String name) {
            super(name);
        }

        @Override
        public boolean execute(CommandSender sender, String label, String[] args) {
            List<String> words = new ArrayList<>();
            // getName() is used instead of the label, so a prefixed label such as "plugin:clan"
            // still matches as "clan".
            words.add(getName());
            for (String arg : args) {
                // Empty strings, which come from repeated spaces, are dropped before matching.
                if (!arg.isEmpty()) words.add(arg);
            }
            dispatch(sender, words);
            // Returning true means Bukkit never prints a usage message of its own.
            return true;
        }
    }
}
