/*
 * Runs the lobby side of the network. On construction it loads nine display anchors into static
 * Location fields, builds self-refreshing holograms and NPCs at them, and then registers itself
 * for player events. The static fields are shared state: the load methods fill them from the
 * backbone Redis store or from a fallback point, the setters replace them, and the save methods
 * write them back as JSON under the same keys. The event handlers give joining players a fixed
 * hotbar whose items open menus, launch players with a double jump or from iron pressure plates,
 * and clean up pets and queue entries on quit. The load calls have to leave every field set before
 * the holograms and NPCs read them.
 */
package cc.lanrara.core.server.listeners;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.profile.collectibles.pets.Pet;
import cc.lanrara.core.profile.menus.CosmeticsMenu;
import cc.lanrara.core.profile.menus.ProfileMenu;
import cc.lanrara.core.profile.menus.SettingsMenu;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.redis.queue.Queue;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.server.menus.ServerSelectorMenu;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.FaceEmotes;
import cc.lanrara.core.util.general.NameMCUtils;
import cc.lanrara.core.util.holograms.Holograms;
import cc.lanrara.core.util.holograms.UpdatingHologram;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.util.item.ItemUtil;
import cc.lanrara.core.util.npc.NPCEntity;
import cc.lanrara.core.util.onedoteight.TitleBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Each construction builds another full set of holograms and NPCs and registers the instance as a
 * listener again, so a second instance duplicates both the displays and every event handler.
 */
public class ServerListener implements Listener {

    /**
     * Anchors for the HCF, KitMap and UHC displays and the welcome hologram. Each one is null
     * until its load method or setter assigns it, and a load method skips Redis once a value is
     * present.
     */
    public static Location hcf;
    public static Location kitmap;
    public static Location uhcInfo;
    public static Location infoHolo;

    /**
     * Anchor for the Discord hologram and NPC, stored in Redis under the key discordInfo.
     */
    public static Location discordInfo;

    /**
     * Anchor for the NameMC hologram and NPC, stored under the key namemcInfo.
     */
    public static Location namemcInfo;

    /**
     * Anchor for the Meetup hologram and NPC, stored under the key meetupInfo.
     */
    public static Location meetupInfo;

    /**
     * Anchor for the ArenaPvP hologram and NPC, stored under the key arenaInfo.
     */
    public static Location arenaInfo;

    /**
     * Anchor for the coming-soon hologram and NPC, stored under the key comingsoonInfo.
     */
    public static Location comingsoonInfo;

