/*
 * Bootstraps the core plugin for a 1.7 Spigot server, reading config.yml to learn the server's id,
 * type and colours, then opening Redis and Mongo connections and wiring up managers, commands,
 * listeners and repeating tasks in a fixed order inside onEnable. Much of the setup depends on
 * serverType: hub-only features, clan storage skipped on HCF and KITMAP, and item clearing skipped
 * on the UHC types. Other classes reach this state through the static instance and the Lombok
 * getters. The runRedisCommand family lends a pooled Jedis connection to a callback and records
 * the time of the last failure. onDisable undoes the setup, and it too does nothing when
 * configuration never produced a server type.
 */
package cc.lanrara.core;

import cc.lanrara.core.announcement.Announcement;
import cc.lanrara.core.announcement.AnnouncementManager;
import cc.lanrara.core.discord.DiscordVerifyManager;
import cc.lanrara.core.editablemenus.listener.MenuEditListener;
import cc.lanrara.core.file.ConfigFile;
import cc.lanrara.core.kt.nametag.NametagEngine;
import cc.lanrara.core.kt.nametag.NametagThread;
import cc.lanrara.core.kt.tab.TabEngine;
import cc.lanrara.core.kt.tab.TabThread;
import cc.lanrara.core.listener.PlayerListener;
import cc.lanrara.core.listener.PlayerPacketListener;
import cc.lanrara.core.listener.StaffModeListener;
import cc.lanrara.core.menu.MenuListener;
import cc.lanrara.core.menu.MenuRunnable;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.chatroom.ChatRoomListener;
import cc.lanrara.core.profile.clan.ClanHandler;
import cc.lanrara.core.profile.clan.ClanListeners;
import cc.lanrara.core.profile.clan.adaptors.ClanSignAdaptor;
import cc.lanrara.core.profile.clan.utils.ClanSaveTask;
import cc.lanrara.core.profile.collectibles.pets.PetMoveHandler;
import cc.lanrara.core.profile.disguise.DisguiseFactory;
import cc.lanrara.core.profile.disguise.PlayerJoinListener;
import cc.lanrara.core.profile.listener.CosmeticListeners;
import cc.lanrara.core.profile.listener.PetListeners;
import cc.lanrara.core.profile.listener.ProfileListeners;
import cc.lanrara.core.profile.tfa.TwoFactorAuthListener;
import cc.lanrara.core.profile.thread.ProfileManagerThread;
import cc.lanrara.core.profile.value.ValueChanger;
import cc.lanrara.core.punishment.PunishmentListener;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.RankListeners;
import cc.lanrara.core.rank.grant.listener.GrantListener;
import cc.lanrara.core.redis.CoreRedisManager;
import cc.lanrara.core.redis.RedisCommand;
import cc.lanrara.core.redis.packet.StormXPacketHandler;
import cc.lanrara.core.redis.queue.QueueManager;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.server.impl.DefaultServerDataProvider;
import cc.lanrara.core.server.impl.ServerDataProvider;
import cc.lanrara.core.server.listeners.BasicPreventionListener;
import cc.lanrara.core.server.listeners.EnderbuttListener;
import cc.lanrara.core.server.listeners.ServerListener;
import cc.lanrara.core.server.providers.nametag.HUBNametagProvider;
import cc.lanrara.core.server.providers.scoreboard.HUBScoreboardAdapter;
import cc.lanrara.core.server.providers.tab.HUBTabProvider;
import cc.lanrara.core.server.tasks.ServerHandlerTask;
import cc.lanrara.core.server.tasks.ServerHandlerTimeoutTask;
import cc.lanrara.core.shared.redis.JedisSettings;
import cc.lanrara.core.staffmode.SparkyHook;
import cc.lanrara.core.staffmode.StaffModeManager;
import cc.lanrara.core.staffmode.listener.AsyncPlayerChatListener;
import cc.lanrara.core.staffmode.listener.PlayerCommandPreprocessListener;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.tags.TagManager;
import cc.lanrara.core.util.command.rCommandHandler;
import cc.lanrara.core.util.general.LocationUtil;
import cc.lanrara.core.util.general.PacketReader;
import cc.lanrara.core.util.general.PlayerUtils;
import cc.lanrara.core.util.general.SocialHelper;
import cc.lanrara.core.util.gson.serialization.BlockVectorAdapter;
import cc.lanrara.core.util.serialize.ItemStackAdapter;
import cc.lanrara.core.util.gson.serialization.LocationAdapter;
import cc.lanrara.core.util.gson.serialization.PotionEffectAdapter;
import cc.lanrara.core.util.gson.serialization.VectorAdapter;
import cc.lanrara.core.util.holograms.HologramTask;
import cc.lanrara.core.util.inventory.InventoryUIListener;
import cc.lanrara.core.util.item.ItemUtils;
import cc.lanrara.core.util.npc.NPCTask;
import cc.lanrara.core.util.npc.PlayerListeners;
import cc.lanrara.core.util.onedoteight.ActionBarUtils;
import cc.lanrara.core.util.packet.PacketListener;
import cc.lanrara.core.util.scoreboard.ScoreboardHandler;
import cc.lanrara.core.util.scoreboard.ScoreboardStyle;
import cc.lanrara.core.util.tasks.AutomaticClearItemsTask;
import cc.lanrara.core.util.tasks.NameMCTask;
import cc.lanrara.core.util.tasks.ShutdownTask;
import cc.lanrara.core.util.tasks.TipsManager;
import cc.lanrara.core.uuid.StormUUIDCache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientOptions;
import com.mongodb.MongoCredential;
import com.mongodb.ServerAddress;
import com.warrenstrange.googleauth.GoogleAuthenticator;

