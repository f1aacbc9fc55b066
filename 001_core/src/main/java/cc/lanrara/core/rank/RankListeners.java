/*
 * Screens each chat message on its way out. A frozen player's message is sent only to staff. After
 * that come the global silence, the per-player cooldown and the stale-tag check, in that order.
 * Last, the message is reformatted and run through shouldFilter. A filtered message is not
 * cancelled: its recipients are cut down to the sender, and broadcastFilter sends a copy to staff
 * in staff mode. Rank, silence state and slow-down time come from Profile and the plugin's Redis
 * manager.
 */
package cc.lanrara.core.rank;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.cmds.staff.FreezeCommand;
import cc.lanrara.core.cmds.staff.MutePartnersCommand;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.Patterns;
import cc.lanrara.core.util.TimeUtil;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class RankListeners implements Listener {

	/**
	 * Prefixes checked against URL tokens. Only ranks at or above KING_PLUS may post links that
	 * start with one of these.
	 */
	private static final List<String> media_links = Arrays.asList("https://youtu.be", "https://youtube.com",
			"https://twitch.tv", "http://youtu.be", "http://youtube.com", "http://twitch.tv");

	/**
	 * Prefixes that any rank may post, matched with startsWith on the lowercased token.
	 */
	private static final List<String> whitelisted_links = Arrays.asList("server.example", "ts.server.example", "server.example/discord", "store.server.example", "discord.gg/example", "https://discord.gg/example", "http://discord.gg/example");

    /**
     * Each entry is matched as a substring of every lowercased token, so any longer word that
     * contains an entry is caught too.
     */
    private static final List<String> filteredWords = Arrays.asList(
            "faggot", "f@ggot", "fagg0t", "f@gg0t", "f@qqot", "f@qq0t", "faqq0t", "fag", "kys", "beaner",
			"lag", "skid", "skidder", "skidders",
            "aternos", "atern0s", "holyhosting", "holyhostage", "cheat", "nigger",
            "n1gg3r", "n1gger", "nigg3r", "faqqot", "ddos", "swat",
            "dox", "d0x", "ddos", "dd0s", "sw@t", "sw@t", "puto",
            "premium", "mierda", "puta", "put@", "perra", "hijodeperra",
            "antispam", "bitch",
            "gay","safepvp");

	@EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
	public void onAsyncPlayerChatEvent(AsyncPlayerChatEvent ev) {
		Player player = ev.getPlayer();

		// Frozen players never reach public chat: the event is cancelled and the message goes only
		// to TRIALMOD and above and back to the sender.
		if (FreezeCommand.freezes.containsKey(player.getUniqueId())) {
			ev.setCancelled(true);

			String message = ChatColor.DARK_RED + "(Frozen) " + ChatColor.WHITE + player.getDisguisedName() + ": " + ev.getMessage();
			for (Player online : Bukkit.getOnlinePlayers()) {
				Profile onlineProfile = Profile.getByUuidIfAvailable(online.getUniqueId());
				if (onlineProfile != null && onlineProfile.getRank().isAboveOrEqual(Rank.TRIALMOD)) {
					online.sendMessage(message);
				}
			}

			player.sendMessage(message);

			return;
		}

        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        // A player whose profile is not loaded is treated as DEFAULT in every rank check below.
        Rank rank = profile == null ? Rank.DEFAULT : profile.getRank();

		if(CorePlugin.getInstance().getRedisManager().isChatSilenced()) {
			// While chat is silenced on a hub, only BATTLE, PARTNER and ADMINISTRATOR and above
			// may speak. On other servers, TRIALMOD and above may speak, and so may PARTNER unless
			// partners are muted.
			if(CorePlugin.getInstance().getServerType() == ServerType.HUB) {
				if (rank != Rank.BATTLE && rank != Rank.PARTNER && !rank.isAboveOrEqual(Rank.ADMINISTRATOR)) {
					player.sendMessage(ChatColor.RED + "Chat is currently muted.");
					ev.setCancelled(true);
					return;
				}
			} else {
				if(!rank.isAboveOrEqual(Rank.TRIALMOD)) {
					if(rank == Rank.PARTNER && !MutePartnersCommand.partnersMuted) {
						// This return sends the partner's message straight out, so it also skips
						// the cooldown, tag check, format and filter below.
						return;
					}

					player.sendMessage(ChatColor.RED + "Chat is currently muted.");
					ev.setCancelled(true);
					return;
				}
			}
		}

		// Without a profile there is nowhere to keep the cooldown, so the check is skipped.
		if (profile != null && !player.hasPermission("chat.cooldown.bypass") && !rank.isAboveOrEqual(Rank.TRIALMOD)) {

			long slowChat = CorePlugin.getInstance().getRedisManager().getChatSlowDownTime();

			// A refused message does not move the cooldown. With a 5000 ms slow-down, a message at
			// t sets the cooldown to t+5000, one at t+2000 is refused, and one at t+5000 goes
			// through. The notice shows the full slow-down, not the time left.
			if (System.currentTimeMillis() < profile.getChatCooldown()) {
				player.sendMessage(slowChat > 0 ?
								CC.translate("&eChat is currently slowed. &cPlease wait &c&l" + TimeUtil.millisToRoundedTime(slowChat) + " &cto write again.") :
								ChatColor.RED + "Please wait, before typing again.");
				ev.setCancelled(true);
				return;
			} else {
				// When no slow-down is set, the gap falls back to 3000 ms.
				profile.setChatCooldown(System.currentTimeMillis() + (slowChat > 0 ? slowChat : 3000));
			}
		}

		// If the active tag's id is no longer a key in the tag map, the tag is cleared and the
		// profile is saved asynchronously.
		if(profile != null && !CorePlugin.getInstance().getTagManager().getTags().containsKey(CorePlugin.getInstance().getTagManager().getTagIdByName(profile.getActiveTag()))) {
			profile.setActiveTag(null);
			profile.asyncSave();
		}

        // Bukkit fills %1$s with the sender's display name and %2$s with the message.
        ev.setFormat("%1$s§7: §f%2$s");

		if (!rank.isAboveOrEqual(Rank.MINI_YT) && shouldFilter(player.getUniqueId(), ev.getMessage())) {
			// The sender still sees the message as sent, while no one else receives it.
			ev.getRecipients().removeIf(recipient -> recipient != player);

			broadcastFilter(ChatColor.DARK_RED + "[" + ChatColor.RED + "Filtered" + ChatColor.DARK_RED + "] " + player.getName()
					+ ChatColor.GRAY + ": " + ChatColor.YELLOW + ev.getMessage());
		}
	}

	/**
	 * Returns true as soon as one space-separated token contains a filtered word, or is a URL the
	 * sender's rank may not post; otherwise returns false.
	 */
	public static boolean shouldFilter(UUID uuid, String message) {
        Profile profile = Profile.getByUuidIfAvailable(uuid);
        Rank rank = profile == null ? Rank.DEFAULT : profile.getRank();

		// The loop first turns bracketed dot forms into "." and then bare commas and semicolons.
		// The bracketed forms must go first: replacing "," first would leave "(,)" as "(.)" after
		// that pattern had already been handled. For example, "site(dot)com" becomes the token
		// "site.com".
		boolean filter = false;

		// Obfuscated dot notations are normalized to "." before splitting into words
		words:
		for (String contents : message.replace("(dot)", ".").replace("[dot]", ".").replace("(.)", ".").replace("(,)", ".").replace("(;)", ".").replace("[.]", ".").replace("[,]", ".").replace("[;]", ".").replace("|.|", ".").replace("|,|", ".").replace("|;|", ".").replace(",", ".").replace(";", ".").split(" ")) {
			String lowerCase = contents.toLowerCase();
            for (String blacklistedWord : filteredWords) {
                // The word check runs before the URL whitelist, so a whitelisted link that
                // contains a filtered word is still filtered.
                if (lowerCase.equalsIgnoreCase(blacklistedWord) || lowerCase.contains(blacklistedWord)) {
                    return true;
                }
            }
			// Only a token that fully matches WEB_URL goes through the link rules; plain words
			// that passed the word check are let through.
			if (Patterns.WEB_URL.matcher(contents).matches()) {
				for (String whitelistedUrl : whitelisted_links) {
					// A whitelisted prefix moves on to the next token instead of returning, so
					// later tokens are still checked.
					if (lowerCase.startsWith(whitelistedUrl)) {
						filter = false;
						continue words;
					}
				}

				// Below KING_PLUS, every URL that is not whitelisted is filtered; at or above it,
				// media links are allowed as well.
				if (rank.isAboveOrEqual(Rank.KING_PLUS)) {
					for (String whitelistedUrl : media_links) {
						if (lowerCase.startsWith(whitelistedUrl)) {
							filter = false;
							continue words;
						}
					}

					return true;
				} else {
					return true;
				}
			}
		}

		return filter;
	}

	/**
	 * Only online players with a loaded profile, a rank of TRIALMOD or above and staff mode turned
	 * on receive the message.
	 */
	public static void broadcastFilter(String message) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());

			if (profile == null) continue;

			if (profile.getRank().isAboveOrEqual(Rank.TRIALMOD) && CorePlugin.getInstance().getStaffModeManager().hasStaffToggled(player)) {
				player.sendMessage(message);
			}
		}
	}

	/**
	 * Returns the shared fixed-size list itself, so a caller's set call changes the filter for
	 * everyone, and add or remove throws.
	 */
	public static List<String> getFilteredWords() {
		return filteredWords;
	}
}
