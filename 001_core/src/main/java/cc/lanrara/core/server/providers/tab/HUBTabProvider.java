/*
 * Builds each player's tab list: a header with the network online count, a footer with this
 * server's id, and three groups of cells with per-game player counts plus the player's coins, name
 * and rank. Per-game counts come from replaceTags, which reads a "{kind/name}" tag, looks the name
 * up through the Redis manager and substitutes either a status or a summed player count. The
 * profile may not be loaded yet, so cells that depend on it show "Loading..." until it is.
 */
package cc.lanrara.core.server.providers.tab;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.tab.LayoutProvider;
import cc.lanrara.core.kt.tab.TabLayout;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.redis.CoreRedisManager;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.text.NumberFormat;
import java.util.Locale;

import lombok.NonNull;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class HUBTabProvider implements LayoutProvider {

    @Override
    public TabLayout provide(Player player) {
        TabLayout layout = TabLayout.create(player);
        // The profile can be null while it is still loading; the three profile cells below check
        // for that instead of dereferencing it.
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        layout.setHeaderText(CC.B_PRIMARY + "Realm Games &7┃ &f" + CorePlugin.getInstance().getCache().getOnlineCount() + " / 1,000");
        layout.setFooterText("&fYou are playing §6" + CorePlugin.getInstance().getServerId() + " &fon §e" + "realmgames.example");
        layout.set(0, 5, CC.B_GOLD + "Hosted UHC");
        layout.set(0, 6, CC.WHITE + "Online: &e" + replaceTags("{online/UHC_HOST}"));
        layout.set(0, 8, CC.B_GOLD + "Meetup");
        layout.set(0, 9, CC.WHITE + "Online: &e" + replaceTags("{online/UHC_MEETUP}"));
        layout.set(0, 11, CC.B_GOLD + "SkyWars");
        layout.set(0, 12, CC.WHITE + "Online: &e" + replaceTags("{online/SkyWars}"));
        layout.set(0, 15, CC.B_GOLD + "Coins");
        layout.set(0, 16, CC.YELLOW + (profile == null ? "Loading..." : profile.getCoins() +" ⛂"));
        layout.set(0, 19, CC.GRAY + "store.realmgames.example");

        layout.set(1, 1, CC.B_GOLD + "Realm Games");
        layout.set(1, 2, CC.WHITE + "Online: &e" + NumberFormat.getNumberInstance(Locale.US).format(CorePlugin.getInstance().getCache().getOnlineCount()));
        layout.set(1, 5, CC.B_GOLD + "HCF");
        layout.set(1, 6, CC.WHITE + "Online: &e" + replaceTags("{online/HCF}"));
        layout.set(1, 8, CC.B_GOLD + "Kits");
        layout.set(1, 9, CC.WHITE + "Online: &e" + replaceTags("{online/Kits}"));
        layout.set(1, 15, CC.B_GOLD + "Profile");
        layout.set(1, 16, CC.WHITE + (profile == null ? "Loading..." : StormUUIDCache.name(profile.getUuid())));
        layout.set(1, 19, CC.GOLD + "realmgames.example");

        layout.set(2, 5, CC.B_GOLD + "ArenaPvP");
        layout.set(2, 6, CC.WHITE + "Online: &e" + replaceTags("{online/ArenaPVP}"));
        layout.set(2, 8, CC.B_GOLD + "UHC Run");
        layout.set(2, 9, CC.WHITE + "Online: &e" + replaceTags("{online/UHC_GAMES}"));
        layout.set(2, 15, CC.B_GOLD + "Rank");
        layout.set(2, 16, CC.WHITE + (profile == null ? "Loading..." : profile.getActiveRank().getDisplayName()));
        layout.set(2, 19, CC.GRAY + "discord.realmgames.example");

        return layout;
    }

    @NonNull
    public static String replaceTags(@NonNull String result) {
        // Precondition: result holds a "{kind/name}" tag. The text between the first "{" and the
        // next "}" becomes the tag, so "{online/HCF}" gives "online/HCF" and parse ["online",
        // "HCF"].
        String tag = StringUtils.substringBetween(result, "{", "}");
        String[] parse = tag.split("/");
        CoreRedisManager redisManager = CorePlugin.getInstance().getRedisManager();

        // "all" is matched in any case, but only the exact lowercase "{online/all}" is replaced
        // with the cached network count.
        if (parse[1].equalsIgnoreCase("all"))
            return result.replace("{online/all}", String.valueOf(CorePlugin.getInstance().getCache().getOnlineCount()));

        // Looks the server up by its exact name; null means no single server has that name, and
        // counts then fall back to lookups by type.
        ServerData serverData = redisManager.getServerDataByName(parse[1]);
        // Status tags are recognised only by the literal "{status/" prefix; with no server data
        // the tag becomes red "Offline".
        if (result.contains("{status/")) {
            result = result.replace("{" + tag + "}", serverData == null ? ChatColor.RED + "Offline" : serverData.getStatus());
        } else {
            int playersCount;

            // Without a direct match, sums every server of the type named by the tag, so UHC_HOST
            // servers with 10 and 5 players give 15.
            if (serverData == null)
                playersCount = redisManager.getServersType(parse[1]).stream().mapToInt(ServerData::getOnlinePlayers).sum();
            else
                playersCount = serverData.getOnlinePlayers();

            // Names containing "hcf" start again from 0. With no direct match, every HCF-type
            // server is summed; otherwise only the "hcf" and "hcfsotw" servers are added, each
            // skipped when absent, so 20 and 7 give 27.
            if (parse[1].toLowerCase().contains("hcf")) {
                playersCount = 0;
                if (serverData == null)
                    playersCount = redisManager.getServersType(ServerType.HCF).stream().mapToInt(ServerData::getOnlinePlayers).sum();
                else {

                    ServerData serverDataHCF = redisManager.getServerDataByName("hcf");
                    ServerData serverDataHCFSOTW = redisManager.getServerDataByName("hcfsotw");

                    if (serverDataHCF != null)
                        playersCount += serverDataHCF.getOnlinePlayers();

                    if (serverDataHCFSOTW != null)
                        playersCount += serverDataHCFSOTW.getOnlinePlayers();
                }
            }

            // Kits follow the same pattern as HCF, using the KITMAP type or the "kits" and
            // "kits-dev" servers.
            if (parse[1].toLowerCase().contains("kits")) {
                playersCount = 0;
                if (serverData == null)
                    playersCount = redisManager.getServersType(ServerType.KITMAP).stream().mapToInt(ServerData::getOnlinePlayers).sum();
                else {

                    ServerData serverDataKits = redisManager.getServerDataByName("kits");
                    ServerData serverDataKitsDev = redisManager.getServerDataByName("kits-dev");

                    if (serverDataKits != null)
                        playersCount += serverDataKits.getOnlinePlayers();

                    if (serverDataKitsDev != null)
                        playersCount += serverDataKitsDev.getOnlinePlayers();
                }
            }

            // For "arenapvp", a direct match sums every ARENAPVP-type server; without one only
            // "na-arenapvp-01" is read, and the count stays 0 if that server is absent too.
            if (parse[1].toLowerCase().contains("arenapvp")) {
                playersCount = 0;
                if (serverData != null)
                    playersCount = redisManager.getServersType(ServerType.ARENAPVP).stream().mapToInt(ServerData::getOnlinePlayers).sum();
                else {

                    ServerData serverArenaPvP = redisManager.getServerDataByName("na-arenapvp-01");

                    if (serverArenaPvP != null)
                        playersCount += serverArenaPvP.getOnlinePlayers();
                }
            }

            // Only the exact tag text is replaced, with the count prefixed by white colour; any
            // other text in result is kept.
            result = result.replace("{" + tag + "}", ChatColor.WHITE + "" + playersCount + "");
        }

        return result;
    }
}
