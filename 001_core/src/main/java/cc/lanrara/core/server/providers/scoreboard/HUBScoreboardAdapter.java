/*
 * Builds hub scoreboard lines from the viewer's profile: an optional staff-mode header, the
 * network count, region, name, rank and coins, then live countdowns from the shared
 * ScoreboardUtils timer map and the player's queue position, all framed by strike-through borders
 * and a footer. Expired timers are deleted from that shared map while the lines are built, so
 * reading lines also changes global state.
 */
package cc.lanrara.core.server.providers.scoreboard;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.redis.queue.Queue;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.scoreboard.ScoreboardAdapter;
import cc.lanrara.core.util.scoreboard.ScoreboardUtils;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.text.NumberFormat;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

public class HUBScoreboardAdapter implements ScoreboardAdapter {
	/**
	 * Read once when the class loads, from the config key "proxy".
	 */
	private static final String REGION = CorePlugin.getInstance().getConfigFile().getConfig().getString("proxy");

	@Override
	public String getTitle(Player player) {
		return CC.translate("&6&lSample Network");
	}

	@Override
	public List<String> getLines(Player player) {
		LinkedList<String> toReturn = new LinkedList<>();

		Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

		// An unloaded profile gives an empty list, which also skips the borders added below.
		if (profile == null) return toReturn;

		if (CorePlugin.getInstance().getStaffModeManager().hasStaffToggled(profile.getPlayer())) {
			toReturn.add("&c&lStaffMode");
			toReturn.add("&7&m--------------------");
		}

		// US grouping, so 12345 shows as 12,345.
		toReturn.add("&fGlobal Online: &e" + NumberFormat.getNumberInstance(Locale.US).format(CorePlugin.getInstance().getCache().getOnlineCount()));
		toReturn.add("&fRegion: &e" + REGION);
		toReturn.add(" ");
		toReturn.add("&fProfile: &e" + StormUUIDCache.name(profile.getUuid()));
		toReturn.add("&fRank: " + profile.getRank().getColor() + profile.getRank().getName());
		toReturn.add("&fCoins: &e" + profile.getCoins());

		// Removing through the iterator lets expired entries be dropped mid-loop without a
		// ConcurrentModificationException.
		for (Iterator<Map.Entry<String, Long>> iterator = ScoreboardUtils.getCustomTimers().entrySet().iterator(); iterator.hasNext(); ) {
			Map.Entry<String, Long> timer = iterator.next();

			if (timer.getValue() < System.currentTimeMillis()) {
				iterator.remove();
			} else {
				// This one key gets a three-line block ending in an arrow line; every other timer
				// gets a blank line and a single key-and-time line.
				if (timer.getKey().equals("§6&lSOTW Starts In")) {
					toReturn.add(ChatColor.translateAlternateColorCodes('&', ""));
					toReturn.add(ChatColor.translateAlternateColorCodes('&', "§6&lSOTW Starts In&7:"));
					toReturn.add(ChatColor.translateAlternateColorCodes('&', "&7➥ &f" + getTimerScore(timer)));

				} else {
					toReturn.add(ChatColor.translateAlternateColorCodes('&', ""));
					toReturn.add(ChatColor.translateAlternateColorCodes('&', timer.getKey()) + "&7: &f" + getTimerScore(timer));

				}
			}
		}

		Queue queue = CorePlugin.getInstance().getQueueManager().getQueue(player);
		if (queue != null) {
			toReturn.add(" ");
			// Underscores become hyphens, so hcf_eu shows as hcf-eu.
			toReturn.add("&6" + queue.getServerName().replace("_", "-") + CC.GRAY + ":");
			toReturn.add(CC.WHITE + "Position: " + queue.getPosition(player) + " / " + queue.getPlayers().size());
		}

		// Always true at this point, since at least six profile lines were added after the null
		// check.
		if (!toReturn.isEmpty()) {
			toReturn.addFirst("&7&m--------------------");

			toReturn.add("&7&m--------------------");
			toReturn.add("&6&osample.example");
		}
		
		return toReturn;
	}

	public String getTimerScore(Map.Entry<String, Long> timer) {
		// Time left in ms, converted to seconds for TIME_FANCY; the method returns null once the
		// deadline has passed.
		final long diff = timer.getValue() - System.currentTimeMillis();

		if (diff > 0) {
			return ScoreFunction.TIME_FANCY.apply(diff / 1000F);
		} else {
			return null;
		}
	}
}