    /**
     * Every load call runs before the first hologram is built, because the holograms and sendNPCs
     * dereference these fields. A field still null at that point makes clone() throw
     * NullPointerException and aborts the constructor before the listener is registered.
     */
    public ServerListener() {

        //load locations
        ServerListener.loadinfoHolo();
        ServerListener.loadHCF();
        ServerListener.loadKitmap();
        ServerListener.loadDiscordInfo();
        ServerListener.loadNamemcInfo();
        ServerListener.loadUhc();
        ServerListener.loadMeetup();
        ServerListener.loadArenapvp();
        ServerListener.loadComingsoon();


        // Each game-mode hologram is raised 1.7 blocks above its anchor, which puts it over the
        // NPC that sendNPCs places at the same anchor. It starts with a title and four blank
        // lines, so setLine indices 1 to 4 already exist when the first once-a-second update runs.
        new UpdatingHologram(
                Holograms.newHologram()
                        .at(hcf.clone().add(0, 1.7, 0))
                        .addLines(Arrays.asList(CC.translate("&6&lHCF"), "", "", "", ""))
                        .updates()
                        .interval(1, TimeUnit.SECONDS)
                        .onUpdate(hologram -> {
                            // The server list is fetched again on every refresh, so HCF servers
                            // that appear or drop out show up on the next update without the
                            // hologram being rebuilt.
                            List<ServerData> servers = CorePlugin.getInstance().getRedisManager().getServersType(ServerType.HCF);
                            // Totals across every HCF server. For example, two servers reporting
                            // 120 and 80 players give 200, and an empty list gives 0.
                            int online = servers.stream().mapToInt(ServerData::getOnlinePlayers).sum();
                            int max = servers.stream().mapToInt(ServerData::getMaxPlayers).sum();
                            // Queue lengths are looked up per server name and summed, so players
                            // queued for separate HCF servers are all counted.
                            int queue = servers.stream().mapToInt(s -> CorePlugin.getInstance().getQueueManager().getOnlineQueue(s.getServerName())).sum();
                            // The capacity shown is the literal 500, so the line reads, for
                            // example, Players: 200 / 500, whatever the servers report as their
                            // maximum.
                            hologram.setLine(1, CC.translate("&ePlayers&7: &f" + online + " / " + 500));
                            hologram.setLine(2, CC.translate("&eIn Queue&7: &f" + queue));
                            hologram.setLine(3, "");
                            hologram.setLine(4, CC.translate("&a&l&oClick to play!"));
                        })).send();
        // Uses the same layout and refresh as the HCF hologram, fed by servers of type KITMAP and
        // anchored at the kitmap location.
        new UpdatingHologram(
                Holograms.newHologram()
                        .at(kitmap.clone().add(0, 1.7, 0))
                        .addLines(Arrays.asList(CC.translate("&6&lKitMap"), "", "", "", ""))
                        .updates()
                        .interval(1, TimeUnit.SECONDS)
                        .onUpdate(hologram -> {
                            List<ServerData> servers = CorePlugin.getInstance().getRedisManager().getServersType(ServerType.KITMAP);
                            int online = servers.stream().mapToInt(ServerData::getOnlinePlayers).sum();
                            int max = servers.stream().mapToInt(ServerData::getMaxPlayers).sum();
                            int queue = servers.stream().mapToInt(s -> CorePlugin.getInstance().getQueueManager().getOnlineQueue(s.getServerName())).sum();
                            hologram.setLine(1, CC.translate("&ePlayers&7: &f" + online + " / " + 500));
                            hologram.setLine(2, CC.translate("&eIn Queue&7: &f" + queue));
                            hologram.setLine(3, "");
                            hologram.setLine(4, CC.translate("&a&l&oClick to play!"));
                        })).send();
        // UHC totals come from UHC_HOST servers and are shown against a fixed 800, for example
        // Players: 45 / 800.
        new UpdatingHologram(
                Holograms.newHologram()
                        .at(uhcInfo.clone().add(0, 1.7, 0))
                        .addLines(Arrays.asList(CC.translate("&6&lUHC"), "", "", "", ""))
                        .updates()
                        .interval(1, TimeUnit.SECONDS)
                        .onUpdate(hologram -> {
                            List<ServerData> servers = CorePlugin.getInstance().getRedisManager().getServersType(ServerType.UHC_HOST);
                            int online = servers.stream().mapToInt(ServerData::getOnlinePlayers).sum();
                            int queue = servers.stream().mapToInt(s -> CorePlugin.getInstance().getQueueManager().getOnlineQueue(s.getServerName())).sum();
                            hologram.setLine(1, CC.translate("&ePlayers&7: &f" + online + " / " + 800));
                            hologram.setLine(2, CC.translate("&eIn Queue&7: &f" + queue));
                            hologram.setLine(3, "");
                            hologram.setLine(4, CC.translate("&a&l&oClick to play!"));
                        })).send();
        // Meetup totals come from UHC_MEETUP servers and are shown against a fixed 400.
        new UpdatingHologram(
                Holograms.newHologram()
                        .at(meetupInfo.clone().add(0, 1.7, 0))
                        .addLines(Arrays.asList(CC.translate("&6&lMeetup"), "", "", "", ""))
                        .updates()
                        .interval(1, TimeUnit.SECONDS)
                        .onUpdate(hologram -> {
                            List<ServerData> servers = CorePlugin.getInstance().getRedisManager().getServersType(ServerType.UHC_MEETUP);
                            int online = servers.stream().mapToInt(ServerData::getOnlinePlayers).sum();
                            int queue = servers.stream().mapToInt(s -> CorePlugin.getInstance().getQueueManager().getOnlineQueue(s.getServerName())).sum();
                            hologram.setLine(1, CC.translate("&ePlayers&7: &f" + online + " / " + 400));
                            hologram.setLine(2, CC.translate("&eIn Queue&7: &f" + queue));
                            hologram.setLine(3, "");
                            hologram.setLine(4, CC.translate("&a&l&oClick to play!"));
                        })).send();
        // ArenaPvP reads one server by name instead of a server type, so only na-arenapvp-01
        // contributes to its counts.
        new UpdatingHologram(
                Holograms.newHologram()
                        .at(arenaInfo.clone().add(0, 1.7, 0))
                        .addLines(Arrays.asList(CC.translate("&6&lArenaPvP"), "", "", "", ""))
                        .updates()
                        .interval(1, TimeUnit.SECONDS)
                        .onUpdate(hologram -> {
                            // When that server has no entry the count falls back to 0. The first
                            // lookup only guards the second lookup of the same name.
                            int online = (CorePlugin.getInstance().getRedisManager().getServerDataByName("na-arenapvp-01") != null) ? CorePlugin.getInstance().getRedisManager().getServerDataByName("na-arenapvp-01").getOnlinePlayers() : 0;
                            int max = (CorePlugin.getInstance().getRedisManager().getServerDataByName("na-arenapvp-01") != null) ? CorePlugin.getInstance().getRedisManager().getServerDataByName("na-arenapvp-01").getMaxPlayers() : 300 ;
                            // Queue size here is the size of the queue's player list rather than
                            // getOnlineQueue. When no queue exists under that name, 0 is shown.
                            Queue q = CorePlugin.getInstance().getQueueManager().getQueue("na-arenapvp-01");
                            int inqueue = (q != null) ? q.getPlayers().size() : 0;
                            hologram.setLine(1, CC.translate("&ePlayers&7: &f" + online + " / " + 500));
                            hologram.setLine(2, CC.translate("&eIn Queue&7: &f" + inqueue));
                            hologram.setLine(3, "");
                            hologram.setLine(4, CC.translate("&a&l&oClick to play!"));
                        })).send();
        // Fixed placeholder display: every update writes the same zero counts and reads no server
        // data.
        new UpdatingHologram(
                Holograms.newHologram()
                        .at(comingsoonInfo.clone().add(0, 1.7, 0))
                        .addLines(Arrays.asList(CC.translate("&6&lComing Soon"), "", "", "", ""))
                        .updates()
                        .interval(1, TimeUnit.SECONDS)
                        .onUpdate(hologram -> {
                            hologram.setLine(1, CC.translate("&ePlayers&7: &f" + 0 + "/" + 0));
                            hologram.setLine(2, CC.translate("&eIn Queue&7: &f0"));
                            hologram.setLine(3, "");
                            hologram.setLine(4, CC.translate("&a&oComing Soon"));
                        })).send();

        //server info holo
        new UpdatingHologram(Holograms.newHologram().at(infoHolo)
                .addLines(
                        Arrays.asList(
                                CC.SEPARATORS[20],
                                CC.B_PRIMARY + "Welcome to Arcadia Network",
                                "",
                                CC.translate("&fRemember there is a limited"),
                                CC.translate("&a&l35% &fsale active in our store!"),
                                CC.translate("&fBe sure to check out!"),
                                "",
                                CC.translate("0&e/&f5000 &6Online"),
                                CC.translate("&f&ostore.arcadia.example"),
                                CC.SEPARATORS[20]
                        )).updates().interval(1, TimeUnit.SECONDS)
                .onUpdate(hologram -> {
                    hologram.setLine(7, CC.translate(CorePlugin.getInstance().getCache().getOnlineCount() + " &e/ &f5.000 &6Online!"));
                })
        ).send();

        // discord
        new UpdatingHologram(Holograms.newHologram().at(discordInfo.clone().add(0, 1.7, 0))
                .addLines(
                        Arrays.asList(
                                CC.B_AQUA + "Join our Discord",
                                "",
                                CC.translate("&7Stay up to date and join the community!"),
                                CC.translate("&7Verify and receive the rank &e\"role\"!"),
                                CC.translate("&7Boost our Discord and get rewarded!"),
                                "",
                                CC.translate("&6discord.arcadia.example"),
                                "",
                                CC.translate("&eClick to view!"),
                                CC.SEPARATORS[20]
                        )).updates().interval(1, TimeUnit.SECONDS)
                .onUpdate(hologram -> {
                    hologram.setLine(1, "");
                })
        ).send();

        // namemc
        new UpdatingHologram(Holograms.newHologram().at(namemcInfo.clone().add(0, 1.7, 0))
                .addLines(
                        Arrays.asList(
                                CC.B_YELLOW + "Like us on NameMC",
                                "",
                                CC.translate("&eVotes&7: 0"),
                                "",
                                CC.translate("&7Support the server by liking us on NameMC!"),
                                CC.translate("&7In return, receive in-game rewards!"),
                                "",
                                CC.translate("&6&lRewards"),
                                CC.translate("&7* &6Verified Rank"),
                                CC.translate("&7* &6&l500 Coins"),
                                CC.translate("&7* &6\"Arcadia\" tag"),
                                "",
                                CC.translate("&eClick to view!"),
                                CC.SEPARATORS[20]
                        )).updates().interval(1, TimeUnit.SECONDS)
                .onUpdate(hologram -> {
                    // Each refresh starts a new asynchronous like lookup on the common
                    // ForkJoinPool, so a slow remote call does not stall the update. A lookup that
                    // takes longer than a second overlaps with the next one.
                    CompletableFuture<Integer> likesFuture = CompletableFuture.supplyAsync(NameMCUtils::getTotalLikes);
                    likesFuture.thenAccept((i) -> hologram.setLine(2, CC.translate("&eVotes&7: &f" + i)));
                })
        ).send();


        // NPCs are created after the holograms and from the same anchor fields, so each one stands
        // beneath its hologram. The welcome hologram has no NPC.
        sendNPCs();

        // Registers this instance with the plugin's manager, so the handler methods below start
        // receiving events from this point on.
        CorePlugin.getInstance().getServer().getPluginManager().registerEvents(this, CorePlugin.getInstance());
    }

