/*
 * Bukkit plugin entry point. On a first start with no config.yml, it writes the defaults and shuts
 * the server down. Otherwise it builds the BattleAPI from the mongo-settings section and the
 * dev-server flag, then registers the listeners, commands and cosmetic timer against that
 * instance. onDisable saves tags and closes the API only when enable got past the config check.
 */
package cc.lanrara.core;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.commands.CommandManager;
import cc.lanrara.core.listeners.PlayerListener;
import cc.lanrara.core.mongo.MongoBuilder;
import cc.lanrara.core.runnable.CosmeticRunnable;
import cc.lanrara.core.util.inventory.InventoryUIListener;
import cc.lanrara.core.util.menu.MenuListener;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class BattleCore extends JavaPlugin {

    private BattleAPI battleAPI;

    @Override
    public void onEnable() {
        // Returns before BattleAPI is built, so no database connection is opened on the first
        // start.
        if (!new File(getDataFolder(), "config.yml").exists()) {
            saveDefaultConfig();
            Bukkit.getLogger().info("Created default Configuration file, shutting down..");
            Bukkit.shutdown();
            return;
        }

        this.battleAPI = new BattleAPI(this, new MongoBuilder(getConfig().getConfigurationSection("mongo-settings"), getConfig().getConfigurationSection("server-settings").getBoolean("dev-server")));

        new InventoryUIListener(this);
        new PlayerListener(this, battleAPI);
        new CommandManager(this, battleAPI);
        new MenuListener(this);

        registerRunnables();
    }

    private void registerRunnables() {
        // Runs on the main thread with no initial delay, then repeats every 20 ticks.
        Bukkit.getScheduler().runTaskTimer(this, new CosmeticRunnable(battleAPI), 0, 20);
    }

    @Override
    public void onDisable() {
        // Null after the first start, which only writes the default config.
        if (battleAPI != null) {
            battleAPI.getTagManager().save();
            battleAPI.onDisable();
        }
    }

    public BattleAPI getBattleAPI() {
        return battleAPI;
    }
}
