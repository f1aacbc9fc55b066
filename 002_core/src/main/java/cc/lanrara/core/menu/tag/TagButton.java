/*
 * Displays one tag with a preview line of the tag before the player's highest prefix group and
 * name, and equips it when clicked. Both the lore hint and the click action depend on the same
 * test: the player owns the tag or holds core.tag.bypass.
 */
package cc.lanrara.core.menu.tag;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.button.Button;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TagButton extends Button {

	private final BattleAPI api;

	private final Tag tag;

	public TagButton(BattleAPI api, Tag tag) {
		this.api = api;
		this.tag = tag;
	}

	@Override
	public ItemStack getDisplayItem(Player player) {
		final Profile profile = this.api.getProfileManager().getProfile(player.getUniqueId());
		// Picks the group ranked highest by GROUP prefix power; its prefix is what the preview
		// shows after the tag.
		final Group group = profile.getHighest(GroupPower.PREFIX);

		final ItemBuilder builder = new ItemBuilder(this.tag.getDisplayItem().clone());

		builder.setName(this.tag.getName());

		builder.addLore("",
				"&ePreview: " + "&f" + this.tag.getPrefix() + " " + group.getPrefix() + " " + player.getName()
		);

		// Players without the tag and without the bypass permission are pointed to /store.
		// Everyone else sees the equip hint.
		if (!profile.hasTag(this.tag) && !player.hasPermission("core.tag.bypass")) {
			builder.addLore("", "&cYou can buy this tag at &e/store");
		} else {
			builder.addLore("", "&aClick to equip");
		}

		// Every tag icon glows, whether or not the player owns it.
		builder.setGlowing(true);
		return builder.toItemStack();
	}

	@Override
	public void onClick(Player player) {
		final Profile profile = this.api.getProfileManager().getProfile(player.getUniqueId());
		// If the test fails the click does nothing: no message, no sound, and the inventory stays
		// open.
		if (profile.hasTag(this.tag) || player.hasPermission("core.tag.bypass")) {
			profile.getCosmeticData().setActiveTag(this.tag);
			player.sendMessage(ChatColor.GREEN + "You have equipped the tag " + this.tag.getName());
			player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
			player.closeInventory();
		}
	}
}