    /**
     * Creates one NPC per game-mode or link display. Each gets an identifier, a skin taken from a
     * player UUID, a held item and, for the game modes, boots, leggings and chestplate; all but
     * the coming-soon NPC also get a command string. The NPC objects live only in local variables
     * of this method.
     */
    public void sendNPCs() {

        // The identifiers passed here are all different: hcf, kitmap, discord, namemc, uhc,
        // meetup, arenapvp and comingsoon.
        NPCEntity hcfnpc = new NPCEntity("hcf");
        hcfnpc.setLocation(ServerListener.hcf);
        hcfnpc.setSkinowner(UUID.fromString("d9ca9c25-a0d4-410e-ad09-fd8011c8d356"));
        // The HCF command string names the queue hcf, the same text as its identifier.
        hcfnpc.setCommand("joinqueue hcf");
        hcfnpc.setHand(ItemBuilder.of(Material.BLAZE_POWDER).build());
        hcfnpc.setBoots(ItemBuilder.of(Material.DIAMOND_BOOTS).build());
        hcfnpc.setLegs(ItemBuilder.of(Material.DIAMOND_LEGGINGS).build());
        hcfnpc.setChest(ItemBuilder.of(Material.DIAMOND_CHESTPLATE).build());

        NPCEntity kitmapnpc = new NPCEntity("kitmap");
        kitmapnpc.setLocation(ServerListener.kitmap);
        kitmapnpc.setSkinowner(UUID.fromString("0175212e-c38a-42c6-8e49-ef69592f54a1"));
        // The queue name here is kits, which differs from the kitmap identifier and from the
        // KITMAP server type the hologram reads.
        kitmapnpc.setCommand("joinqueue kits");
        kitmapnpc.setHand(ItemBuilder.of(Material.BOW).build());
        kitmapnpc.setBoots(ItemBuilder.of(Material.LEATHER_BOOTS).build());
        kitmapnpc.setLegs(ItemBuilder.of(Material.LEATHER_LEGGINGS).build());
        kitmapnpc.setChest(ItemBuilder.of(Material.LEATHER_CHESTPLATE).build());

        //Discord
        NPCEntity discord = new NPCEntity("discord");
        // The Discord NPC stands on the same anchor as the Discord hologram and uses the command
        // discord rather than a queue join.
        discord.setLocation(ServerListener.discordInfo);
        discord.setSkinowner(UUID.fromString("afe8af6d-2db9-467a-bba0-d82b1c7fef47"));
        discord.setCommand("discord");
        // The held item is a skull built from an encoded texture string rather than a plain
        // material, and this NPC wears no armor.
        discord.setHand(FaceEmotes.createSkull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZGM1OWU1YzdiMDczOGI1NzlmM2I0NDRjMTNhNDdiZWQ0OTZiMzA4MzhiMmVlMmIxMjdjYzU5Y2Q3OThhZWU3NyJ9fX0="));
        //NameMC
        NPCEntity namemc = new NPCEntity("namemc");
        // The NameMC NPC holds paper, runs the namemc command and also wears no armor.
        namemc.setLocation(ServerListener.namemcInfo);
        namemc.setSkinowner(UUID.fromString("6a0a664f-8895-474a-b2a0-9563bee0a7ba"));
        namemc.setCommand("namemc");
        namemc.setHand(ItemBuilder.of(Material.PAPER).build());

        // uhc
        NPCEntity uhc = new NPCEntity("uhc");
        uhc.setLocation(ServerListener.uhcInfo);
        uhc.setSkinowner(UUID.fromString("e63dfe75-1b8a-4b60-8f42-c3574ce524bf"));
        // The UHC and Meetup NPCs point to menu commands, while HCF, KitMap and ArenaPvP point
        // straight to joinqueue.
        uhc.setCommand("uhcmenu");
        uhc.setHand(ItemBuilder.of(Material.GOLDEN_APPLE).build());
        uhc.setBoots(ItemBuilder.of(Material.DIAMOND_BOOTS).build());
        uhc.setLegs(ItemBuilder.of(Material.DIAMOND_LEGGINGS).build());
        uhc.setChest(ItemBuilder.of(Material.DIAMOND_CHESTPLATE).build());
        // meetup
        NPCEntity meetup = new NPCEntity("meetup");
        // Meetup armor mixes iron boots and chestplate with diamond leggings. The equipment is
        // cosmetic only and is read by nothing else in this listener.
        meetup.setLocation(ServerListener.meetupInfo);
        meetup.setSkinowner(UUID.fromString("fdaae5f5-68a0-4f16-817d-a8f7e36a2848"));
        meetup.setCommand("meetupmenu");
        meetup.setHand(ItemBuilder.of(Material.APPLE).build());
        meetup.setBoots(ItemBuilder.of(Material.IRON_BOOTS).build());
        meetup.setLegs(ItemBuilder.of(Material.DIAMOND_LEGGINGS).build());
        meetup.setChest(ItemBuilder.of(Material.IRON_CHESTPLATE).build());
        // arenapvp
        NPCEntity arenapvp = new NPCEntity("arenapvp");
        arenapvp.setLocation(ServerListener.arenaInfo);
        arenapvp.setSkinowner(UUID.fromString("5dd7513c-f66e-483f-9735-5a1c22e61ce2"));
        arenapvp.setHand(ItemBuilder.of(Material.DIAMOND_SWORD).build());
        // This queue name equals the server name that the ArenaPvP hologram reads, so the NPC and
        // its counter refer to the same server.
        arenapvp.setCommand("joinqueue na-arenapvp-01");
        arenapvp.setBoots(ItemBuilder.of(Material.GOLD_BOOTS).build());
        arenapvp.setLegs(ItemBuilder.of(Material.CHAINMAIL_LEGGINGS).build());
        arenapvp.setChest(ItemBuilder.of(Material.DIAMOND_CHESTPLATE).build());

        // The coming-soon NPC gets a skin and a held item but no command and no armor.
        NPCEntity comingsoon = new NPCEntity("comingsoon");
        comingsoon.setLocation(ServerListener.comingsoonInfo);
        comingsoon.setSkinowner(UUID.fromString("515263b5-24b2-48d6-bb33-448ace4bd467"));
        comingsoon.setHand(ItemBuilder.of(Material.REDSTONE).build());
    }


    /**
     * The nine entries line up with hotbar slots 0 to 8 when copied by setContents: options at 0,
     * profile skull at 1, compass at 4, ender pearl at 7 and cosmetics chest at 8. Null slots stay
     * empty. The interact handler compares held items against entries at these indices, so moving
     * an item means changing its index there as well.
     */
    private final ItemStack[] items = new ItemStack[]{

            ItemUtil.createItem(Material.WATCH, CC.GOLD + "Options"),
            ItemUtil.renameItem(FaceEmotes.createSkull("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMmQyMTc1ZWJlOWFlMGUxYTY1OGQ5YWY4MmRhY2ZiODM2OTA1MmQ4MTIxZDRlYTM4ODY3MzhhMWNjYTUifX19"), CC.GOLD + "Profile"),
            null,
            null,
            ItemUtil.createItem(Material.COMPASS, CC.GOLD + "Server Selector"),
            null,
            null,
            ItemUtil.createItem(Material.ENDER_PEARL, CC.GOLD + "Ender Butt"),
            ItemUtil.createItem(Material.CHEST, CC.GOLD + "Cosmetics") //cosmetics
    };
    /**
     * Welcome lines whose colour codes are translated once, when the class initializes. The two
     * empty entries are blank spacer lines.
     */
    public static String[] messages = new String[]{
            CC.translate("&eWelcome to &6&lArcadia Network&e!"),
            CC.translate(""),
            CC.translate("&6 ● Website: &fwww.arcadia.example"),
            CC.translate("&b ● Twitter: &ftwitter.com/ArcadiaNetwork"),
            CC.translate("&9 ● Discord: &farcadia.example/discord"),
            CC.translate("&a ● Store: &farcadia.example/store"),
            CC.translate(""),
            CC.translate("&eUse the compass to browse between our gamemodes!")
    };


    /**
     * Returns at once if the field is already set. Otherwise it reads the location JSON stored
     * under comingsoonInfo, or, when that key is absent, falls back to (0, 80, 0) in the first
     * loaded world.
     */
    public static void loadComingsoon() {
        if (comingsoonInfo != null) {
            return;
        }
        // The lambda returns null only because the callback needs a return value. The field
        // assignment inside it is the real result.
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (redis.exists("comingsoonInfo")) {
                ServerListener.comingsoonInfo = CorePlugin.PLAIN_GSON.fromJson(redis.get("comingsoonInfo"), Location.class);
            } else {
                // Bukkit.getWorlds().get(0) is the server's main world. With no worlds loaded it
                // throws IndexOutOfBoundsException.
                ServerListener.comingsoonInfo = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            }

            return null;
        });
    }

    /**
     * Writes the field as JSON to the key that loadComingsoon reads, on an asynchronous Bukkit
     * task so the Redis round trip stays off the main thread. The field is read when the task
     * runs, not when it is scheduled.
     */
    public static void saveComingsoon() {
        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            redis.set("comingsoonInfo", CorePlugin.PLAIN_GSON.toJson(ServerListener.comingsoonInfo));
            return null;
        }));

    }


    /**
     * Same load pattern as loadComingsoon, using the key arenaInfo.
     */
    public static void loadArenapvp() {
        if (arenaInfo != null) {
            return;
        }
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (redis.exists("arenaInfo")) {
                ServerListener.arenaInfo = CorePlugin.PLAIN_GSON.fromJson(redis.get("arenaInfo"), Location.class);
            } else {
                ServerListener.arenaInfo = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            }

            return null;
        });
    }

    /**
     * Pairs with loadArenapvp through the arenaInfo key, so a value saved here is what the next
     * fresh load returns.
     */
    public static void saveArenaPvP() {
        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            redis.set("arenaInfo", CorePlugin.PLAIN_GSON.toJson(ServerListener.arenaInfo));
            return null;
        }));

    }

    /**
     * Loads meetupInfo. A Redis value wins over the (0, 80, 0) fallback, and an already-set field
     * wins over both.
     */
    public static void loadMeetup() {
        if (meetupInfo != null) {
            return;
        }
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (redis.exists("meetupInfo")) {
                ServerListener.meetupInfo = CorePlugin.PLAIN_GSON.fromJson(redis.get("meetupInfo"), Location.class);
            } else {
                ServerListener.meetupInfo = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            }

            return null;
        });
    }

    /**
     * Saves meetupInfo to the key loadMeetup reads.
     */
    public static void saveMeetup() {
        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            redis.set("meetupInfo", CorePlugin.PLAIN_GSON.toJson(ServerListener.meetupInfo));
            return null;
        }));

    }


    /**
     * Loads uhcInfo with the same precedence as the other load methods: existing field, then
     * Redis, then fallback.
     */
    public static void loadUhc() {
        if (uhcInfo != null) {
            return;
        }
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (redis.exists("uhcInfo")) {
                ServerListener.uhcInfo = CorePlugin.PLAIN_GSON.fromJson(redis.get("uhcInfo"), Location.class);
            } else {
                ServerListener.uhcInfo = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            }

            return null;
        });
    }

    /**
     * Saves uhcInfo to the key loadUhc reads.
     */
    public static void saveUhc() {
        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            redis.set("uhcInfo", CorePlugin.PLAIN_GSON.toJson(ServerListener.uhcInfo));
            return null;
        }));

    }

    /**
     * Saves the welcome hologram anchor under infoHolo. The hologram itself stays where it was
     * built until the listener is constructed again.
     */
    public static void saveinfoHolo() {
        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            redis.set("infoHolo", CorePlugin.PLAIN_GSON.toJson(ServerListener.infoHolo));
            return null;
        }));

    }

    /**
     * Loads the welcome hologram anchor. It is the first load the constructor calls.
     */
    public static void loadinfoHolo() {
        if (infoHolo != null) {
            return;
        }
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (redis.exists("infoHolo")) {
                ServerListener.infoHolo = CorePlugin.PLAIN_GSON.fromJson(redis.get("infoHolo"), Location.class);
            } else {
                ServerListener.infoHolo = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            }

            return null;
        });
    }

    /**
     * Saves namemcInfo to the key loadNamemcInfo reads.
     */
    public static void saveNamemcInfo() {
        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            redis.set("namemcInfo", CorePlugin.PLAIN_GSON.toJson(ServerListener.namemcInfo));
            return null;
        }));

    }

    /**
     * Loads namemcInfo, falling back to (0, 80, 0) in the first world when Redis has no entry.
     */
    public static void loadNamemcInfo() {
        if (namemcInfo != null) {
            return;
        }
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (redis.exists("namemcInfo")) {
                ServerListener.namemcInfo = CorePlugin.PLAIN_GSON.fromJson(redis.get("namemcInfo"), Location.class);
            } else {
                ServerListener.namemcInfo = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            }

            return null;
        });
    }


    /**
     * Saves discordInfo to the key loadDiscordInfo reads.
     */
    public static void saveDiscordInfo() {
        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            redis.set("discordInfo", CorePlugin.PLAIN_GSON.toJson(ServerListener.discordInfo));
            return null;
        }));

    }

    /**
     * Loads discordInfo. Like every load here, it never writes the fallback back to Redis, so the
     * key stays absent until saveDiscordInfo runs.
     */
    public static void loadDiscordInfo() {
        if (discordInfo != null) {
            return;
        }
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (redis.exists("discordInfo")) {
                ServerListener.discordInfo = CorePlugin.PLAIN_GSON.fromJson(redis.get("discordInfo"), Location.class);
            } else {
                ServerListener.discordInfo = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            }

            return null;
        });
    }


    /**
     * Saves kitmap under the plain key kitmap, which is also the field name.
     */
    public static void saveKitmap() {
        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            redis.set("kitmap", CorePlugin.PLAIN_GSON.toJson(ServerListener.kitmap));
            return null;
        }));

    }

    /**
     * Loads kitmap from the key saveKitmap writes.
     */
    public static void loadKitmap() {
        if (kitmap != null) {
            return;
        }
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (redis.exists("kitmap")) {
                ServerListener.kitmap = CorePlugin.PLAIN_GSON.fromJson(redis.get("kitmap"), Location.class);
            } else {
                ServerListener.kitmap = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            }

            return null;
        });
    }


    /**
     * Saves hcf under the key hcf.
     */
    public static void saveHCF() {
        Bukkit.getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            redis.set("hcf", CorePlugin.PLAIN_GSON.toJson(ServerListener.hcf));
            return null;
        }));

    }

    /**
     * Loads hcf. The constructor calls it second, right after loadinfoHolo.
     */
    public static void loadHCF() {
        if (hcf != null) {
            return;
        }
        CorePlugin.getInstance().runBackboneRedisCommand(redis -> {
            if (redis.exists("hcf")) {
                ServerListener.hcf = CorePlugin.PLAIN_GSON.fromJson(redis.get("hcf"), Location.class);
            } else {
                ServerListener.hcf = new Location(Bukkit.getWorlds().get(0), 0, 80, 0);
            }

            return null;
        });
    }


    /**
     * Refuses logins whose address string is 127.0.0.1. The kick message is set together with the
     * KICK_OTHER result that carries it, and all other addresses pass untouched.
     */
    @EventHandler
    public void onLoginPrevention(PlayerLoginEvent event) {
        if (event.getAddress().getHostAddress().equalsIgnoreCase("127.0.0.1")) {
            event.setKickMessage(ChatColor.RED + "You are not allowed to connect.");
            event.setResult(PlayerLoginEvent.Result.KICK_OTHER);
        }
    }

    /**
     * Runs on every movement event, so both checks below repeat many times a second while a player
     * walks.
     */
    @EventHandler
    private void onPlayerMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        // Back on the ground after a double jump, the player may jump again.
        if (!player.getAllowFlight() && player.isOnGround()) {
            player.setAllowFlight(true);
        }
        // Only the iron pressure plate material triggers the launch.
        Material material = Material.IRON_PLATE;
        // The block at the player's location is the one their feet occupy, which is where a
        // pressure plate sits.
        if (player.getLocation().getBlock().getType().equals(material)) {
            player.playSound(player.getLocation(), Sound.FIZZ, 1.0f, 1.0f);
            // The look direction is tripled and its Y is then forced to 0.5. For example, looking
            // straight along +X gives (3, 0.5, 0). The push is applied again on every move event
            // while the feet stay in the plate's block.
            player.setVelocity(player.getLocation().getDirection().multiply(3).setY(0.5));
        }
    }

    /**
     * Resets each joining player to the lobby state: no armor, the fixed hotbar, full health and
     * double jump enabled.
     */
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        player.getInventory().setArmorContents(null);
        player.getInventory().clear();
        // Fills slots 0 to 8 from the items array, which belongs to this listener instance and is
        // the same for every joiner.
        player.getInventory().setContents(items);
        player.setHealth(20.0);
        // A flight toggle outside creative is the double jump of onToggleFlight.
        player.setAllowFlight(true);
        // A null join message suppresses the join broadcast.
        event.setJoinMessage(null);
        // When no spawn location is configured, the teleport is skipped and the player stays where
        // they logged in.
        if (CorePlugin.getInstance().getSpawnLocation() != null) {
            player.teleport(CorePlugin.getInstance().getSpawnLocation());
        }

        for (Player online : Bukkit.getOnlinePlayers()) {

            boolean onlineSeen = Profile.getByUuidIfAvailable(online.getUniqueId()).getRank().isAboveOrEqual(Rank.WARRIOR);
            boolean playerSeen = Profile.getByUuidIfAvailable(player.getUniqueId()).getRank().isAboveOrEqual(Rank.WARRIOR);

            if (playerSeen) online.showPlayer(player);
            else online.hidePlayer(player);

            if (onlineSeen) player.showPlayer(online);
            else player.hidePlayer(online);

        }

        // Slot 4 holds the compass from items, so the server selector is in hand right after
        // joining.
        player.getInventory().setHeldItemSlot(4);
        for (Player online : Bukkit.getOnlinePlayers()) {
            online.showPlayer(player);
            player.showPlayer(online);
        }


        //clans
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(player);
        // Players without a clan get no announcement.
        if (clan != null) {
            // The announcement is shown only when it is present and is not the literal text null.
            // It is prefixed with the clan's colour and a [Clan] tag.
            if (clan.getAnnouncement() != null && !clan.getAnnouncement().equals("null")) {
                player.sendMessage(CC.translate(clan.getColor() + "[Clan] &e" + clan.getAnnouncement()));
            }
        }
        // The title goes out last, after the teleport, with the values 20, 60 and 20 handed to
        // TitleBuilder.
        TitleBuilder title = new TitleBuilder("&6&lWelcome to Arcadia Network!", "&7&oopen the selector and enjoy ", 20, 60, 20);
        title.send(player);
    }

    /**
     * On quit, it suppresses the quit broadcast, despawns any active pet and then removes the
     * player from their queue if the queue server is up.
     */
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        event.setQuitMessage(null);
        Profile data = Profile.getByUuid(player.getUniqueId());
        // Pet.NONE means no active pet. Any other value is despawned for this player.
        if (data.getPet() != Pet.NONE) {
            data.getPet().despawn(player);
        }
        // Nothing below runs when the queue server is offline.
        if (!CorePlugin.getInstance().getQueueManager().isServerOnline()) {
            player.sendMessage(ChatColor.RED + "Queue Server is currently under maintenance.");
            return;
        }
        // Finds the queue this player is in. A null result means they are in none.
        Queue queue = CorePlugin.getInstance().getQueueManager().getQueue(player);
        if (queue == null) {
            player.sendMessage(ChatColor.RED + "You are not currently in a queue.");
            return;
        }

        player.sendMessage(ChatColor.RED + "You left the queue for " + queue.getServerName() + ".");
        // Removal runs on an asynchronous task, so the queue update stays off the main thread. The
        // lambda captures the queue and the player found above.
        CorePlugin.getInstance().getServer().getScheduler().runTaskAsynchronously(CorePlugin.getInstance(), () -> queue.removeFromQueue(player));
    }

    /**
     * MONITOR priority runs after the other handlers for this event, so menus open against the
     * event's final state.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerInteractEvent(PlayerInteractEvent ev) {
        Player player = ev.getPlayer();
        // Only right clicks count, whether in the air or on a block.
        if (ev.getAction() == Action.RIGHT_CLICK_BLOCK || ev.getAction() == Action.RIGHT_CLICK_AIR) {
            ItemStack itemStack = player.getItemInHand();
            // Empty hands and unnamed items are ignored, so a plain watch, compass or chest never
            // opens a menu.
            if (itemStack == null) return;
            if (!itemStack.hasItemMeta()) return;
            if (!itemStack.getItemMeta().hasDisplayName()) return;
            // Only the material is compared here, so any named watch opens the settings menu, not
            // just the hotbar one.
            if (itemStack.getType() == items[0].getType()) {
                new SettingsMenu(player).openInventory();
            }
            // The profile branch also requires the display name to match the skull's name
            // case-insensitively, which separates it from other named skulls of the same material.
            if (itemStack.getType() == items[1].getType() && itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(items[1].getItemMeta().getDisplayName())) {
                new ProfileMenu(player, Profile.getByUuid(player.getUniqueId())).openInventory();
            }
            // The compass opens the server selector. Unlike the other menus, it is built without
            // the player and then opened for them.
            if (itemStack.getType() == items[4].getType()) {
                new ServerSelectorMenu().openMenu(player);
            }
            // items[8] is the cosmetics chest, so any named chest in hand opens the cosmetics
            // menu.
            if (itemStack.getType() == items[8].getType()) {
                new CosmeticsMenu(player).openInventory();
            }
        }
    }

    /**
     * Double jump: outside creative mode, a flight toggle is turned into a forward boost instead
     * of flight. Creative players fly normally.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onToggleFlight(PlayerToggleFlightEvent event) {
        Player player = event.getPlayer();
        if (player.getGameMode() != GameMode.CREATIVE) {
            // Cancelling the toggle and clearing flying keeps the player from hovering.
            event.setCancelled(true);
            player.setFlying(false);
            // With flight disabled, a second jump is blocked until onPlayerMove sees the player on
            // the ground and turns flight back on.
            player.setAllowFlight(false);
            // The look direction is multiplied by 2.2 and its Y is then set to 0.6, so looking up
            // or down does not change the lift. For example, looking along +Z gives (0, 0.6, 2.2).
            player.setVelocity(player.getLocation().getDirection().multiply(2.2).setY(0.6));
            // Resets the accumulated fall distance when the jump is launched, so the fall count
            // starts again from zero.
            player.setFallDistance(0.0f);
            player.playSound(player.getLocation(), Sound.FIREWORK_BLAST2, 10.0f, 1.0f);
        }
    }


    /**
     * These accessors expose the shared anchors. A setter only replaces the field: the change
     * reaches Redis only through the matching save method, and holograms built from clone() stay
     * where they were.
     */
    public static Location getHcf() {
        return hcf;
    }

    /**
     * Setting hcf before the listener is constructed makes loadHCF skip Redis and use this value.
     */
    public static void setHcf(Location hcf) {
        ServerListener.hcf = hcf;
    }

    public static Location getKitmap() {
        return kitmap;
    }

    public static void setKitmap(Location kitmap) {
        ServerListener.kitmap = kitmap;
    }

    public static Location getUhcInfo() {
        return uhcInfo;
    }

    public static void setUhcInfo(Location uhcInfo) {
        ServerListener.uhcInfo = uhcInfo;
    }

    /**
     * Returns the welcome hologram anchor, which is null until loadinfoHolo or setInfoHolo assigns
     * it.
     */
    public static Location getInfoHolo() {
        return infoHolo;
    }

    public static void setInfoHolo(Location infoHolo) {
        ServerListener.infoHolo = infoHolo;
    }

    public static Location getDiscordInfo() {
        return discordInfo;
    }

    public static void setDiscordInfo(Location discordInfo) {
        ServerListener.discordInfo = discordInfo;
    }

    public static Location getNamemcInfo() {
        return namemcInfo;
    }

    public static void setNamemcInfo(Location namemcInfo) {
        ServerListener.namemcInfo = namemcInfo;
    }

    public static Location getMeetupInfo() {
        return meetupInfo;
    }

    public static void setMeetupInfo(Location meetupInfo) {
        ServerListener.meetupInfo = meetupInfo;
    }

    public static Location getArenaInfo() {
        return arenaInfo;
    }

    public static void setArenaInfo(Location arenaInfo) {
        ServerListener.arenaInfo = arenaInfo;
    }

    public static Location getComingsoonInfo() {
        return comingsoonInfo;
    }

    /**
     * Setting null here makes the next loadComingsoon call read Redis again.
     */
    public static void setComingsoonInfo(Location comingsoonInfo) {
        ServerListener.comingsoonInfo = comingsoonInfo;
    }
}
