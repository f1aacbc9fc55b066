/*
 * Paged menu of the tags in one category, drawn from both the player's owned tags and the
 * TagManager's tags for that category, one TagButton each. The page arrows sit at slots 3 and 5.
 */
package cc.lanrara.core.menu.tag;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.profile.cosmetics.tags.categories.TagCategory;
import cc.lanrara.core.util.menu.button.Button;
import cc.lanrara.core.util.menu.paginated.CenteredPaginatedMenu;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class TagsByCategoryMenu extends CenteredPaginatedMenu {
	private final BattleAPI api;
	private final TagManager tagManager;
	private final TagCategory category;

	public TagsByCategoryMenu(BattleAPI api, TagCategory category) {
		this.api = api;
		this.tagManager = api.getTagManager();
		this.category = category;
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
		final Set<Tag> tags = Sets.newHashSet();
		final Profile profile = this.api.getProfileManager().getProfile(player.getUniqueId());

		// Owned tags match by comparing their category string with this category's name. Tags with
		// a null category are dropped first, so equals is never called on null.
		tags.addAll(profile.getTags().stream().filter(tag -> tag.getCategory() != null).filter(tag -> tag.getCategory().equals(this.category.getName())).collect(Collectors.toList()));
		// Registered tags come from the manager's lookup by category. The set keeps one button per
		// equal tag found in both sources.
		tags.addAll(this.tagManager.getTagsByCategory(this.category));

		tags.forEach(tag -> buttons.add(new TagButton(api, tag)));

		return buttons;
	}
}
