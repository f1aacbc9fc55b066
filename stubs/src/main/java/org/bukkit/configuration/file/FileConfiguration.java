// Stand-in for the Bukkit API (not the real server): a configuration read from and saved to a file.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.configuration.*;

public abstract class FileConfiguration extends MemoryConfiguration {
    private final FileConfigurationOptions options = new FileConfigurationOptions(this);

    public FileConfigurationOptions options() { return options; }

    public abstract String saveToString();
    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    public void save(File file) throws IOException {
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        // Unlike Bukkit, where copyDefaults only adds defaults to what getValues returns, this
        // stub writes each unset default into the configuration itself, so the defaults stay set
        // after saving.
        if (options.copyDefaults() && getDefaults() != null)
            for (Map.Entry<String, Object> e : getDefaults().getValues(true).entrySet())
                if (!(e.getValue() instanceof ConfigurationSection) && !isSet(e.getKey())) set(e.getKey(), e.getValue());
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }
    public void save(String file) throws IOException { save(new File(file)); }
    public void load(File file) throws IOException, InvalidConfigurationException {
        load(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
    }
    public void load(String file) throws IOException, InvalidConfigurationException { load(new File(file)); }
    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader in = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader)) {
            String line;
            while ((line = in.readLine()) != null) sb.append(line).append('\n');
        }
        loadFromString(sb.toString());
    }
}
