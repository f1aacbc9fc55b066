package cc.lanrara.core.cmds.game;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.cooldown.CooldownAPI;
import cc.lanrara.core.util.TimeUtil;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.entity.Player;

public class MediaCommands {
    private static final String TWITCH_REGEX = "https://twitch\\.tv/";
    private static final String YT_REGEX = "https://youtube\\.com/";
    private static final String YT_2_REGEX = "https://youtu\\.be/";
    private static final String TROVO_REGEX = "https://trovo\\.live/";
    private static final String TIKTOK_REGEX = "https://tiktok\\.com/";

    /**
     * Checked in list order. The first match writes once and breaks, so one command never
     * publishes twice.
     */
    static List<Pattern> patterns = Lists.newArrayList(Pattern.compile(TWITCH_REGEX), Pattern.compile(YT_REGEX), Pattern.compile(TROVO_REGEX), Pattern.compile(TIKTOK_REGEX), Pattern.compile(YT_2_REGEX));

    @Command(names = {"stream", "live"}, permission = "MINI_YT")
    public static void stream(Player player, @Param(name = "url") String url) {
        if (CooldownAPI.hasCooldown(player, "stream")) {
            player.sendMessage(CC.translate("&cYou can only announce a stream every &6" + TimeUtil.millisToRoundedTime(CooldownAPI.getCooldown(player, "stream"))));
            return;
        }
        boolean isValid = false;

        String urlFormatted = url.replace("www.", "");

        for (Pattern pattern : patterns) {
            // find() searches anywhere in the text instead of matching the whole string, so text
            // before the prefix still passes.
            if (pattern.matcher(urlFormatted).find()) {
                CorePlugin.getInstance().getRedisManager().writeTwitch(urlFormatted, player.getDisplayName());
                // The 20-minute cooldown is set only after a successful write, so a rejected URL
                // can be retried at once.
                CooldownAPI.setCooldown(player, "stream", TimeUtil.parseTimeLong("20m"));
                isValid = true;
                break;
            }
        }

        if (!isValid) {
            player.sendMessage(CC.translate("&cInvalid URL"));
        }
    }

    @Command(names = {"newvideo", "video"}, permission = "MINI_YT")
    public static void newvideo(Player player, @Param(name = "url") String url) {
        if (CooldownAPI.hasCooldown(player, "newvideo")) {
            player.sendMessage(CC.translate("&cYou can only announce a new video every &6" + TimeUtil.millisToRoundedTime(CooldownAPI.getCooldown(player, "newvideo"))));
            return;
        }

        String urlFormatted = url.replace("www.", "");

        // Only the YT_REGEX prefix is accepted here; a URL matching only YT_2_REGEX gets the
        // invalid message. A successful announcement starts a one-hour cooldown.
        if (Pattern.compile(YT_REGEX).matcher(urlFormatted).find()) {
            CorePlugin.getInstance().getRedisManager().writeNewVideo(urlFormatted, player.getDisplayName());
            CooldownAPI.setCooldown(player, "newvideo", TimeUtil.parseTimeLong("1h"));
        } else {
            player.sendMessage(CC.translate("&cInvalid URL"));
        }
    }
}
