package cc.lanrara.core.util;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class Utilities {

    /**
     * Common names next to the Bukkit names they stand for.
     */
    private static final String[][] ENCHANTMENT_NAMES = {
            {"sharpness", "DAMAGE_ALL"}, {"smite", "DAMAGE_UNDEAD"}, {"bane_of_arthropods", "DAMAGE_ARTHROPODS"},
            {"protection", "PROTECTION_ENVIRONMENTAL"}, {"fire_protection", "PROTECTION_FIRE"},
            {"blast_protection", "PROTECTION_EXPLOSIONS"}, {"projectile_protection", "PROTECTION_PROJECTILE"},
            {"feather_falling", "PROTECTION_FALL"}, {"efficiency", "DIG_SPEED"}, {"unbreaking", "DURABILITY"},
            {"fortune", "LOOT_BONUS_BLOCKS"}, {"looting", "LOOT_BONUS_MOBS"}, {"power", "ARROW_DAMAGE"},
            {"punch", "ARROW_KNOCKBACK"}, {"flame", "ARROW_FIRE"}, {"infinity", "ARROW_INFINITE"},
            {"respiration", "OXYGEN"}, {"aqua_affinity", "WATER_WORKER"}};

    private Utilities() {
    }

    /**
     * Operators may go up to 32767 (the largest level an item stores), everyone else up to 10.
     */
    public static int getMaxEnchantLevel(Player player) {
        return player.isOp() ? Short.MAX_VALUE : 10;
    }

    /**
     * By Bukkit name or common name, ignoring case, spaces and dashes; null if unknown.
     */
    public static Enchantment getEnchantmentByName(String name) {
        String key = name.trim().replace(' ', '_').replace('-', '_');
        for (String[] pair : ENCHANTMENT_NAMES) {
            if (pair[0].equalsIgnoreCase(key)) return Enchantment.getByName(pair[1]);
        }
        return Enchantment.getByName(key.toUpperCase());
    }

    /**
     * A mob spawner item named after the mob, e.g. "Pig Spawner".
     */
    public static ItemStack getSpawnerItem(int amount, EntityType entityType) {
        ItemStack itemStack = new ItemStack(Material.MOB_SPAWNER, amount);
        ItemMeta itemMeta = itemStack.getItemMeta();
        String mob = entityType.name().charAt(0) + entityType.name().substring(1).toLowerCase().replace('_', ' ');
        itemMeta.setDisplayName(ChatColor.YELLOW + mob + " Spawner");
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * With thousands separators, e.g. 1234567 gives "1,234,567".
     */
    public static String formatInteger(int value) {
        return String.format("%,d", value);
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(Bukkit.getOnlinePlayers());
    }

    /**
     * The connection's ping field of the player's server handle (any server version); -1 when it
     * cannot be read.
     */
    public static int getPing(Player player) {
        try {
            Object handle = player.getClass().getMethod("getHandle").invoke(player);
            return handle.getClass().getField("ping").getInt(handle);
        } catch (ReflectiveOperationException e) {
            return -1;
        }
    }

    /**
     * Uploads the text to the hastebin of Core's "hastebin-url" setting and returns its address; raw
     * gives the plain-text address.
     */
    public static String postHastebin(String text, boolean raw) throws IOException {
        String url = HasteBin.pasteText(((JavaPlugin) Bukkit.getPluginManager().getPlugin("Core")).getConfig().getString("hastebin-url", "http://127.0.0.1:7777"), text);
        int key = url.lastIndexOf('/');
        return raw ? url.substring(0, key) + "/raw" + url.substring(key) : url;
    }

    public static boolean isInteger(String text) {
        try {
            Integer.parseInt(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
