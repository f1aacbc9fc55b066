// Stand-in for the Bukkit API (not the real server): options of a file configuration.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private boolean copyDefaults;
    private String header;
    private final FileConfiguration configuration;
    FileConfigurationOptions(FileConfiguration c) { configuration = c; }
    public FileConfiguration configuration() { return configuration; }
    public boolean copyDefaults() { return copyDefaults; }
    public FileConfigurationOptions copyDefaults(boolean v) { copyDefaults = v; return this; }
    public String header() { return header; }
    public FileConfigurationOptions header(String h) { header = h; return this; }
    /**
     * Ignores its argument, unlike Bukkit, which stores the flag.
     */
    public FileConfigurationOptions copyHeader(boolean v) { return this; }
}
