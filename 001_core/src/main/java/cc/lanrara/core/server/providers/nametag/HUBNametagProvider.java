/*
 * Supplies hub nametags coloured by the target's rank, and on each fetch also pushes a two-line
 * Lunar Client nametag to the viewer. fetchNametag first calls updateLC, which calls getNameTag
 * for the prefix, and then calls getNameTag again for the value it returns. The rank falls back to
 * Rank.DEFAULT when the profile is not loaded or the target is disguised.
 */
package cc.lanrara.core.server.providers.nametag;

import cc.lanrara.core.kt.nametag.NametagInfo;
import cc.lanrara.core.kt.nametag.NametagProvider;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.Utilities;

import com.lunarclient.bukkitapi.LunarClientAPI;

import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;

public class HUBNametagProvider extends NametagProvider {

	public HUBNametagProvider() {
		super("Hub Nametags", 5);
	}

	/**
	 * Both player arguments are ignored, so the result depends only on prefix and suffix.
	 */
	private static NametagInfo createNametag(Player toRefresh, Player refreshFor, String prefix, String suffix) {
		return createNametag(prefix, suffix);
	}

	public static NametagInfo getNameTag(Player toRefresh, Player refreshFor) {
		NametagInfo nametagInfo = null;	

		Profile profile = Profile.getByUuidIfAvailable(toRefresh.getUniqueId());
		Rank rank = profile != null && !toRefresh.isDisguised() ? profile.getRank() : Rank.DEFAULT;
		String prefix = rank.getColor();

		if (refreshFor == toRefresh) {
			nametagInfo = createNametag(toRefresh, refreshFor, prefix, "");
		}

		// Both branches build the same tag, so the viewer never changes the result.
		return nametagInfo == null ? createNametag(toRefresh, refreshFor, prefix, "") : nametagInfo;
	}

	@Override
	public NametagInfo fetchNametag(Player toRefresh, Player refreshFor) {
		updateLC(toRefresh, refreshFor);
		return getNameTag(toRefresh, refreshFor);
	}

	public static void updateLC(Player toRefresh, Player refreshFor) {
		String prefix = getNameTag(toRefresh, refreshFor).getPrefix();
		Profile profile = Profile.getByUuidIfAvailable(toRefresh.getUniqueId());

		Rank rank = profile != null && !toRefresh.isDisguised() ? profile.getRank() : Rank.DEFAULT;
		
		if (toRefresh != null) {
			// The first line shows ping in ms; the second shows the bracketed rank display name,
			// then the colour prefix, a space and the disguised name.
			List<String> nametag = Arrays.asList(
					CC.translate("&7Ping: &f" + Utilities.getPing(toRefresh) + "ms"),
					CC.translate("&7[" + rank.getDisplayName() + "&7]"
							+ prefix + " " + toRefresh.getDisguisedName()));
			
			LunarClientAPI.getInstance().overrideNametag(toRefresh, nametag, refreshFor);
		} else {
			LunarClientAPI.getInstance().resetNametag(toRefresh, refreshFor);
		}
	}
}
