/*
 * Paged menu with one TagButton per tag in the union of the player's owned tags and all registered
 * tags. The page arrows sit at slots 3 and 5.
 */
package cc.lanrara.core.menu.tag;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.util.menu.button.Button;
import cc.lanrara.core.util.menu.paginated.CenteredPaginatedMenu;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TagMenu extends CenteredPaginatedMenu {

	private final BattleAPI api;
	private final TagManager tagManager;

	public TagMenu(BattleAPI api) {
		this.api = api;
		this.tagManager = api.getTagManager();
	}

	@Override
	public String getTitle(Player player) {
		return ChatColor.BLUE + "Tags";
	}

	@Override
	public int getRows(Player player) {
		return 6;
	}

	@Override
	public int getPreviousPageSlot(Player player) {
		return 3;
	}

	@Override
	public int getNextPageSlot(Player player) {
		return 5;
	}

	@Override
	public List<Button> getAllPagesButtons(Player player) {
		final List<Button> buttons = Lists.newArrayList();
		// The set drops a tag found in both sources when Tag equality treats the two as equal. Its
		// iteration order is unspecified, so button order can differ between openings.
		final Set<Tag> tags = Sets.newHashSet();
		final Profile profile = this.api.getProfileManager().getProfile(player.getUniqueId());

		tags.addAll(profile.getTags());
		tags.addAll(this.tagManager.getTags().values());

		tags.forEach(tag -> buttons.add(new TagButton(api, tag)));

		return buttons;
	}
}
