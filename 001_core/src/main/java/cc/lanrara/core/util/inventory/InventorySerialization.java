package cc.lanrara.core.util.inventory;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

/**
 * Item arrays as one Base64 string (of a YAML document with the list "items"), for storing a
 * whole inventory under one config key. Empty slots stay null and the array keeps its length.
 */
public final class InventorySerialization {

    private InventorySerialization() {
    }

    public static String itemStackArrayToBase64(ItemStack[] items) {
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.set("items", Arrays.asList(items));
        return Base64.getEncoder().encodeToString(yaml.saveToString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Throws IOException when the text is not what itemStackArrayToBase64 writes.
     */
    public static ItemStack[] itemStackArrayFromBase64(String data) throws IOException {
        YamlConfiguration yaml = new YamlConfiguration();
        try {
            yaml.loadFromString(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
            List<?> items = yaml.getList("items");
            if (items == null) {
                throw new IOException("No item list in the data");
            }
            return items.toArray(new ItemStack[0]);
        } catch (IllegalArgumentException | InvalidConfigurationException | ArrayStoreException e) {
            throw new IOException("Unable to read the items", e);
        }
    }
}