import dev.nulledcode.spigot.BattleSpigot;
import dev.nulledcode.spigot.chunksnapshot.ChunkSnapshot;

import java.io.IOException;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.server.v1_7_R4.EntityTracker;
import net.minecraft.server.v1_7_R4.PacketPlayInUpdateSign;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.BlockVector;
import org.bukkit.util.Vector;
import org.spigotmc.SpigotConfig;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class CorePlugin extends JavaPlugin {

    /**
     * Set to System.currentTimeMillis() whenever a command run through runRedisCommand throws, so
     * it holds the time of the most recent failure on the main pool; it stays 0 until the first
     * failure.
     */
    @Getter
    private long jedisLastError;

    @Getter
    private JedisPool JedisPool;

    @Getter
    private long backboneRedisLastError;

    /**
     * Second pool to the same host and port as JedisPool, but always on database 0, used by
     * runBackboneRedisCommand.
     */
    @Getter
    private JedisPool backboneJedisPool;

    public static String MONGO_DB_NAME;

    /**
     * Assigned first in onEnable so that managers built later in that method can already call
     * getInstance().
     */
    @Getter
    public static CorePlugin instance;
    @Getter
    public ConfigFile configFile;
    @Getter
    public ConfigFile ranksFile;
    @Getter
    public ConfigFile utilities;
    @Getter
    public ConfigFile announcesFile;
    @Getter
    public JedisSettings jedisSettings;
    @Getter
    public TabEngine tabEngine;
    @Getter
    public NametagEngine nametagEngine;
    @Getter
    private String serverId;
    @Getter
    private ServerType serverType;
    @Getter
    @Setter
    private Location spawnLocation;
    @Getter
    private String serverdomain;
    @Getter
    private String dominantcolor;
    @Getter
    private String extracolor;
    @Getter
    private String secondarycolor;
    @Getter
    private String twofaname;

    @Getter
    @Setter
    private ServerDataProvider serverDataProvider;
    @Getter
    @Setter
    private Long lastAnnounce;
    @Getter
    private final Cache cache = new Cache();
    @Getter
    private CoreRedisManager redisManager;
    @Getter
    private QueueManager queueManager;
    @Getter
    private StaffModeManager staffModeManager;
    @Getter
    private TagManager tagManager;
    @Getter
    private SocialHelper socialHelper;
    @Getter
    private ClanHandler clanHandler;
    @Getter
    private ValueChanger valueChanger;
    /**
     * Written only by runclansRedisCommand after a failed command, read through the deprecated
     * getclansLastError.
     */
    private long clansLastError;
    /**
     * Clans pool; it stays null on HCF and KITMAP servers or when creation failed, and
     * runclansRedisCommand then calls the command with a null connection.
     */
    @Getter
    private JedisPool clansJedisPool;
    @Getter
    private ProfileManagerThread profileManagerThread;
    /**
     * Mongo client for clans; it stays null on HCF and KITMAP servers or when the connection
     * attempt threw.
     */
    @Getter
    private MongoClient mongoPool;
    @Getter
    private DiscordVerifyManager discordVerifyManager;
    /**
     * These are utilities that are used to determine if the server is joinable etc
     **/
    @Getter
    @Setter
    private ShutdownTask shutdownTask = null;
    @Getter
    @Setter
    private boolean joinable = false;
    @Getter
    @Setter
    private boolean setupMode = false;
    @Getter
    private final GoogleAuthenticator googleAuthenticator = new GoogleAuthenticator();
    /**
     * Polled once per second by runSetupTimer; when it returns true the server switches to setup
     * mode. Replaceable through the setter, so other code can supply its own readiness test.
     */
    @Setter
    @Getter
    private BooleanSupplier setupSupplier = new BooleanSupplier() {
        private int attempts;

        @Override
        public boolean getAsBoolean() {
            // Post-increment compares the old count, so calls one to five return false and the
            // sixth returns true: with the timer firing at ticks 0, 20, 40, 60, 80 and 100, setup
            // mode turns on after about five seconds.
            return attempts++ >= 5;
        }
    };


    @Getter
    public static Random RANDOM;

    /**
     * Filled from the top-level staffmode-onjoin key in loadConfigs; static, so code with no
     * plugin reference can read it.
     */
    @Getter
    public static boolean staffOnJoin = false;
    @Getter
    @Setter
    public static boolean chatFormat = false;

    /**
     * Static and assigned only on HUB servers in registerHub; on any other server type it stays
     * null.
     */
    @Getter
    private static ScoreboardHandler scoreboardHandler;
    @Getter
    private StoreManager storeManager;

    /**
     * Pretty-printed serializer that also writes nulls, handles maps with object keys and knows
     * ChunkSnapshot; hierarchy adapters also cover subclasses such as CraftBukkit's ItemStack and
     * Location types.
     */
    public static final Gson GSON = new GsonBuilder()
            .enableComplexMapKeySerialization()
            .registerTypeHierarchyAdapter(PotionEffect.class, new PotionEffectAdapter())
            .registerTypeHierarchyAdapter(ItemStack.class, new ItemStackAdapter())
            .registerTypeHierarchyAdapter(Location.class, new LocationAdapter())
            .registerTypeHierarchyAdapter(Vector.class, new VectorAdapter())
            .registerTypeAdapter(BlockVector.class, new BlockVectorAdapter())
            .registerTypeAdapter(ChunkSnapshot.class, new ChunkSnapshotAdapter())
            .setPrettyPrinting()
            .serializeNulls()
            .create();

    /**
     * Compact variant of GSON with the same Bukkit adapters but no pretty printing, no complex map
     * keys and no ChunkSnapshot adapter, suited to one-line payloads.
     */
    public static final Gson PLAIN_GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(PotionEffect.class, new PotionEffectAdapter())
            .registerTypeHierarchyAdapter(ItemStack.class, new ItemStackAdapter())
            .registerTypeHierarchyAdapter(Location.class, new LocationAdapter())
            .registerTypeHierarchyAdapter(Vector.class, new VectorAdapter())
            .registerTypeAdapter(BlockVector.class, new BlockVectorAdapter())
            .serializeNulls()
            .create();

    @Override
    public void onEnable() {
        instance = this;
        // Static RANDOM is rebuilt on every enable, so it is null for any code that runs before
        // onEnable.
        RANDOM = new Random();

        PlayerUtils.setupMetadataValue();

        ItemUtils.registerFakeEnchantmentGlow();
        // Limits the JVM's HTTPS client connections to TLS 1.2; the property must be set before
        // the first HTTPS connection is made to take effect.
        System.setProperty("https.protocols", "TLSv1.2");
        // Needed before this plugin can send messages on the BungeeCord channel, for example to
        // move players between servers.
        getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");

        loadConfigs();
        // loadConfigs leaves serverType null when a required key is missing and the server is
        // already shutting down, so nothing else is set up; onDisable checks the same field.
        if (serverType == null) {
            return;
        }
        // Order matters: databases must exist before managers use Redis, and managers must exist
        // before listeners and tasks refer to them.
        loadDatabases();
        registerManagers();
        registerCommands();
        registerListeners();
        registerTasks();
        registerClans();
        registerHub();
        runSetupTimer();
    }


    private void registerHub() {
        // Every other step in this method runs only on hub servers.
        if (serverType == ServerType.HUB) {

            rCommandHandler.registerPackage(this, "cc.lanrara.core.server.command");

            if (configFile.getConfig().contains("server.spawn")) {
                // Restores the spawn point that saveSpawnLocation writes on disable, in the string
                // format used by LocationUtil.
                spawnLocation = LocationUtil.convertLocation(configFile.getConfig().getString("server.spawn"));
            }

            PluginManager pluginManager = Bukkit.getPluginManager();
            pluginManager.registerEvents(new BasicPreventionListener(), this);
            pluginManager.registerEvents(new EnderbuttListener(), this);
            new ServerListener();
            pluginManager.registerEvents(new PetListeners(), this);
            BattleSpigot.INSTANCE.addMovementHandler(new PetMoveHandler());

            nametagEngine.registerProvider(new HUBNametagProvider());

            scoreboardHandler = new ScoreboardHandler(this, new HUBScoreboardAdapter());
            scoreboardHandler.setTicks(2);
            scoreboardHandler.setStyle(ScoreboardStyle.MODERN);

            tabEngine.setLayoutProvider(new HUBTabProvider());

            // Runs once, 200 ticks (10 seconds) after enable, then runs the console command stored
            // under startup-command.
            new BukkitRunnable() {
                @Override
                public void run() {
                    if (CorePlugin.this.serverType  == ServerType.HUB) {
                        getInstance().getRedisManager().setChatSlowDownTime(5000);
                    }
                    Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), getConfigFile().getConfig().getString("startup-command"));
                }
            }.runTaskLater(this, 10 * 20);

            // Repeats every 20 ticks, starting one second after enable, sending the same action
            // bar text to each online player.
            new BukkitRunnable() {
                @Override
                public void run() {
                    for (Player player : Bukkit.getOnlinePlayers()) {
                        ActionBarUtils.sendActionBarMessage(player, "&eWe're giving out &6&lPayPal &ecash prizes&6! &eJoin now&6! &6&lnetwork.example/discord");
                    }
                }
            }.runTaskTimerAsynchronously(this, 20L, 20L);

            // Hub-only tuning of server-wide Spigot settings from this fork; they stay in effect
            // until the server restarts.
            SpigotConfig.notrackbypass = true;
            SpigotConfig.tpsValue = 1;

            World world = Bukkit.getWorlds().get(0);
            if (world != null) {
                CraftWorld craftWorld = (CraftWorld) world;
                // Takes the first loaded world's NMS entity tracker and sets the no-track distance
                // to 1500 on it.
                EntityTracker entityTracker = craftWorld.getHandle().getTracker();
                entityTracker.setNoTrackDistance(1500);
            }

        }
    }

    @Override
    public void onDisable() {
        if (serverType == null) {
            return;
        }
        // The profile thread exists only if registerTasks ran, so it is null-checked here.
        if (profileManagerThread != null) {
            profileManagerThread.stop();
        }

        saveSpawnLocation();

        // Must run before the pools are closed below, because writing the closing notice needs a
        // live Redis connection.
        getRedisManager().writeServerClosing();

        // Cancels every pending scheduler task owned by this plugin, including the repeating
        // timers started in registerTasks and registerHub.
        Bukkit.getScheduler().getPendingTasks()
                .stream()
                .filter(task -> task.getOwner() == this)
                .forEach(BukkitTask::cancel);

        JedisPool.close();
        if (backboneJedisPool != null) {
            backboneJedisPool.close();
        }

        // Clan storage exists only off HCF and KITMAP, matching registerClans; clans are saved
        // before their Redis pool and Mongo client are closed.
        if (serverType != ServerType.HCF && serverType != ServerType.KITMAP) {
            ClanSaveTask.save(null, false);

            if (clansJedisPool != null) {
                clansJedisPool.close();
            }

            if (mongoPool != null) {
                mongoPool.close();
            }
        }

        // Calls stop on freshly built NametagThread and TabThread objects rather than on stored
        // references.
        new NametagThread().stop();
        new TabThread().stop();

        // Switches staff mode off for anyone who still has it on, so players do not stay in that
        // state when the plugin goes down.
        for (Player onlinePlayers : Bukkit.getServer().getOnlinePlayers()) {
            if (staffModeManager.hasStaffToggled(onlinePlayers)) {
                staffModeManager.toggleStaffMode(onlinePlayers);
            }
        }
    }

    /**
     * Each ConfigFile is built from its own file name; all four are assigned before any check can
     * return early, so the getters are never null after an enable.
     */
    private void loadConfigs() {
        ranksFile = new ConfigFile(this, "ranks.yml");
        configFile = new ConfigFile(this, "config.yml");
        utilities = new ConfigFile(this, "utilities.yml");
        announcesFile = new ConfigFile(this, "announces.yml");

        // Keys are checked in a fixed order and the first missing one is logged before a shutdown;
        // serverType stays null, which tells onEnable and onDisable to stop.
        if (!configFile.getConfig().contains("server.id")) {
            getLogger().info("Server ID not set in Core config!");
            getServer().shutdown();
            return;
        } else if (!configFile.getConfig().contains("server.type")) {
            getLogger().info("Server type not set in Core config!");
            getServer().shutdown();
            return;
        } else if (!configFile.getConfig().contains("server.domain")) {
            getLogger().info("Server domain not set in Core config!");
            getServer().shutdown();
            return;
        } else if (!configFile.getConfig().contains("server.dominantcolor")) {
            getLogger().info("Server dominantcolor not set in Core config!");
            getServer().shutdown();
            return;
        }else if (!configFile.getConfig().contains("server.extracolor")) {
            getLogger().info("Server extracolor not set in Core config!");
            getServer().shutdown();
            return;
        } else if (!configFile.getConfig().contains("server.secondcolor")) {
            getLogger().info("Server secondcolor not set in Core config!");
            getServer().shutdown();
            return;
        }  else if (!configFile.getConfig().contains("server.twofaname")) {
            getLogger().info("Server twofaname not set in Core config!");
            getServer().shutdown();
            return;
        }

        serverId = configFile.getConfig().getString("server.id");
        // Enum valueOf throws IllegalArgumentException when server.type holds a name that is not a
        // ServerType constant.
        serverType = ServerType.valueOf(configFile.getConfig().getString("server.type"));
        serverdomain = configFile.getConfig().getString("server.domain");
        dominantcolor = configFile.getConfig().getString("server.dominantcolor");
        secondarycolor = configFile.getConfig().getString("server.secondcolor");
        extracolor = configFile.getConfig().getString("server.extracolor");
        twofaname = configFile.getConfig().getString("server.twofaname");
        // staffmode-onjoin sits at the top level, while chatformat lives under server; neither is
        // required, and both read false when absent.
        staffOnJoin = configFile.getConfig().getBoolean("staffmode-onjoin");
        chatFormat = configFile.getConfig().getBoolean("server.chatformat");

    }

    private void loadDatabases() {
        // Settings object that keeps the Redis host, port, optional password and database id for
        // later pool creation such as the clans pool; the password is null unless jedis.auth is
        // true.
        jedisSettings = new JedisSettings(
                configFile.getConfig().getString("jedis.host"),
                configFile.getConfig().getInt("jedis.port"),
                configFile.getConfig().getBoolean("jedis.auth") ? configFile.getConfig().getString("jedis.password") : null,
                configFile.getConfig().getInt("jedis.dbID")
        );

        try {
            // The 20000 argument is the socket timeout in milliseconds; on failure the pool is
            // left null and only a warning is logged.
            JedisPool = new JedisPool(new JedisPoolConfig(),
                    configFile.getConfig().getString("jedis.host"),
                    configFile.getConfig().getInt("jedis.port"),
                    20000,
                    configFile.getConfig().getBoolean("jedis.auth") ? configFile.getConfig().getString("jedis.password") : null, configFile.getConfig().getInt("jedis.dbID"));
        } catch (Exception e) {
            JedisPool = null;
            e.printStackTrace();
            getLogger().warning("[Core] Couldn't connect to a Redis instance at 203.0.113.10.");
        }

        try {
            // Identical to the main pool except for the final database argument, fixed at 0.
            backboneJedisPool = new JedisPool(new JedisPoolConfig(),
                    configFile.getConfig().getString("jedis.host"),
                    configFile.getConfig().getInt("jedis.port"),
                    20000,
                    configFile.getConfig().getBoolean("jedis.auth") ? configFile.getConfig().getString("jedis.password") : null, 0);
        } catch (Exception e) {
            backboneJedisPool = null;
            e.printStackTrace();
            getLogger().warning("[Core] Couldn't connect to a Redis Backbone instance at 203.0.113.10.");
        }

        // DEV servers read the mongodev section and all other types read mongo.
        new CoreMongo(configFile.getConfig().getConfigurationSection(serverType == ServerType.DEV ? "mongodev" : "mongo"));
    }

    private void registerTasks() {
        // Tick periods assume 20 ticks per second: 3600 is three minutes, 20 is one second and 10
        // is half a second.
        new NameMCTask()
                .runTaskTimerAsynchronously(this, 0, 3600);

        // The Cache field is the Runnable here, refreshed off the main thread once per second
        // after a one-second delay.
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, CorePlugin.getInstance().getCache(), 20L, 20);
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, new NPCTask(), 0L, 10L);
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, new HologramTask(), 0, 10);
        // Runs every tick, on the main thread, as it redraws open menus.
        Bukkit.getScheduler().runTaskTimer(this, new MenuRunnable(), 0, 1);
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, new ServerHandlerTask(), 20, 20);
        Bukkit.getScheduler().runTaskTimerAsynchronously(this, new ServerHandlerTimeoutTask(), 20, 20);
        // Started here and stopped first in onDisable.
        profileManagerThread = new ProfileManagerThread();
        profileManagerThread.start();
        // Periodic item clearing runs on all server types except the four UHC ones.
        if (serverType != ServerType.UHC_MEETUP && serverType != ServerType.UHC_HOST && serverType != ServerType.UHC_GAMES && serverType != ServerType.UHC_MEETUP_GAME) {
            Bukkit.getScheduler().runTaskTimerAsynchronously(this, new AutomaticClearItemsTask(), 0L, 20L);
        }
    }

    private void registerManagers() {
        serverDataProvider = new DefaultServerDataProvider();
        // Packet handler and UUID cache are set up before CoreRedisManager is built.
        StormXPacketHandler.init();
        StormUUIDCache.init();
        redisManager = new CoreRedisManager();
        queueManager = new QueueManager();
        socialHelper = new SocialHelper();
        staffModeManager = new StaffModeManager();
        tagManager = new TagManager();
        tagManager.loadTags();
        discordVerifyManager = new DiscordVerifyManager();
        tabEngine = new TabEngine();
        tabEngine.load();
        nametagEngine = new NametagEngine();
        nametagEngine.load();

        new PacketReader();

        valueChanger = new ValueChanger();

        // Announcements and tips are loaded only on non-hub servers.
        if (serverType != ServerType.HUB) {
            Announcement.load();
            new AnnouncementManager();
            new TipsManager();
        }

        DisguiseFactory.getInstance().init();
        SparkyHook.getInstance().init();

        // Rank permissions are built here, after the other managers and before StoreManager is
        // created.
        enableRanks();

        storeManager = new StoreManager(this);
    }

    private void registerClans() {
        // Clan support is skipped on HCF and KITMAP, the same test onDisable uses before saving
        // clans and closing their connections.
        if (serverType != ServerType.HCF && serverType != ServerType.KITMAP) {
            try {
                // Pool built from the stored jedisSettings but on database 0, not the configured
                // dbID.
                clansJedisPool = new JedisPool(new JedisPoolConfig(),
                        jedisSettings.getAddress(), jedisSettings.getPort(), 20000,
                        jedisSettings.getPassword(), 0
                );
            } catch (Exception e) {
                clansJedisPool = null;
                e.printStackTrace();
                getLogger().warning("[Core] Couldn't connect to a Redis instance at " + configFile.getConfig().getInt("jedis.port") + ".");
            }

            try {
                // Uses the plugin's default getConfig() rather than configFile, with built-in
                // fallbacks when a key is missing; the port is fixed at 27017.
                String host = getConfig().getString("mongo.host", "203.0.113.10");
                String authDB = getConfig().getString("mongo.authentication.database", "admin");
                String username = getConfig().getString("mongo.authentication.username", "<mongo-username>");
                String password = getConfig().getString("mongo.authentication.password", "<mongo-password>");
                // An empty password means no authentication: for example a password of length 0
                // builds a plain MongoClient, anything longer adds a credential against authDB.
                boolean authRequired = password.length() > 0;
                ServerAddress address = new ServerAddress(host, 27017);
                if (!authRequired) {
                    mongoPool = new MongoClient(address);
                } else {
                    mongoPool = new MongoClient(address, MongoCredential.createCredential(username, authDB, password.toCharArray()), MongoClientOptions.builder().retryWrites(true).build());
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            loadClans();
            Bukkit.getPluginManager().registerEvents(new ClanListeners(), this);
            rCommandHandler.registerPackage(this, "cc.lanrara.core.profile.clan.commands");
        }
    }

    private void registerCommands() {
        rCommandHandler.init();
        rCommandHandler.registerPackage(this, "cc.lanrara.core.cmds");
        rCommandHandler.registerPackage(this, "cc.lanrara.core.discord.commands");
        rCommandHandler.registerPackage(this, "cc.lanrara.core.profile.chatroom.command");
        rCommandHandler.registerPackage(this, "cc.lanrara.core.store.sale.command");
        rCommandHandler.registerPackage(this, "cc.lanrara.core.profile.tfa.commands");
    }

    private void registerListeners() {
        PacketListener packetListener = new PacketListener();
        // Sign-update packets go through ClanSignAdaptor; the same PacketListener is handed to
        // PlayerPacketListener below.
        packetListener.registerAdapter(PacketPlayInUpdateSign.class, new ClanSignAdaptor());

        PluginManager pm = getServer().getPluginManager();
        // Bukkit runs listeners of equal priority in the order they were registered, which is why
        // this list order is kept.
        Arrays.asList(
                new PlayerListeners(),
                // RankListeners first: at the same priority (LOW) its refusals must come before
                // ProfileListeners formats and cancels the chat.
                new RankListeners(),
                new ProfileListeners(),
                new GrantListener(),
                new PunishmentListener(),
                new InventoryUIListener(),
                new MenuListener(),
                new CosmeticListeners(),
                new MenuEditListener(),
                new PlayerListener(),
                new PlayerPacketListener(packetListener),
                new TwoFactorAuthListener(),
                new ChatRoomListener(),
                new PlayerJoinListener(),
                new AsyncPlayerChatListener(),
                new PlayerCommandPreprocessListener()
        ).forEach(listener -> pm.registerEvents(listener, this));
        // Staff mode listener is registered on every server except hubs.
        if (serverType != ServerType.HUB) {
            pm.registerEvents(new StaffModeListener(), this);
        }
    }

    private void loadClans() {
        clanHandler = new ClanHandler();
        // Saves clans every 1200 ticks (one minute), with the first save a minute after loading.
        new ClanSaveTask().runTaskTimerAsynchronously(this, 1200L, 1200L);
    }

    private void saveSpawnLocation() {
        // Nothing is written when no spawn was loaded or set; a failed save is printed and disable
        // continues.
        if (spawnLocation == null) return;
        try {
            configFile.getConfig().set("server.spawn", LocationUtil.parseLocation(spawnLocation));
            configFile.getConfig().save(configFile.getFile());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds each rank's permission set once at startup from hard-coded rules and ranks.yml.
     */
    private void enableRanks() {
        System.out.println("[Core] Enabling ranks...");
        for (final Rank rank : Rank.values()) {
            System.out.println("[Core] Enabling rank: " + rank.getName());
            // Because && binds tighter than ||, the four named ranks get notrack.bypass on every
            // server, while ranks at or above SENIORADMINISTRATOR get it only on HUB.
            if (rank.equals(Rank.BATTLE) || rank.equals(Rank.KING_PLUS) || rank.equals(Rank.FAMOUS) || rank.equals(Rank.PARTNER) ||
                    rank.isAboveOrEqual(Rank.SENIORADMINISTRATOR) && serverType == ServerType.HUB) {
                rank.getPermissions().add("notrack.bypass");
            }

            if (getRanksFile().getConfig().getStringList("ranks." + rank.getName() + ".permissions") != null) {
                // When inheritall is false, every rank below this one contributes whatever
                // permissions it holds at this point in the loop, so the result depends on the
                // declaration order of Rank.
                boolean inheritsAll = getRanksFile().getConfig().getBoolean("ranks." + rank.getName() + ".inheritall");

                if (!inheritsAll) {
                    for (Rank value : Rank.values()) {
                        if (value.isBelow(rank)) {
                            System.out.println("Inheriting " + rank.getName() + " from " + value.getName());
                            value.getPermissions().forEach(inheritedPerm -> rank.getPermissions().add(inheritedPerm));
                        }
                    }
                }


                // Permissions from ranks.yml are stored in lower case, after the inherited ones.
                for (String perm : getRanksFile().getConfig().getStringList("ranks." + rank.getName() + ".permissions")) {
                    rank.getPermissions().add(perm.toLowerCase());
                }
            }
        }
    }

    /**
     * Same borrowing pattern as runRedisCommand, but on the backbone pool and recording failures
     * in backboneRedisLastError.
     */
    public <T> T runBackboneRedisCommand(RedisCommand<T> redisCommand) {
        Jedis jedis = backboneJedisPool.getResource();
        T result = null;
        try {
            result = redisCommand.execute(jedis);
        } catch (Exception e) {
            e.printStackTrace();
            this.backboneRedisLastError = System.currentTimeMillis();
            if (jedis != null) {
                backboneJedisPool.returnBrokenResource(jedis);
                jedis = null;
            }
        } finally {
            if (jedis != null) {
                backboneJedisPool.returnResource(jedis);
            }
        }
        return result;
    }

    public <T> T runRedisCommand(RedisCommand<T> redisCommand) {
        // getResource is outside the try, so a pool that cannot hand out a connection throws
        // straight to the caller rather than returning null.
        Jedis jedis = JedisPool.getResource();
        T result = null;
        // On any exception the result stays null, so callers cannot tell a failure from a command
        // that returned null.
        try {
            result = redisCommand.execute(jedis);
        } catch (Exception e) {
            e.printStackTrace();
            this.jedisLastError = System.currentTimeMillis();
            if (jedis != null) {
                JedisPool.returnBrokenResource(jedis);
                // Nulling the reference after returning it as broken keeps the finally block from
                // also returning it to the pool.
                jedis = null;
            }
        } finally {
            if (jedis != null) {
                JedisPool.returnResource(jedis);
            }
        }
        return result;
    }

    @Deprecated
    public long getclansLastError() {
        return clansLastError;
    }

    /**
     * Unlike the other two runners, this one authenticates each borrowed connection when a
     * password is set, and lets the pool's close handle returning it.
     */
    public <T> T runclansRedisCommand(RedisCommand<T> redisCommand) {
        // With no clans pool the command is still invoked, with a null Jedis, so each RedisCommand
        // passed here must cope with that.
        if (clansJedisPool == null) {
            return redisCommand.execute(null);
        }

        T result = null;
        long lastError = -1L;
        try (Jedis jedis = clansJedisPool.getResource()) {
            if (jedisSettings.hasPassword()) {
                jedis.auth(jedisSettings.getPassword());
            }

            try {
                result = redisCommand.execute(jedis);
            } catch (Exception exception) {
                exception.printStackTrace();
                lastError = System.currentTimeMillis();
            } finally {
                // lastError stays -1 on success, so this block runs only after a failure. The
                // connection itself is handed back once, by the try-with-resources close.
                if (lastError != -1L) {
                    clansLastError = lastError;
                }
            }
        }

        return result;
    }

    /**
     * Logs once a second, starting right away, until setupSupplier reports true; it then turns on
     * setup mode and cancels itself.
     */
    private void runSetupTimer() {
        new BukkitRunnable() {
            @Override
            public void run() {
                if (setupSupplier.getAsBoolean()) {
                    setSetupMode(true);
                    getLogger().info(serverId + " is now setup and ready.");
                    this.cancel();
                    return;
                }
                getLogger().info("The server is currently setting up.");
            }
        }.runTaskTimerAsynchronously(this, 0L, 20L);
    }

    private String getPackageVersion() {
        String pkg = getServer().getClass().getPackage().getName();
        return pkg.substring(pkg.lastIndexOf(".") + 1);
    }

    private static class ChunkSnapshotAdapter extends TypeAdapter<ChunkSnapshot> {
        @Override
        public void write(JsonWriter out, ChunkSnapshot value) throws IOException {
        }

        @Override
        public ChunkSnapshot read(JsonReader in) throws IOException {
            return null;
        }
    }

}
