// Stand-in for the Bukkit API (not the real server): the base class of a plug-in's main class; the stand-in server fills in its server, description and data folder.
package org.bukkit.plugin.java;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.List;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private static Server nextServer;
    private static PluginDescriptionFile nextDescription;
    private static File nextDataFolder;
    private static final java.util.Map<Class<?>, JavaPlugin> PLUGINS = new java.util.concurrent.ConcurrentHashMap<>();

    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder, configFile;
    private final Logger logger;
    private boolean enabled;
    private FileConfiguration config;

    public JavaPlugin() {
        if (nextServer == null) throw new IllegalStateException("JavaPlugin requires the stand-in server to load it");
        server = nextServer;
        description = nextDescription;
        dataFolder = nextDataFolder;
        configFile = new File(dataFolder, "config.yml");
        logger = Logger.getLogger(description.getName());
        PLUGINS.put(getClass(), this);
    }

    /** Stand-in only: what the next constructed plug-in gets (the server calls this before creating the main class). */
    public static void prepare(Server server, PluginDescriptionFile description, File dataFolder) {
        nextServer = server; nextDescription = description; nextDataFolder = dataFolder;
    }
    /** Stand-in only: the server switches the plug-in on and off. */
    public final void setEnabled(boolean on) {
        if (enabled == on) return;
        enabled = on;
        if (on) onEnable(); else onDisable();
    }

    /**
     * Finds only the exact class that was constructed, so a superclass or an unconstructed class
     * gives null; Bukkit's version finds the plug-in through the class loader and throws instead
     * of returning null.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> c) { return c.cast(PLUGINS.get(c)); }
    public static JavaPlugin getProvidingPlugin(Class<?> c) { return PLUGINS.values().stream().filter(p -> p.getClass().getClassLoader() == c.getClassLoader()).findFirst().orElse(null); }

    @Override public final File getDataFolder() { return dataFolder; }
    @Override public final PluginDescriptionFile getDescription() { return description; }
    @Override public final Server getServer() { return server; }
    @Override public final boolean isEnabled() { return enabled; }
    @Override public Logger getLogger() { return logger; }
    @Override public final String getName() { return description.getName(); }
    @Override public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    @Override public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(configFile);
        InputStream def = getResource("config.yml");
        if (def != null) config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(def, StandardCharsets.UTF_8)));
    }
    @Override public void saveConfig() {
        try { getConfig().save(configFile); } catch (IOException e) { logger.severe("Could not save config to " + configFile + ": " + e); }
    }
    @Override public void saveDefaultConfig() { if (!configFile.exists()) saveResource("config.yml", false); }
    @Override public void saveResource(String path, boolean replace) {
        path = path.replace('\\', '/');
        File out = new File(dataFolder, path);
        try (InputStream in = getResource(path)) {
            if (in == null) throw new IllegalArgumentException("The embedded resource '" + path + "' cannot be found");
            if (out.exists() && !replace) return;
            out.getParentFile().mkdirs();
            Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            logger.severe("Could not save " + out.getName() + " to " + out + ": " + e);
        }
    }
    @Override public InputStream getResource(String filename) {
        try {
            URL u = getClassLoader().getResource(filename);
            if (u == null) return null;
            java.net.URLConnection c = u.openConnection();
            c.setUseCaches(false);
            return c.getInputStream();
        } catch (IOException e) {
            return null;
        }
    }
    protected final ClassLoader getClassLoader() { return getClass().getClassLoader(); }
    /**
     * Always null in this stub, whereas Bukkit returns the plug-in's jar file.
     */
    protected File getFile() { return null; }
    public PluginCommand getCommand(String name) {
        // Only the bare lower-case name is tried; Bukkit's version also tries the plug-in's name,
        // a colon and the command name.
        PluginCommand c = server.getPluginCommand(name.toLowerCase());
        return c != null && c.getPlugin() == this ? c : null;
    }
    @Override public void onLoad() {}
    @Override public void onEnable() {}
    @Override public void onDisable() {}
    @Override public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
    @Override public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) { return null; }
    @Override public String toString() { return description.getFullName(); }
}
