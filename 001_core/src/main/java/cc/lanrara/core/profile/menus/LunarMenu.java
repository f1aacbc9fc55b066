/*
 * Shows a three-row panel of Lunar Client toggles whose "Active" lines mirror the player's Profile
 * flags, plus a Go Back arrow. Each toggle item is assembled by getItemByType. A click always
 * sends a "Coming soon!" message; Go Back then opens SettingsMenu, and any other click redraws the
 * panel from the profile.
 */
package cc.lanrara.core.profile.menus;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.InventoryUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class LunarMenu extends InventoryUI {

	public LunarMenu(Player player) {
		super(player, "Lunar Client Settings", 3, 1L);
	}

	@Override
	public void updateInventory(Player p) {
		// The flags are read when the panel is drawn, so each redraw reflects whatever the profile
		// holds at that moment.
		Profile data = Profile.getByUuid(p.getUniqueId());

		set(0, new ItemBuilder(Material.ARROW)
				.name(CC.RED + "Go Back").build());

		set(10, getItemByType(data, Material.BEDROCK,
				"Lunar Client Border", 0, data.isLcBorder(),
				false, "Do you want to see the Lunar Client Border?"));

		set(11, getItemByType(data, Material.NAME_TAG,
				"Lunar Client NameTags", 0, data.isLcNametags(),
				false, "Do you want to see the Lunar Client NameTags?"));

		set(12, getItemByType(data, Material.DIAMOND_CHESTPLATE,
				"Lunar Client Teammates", 0, data.isLcTeamMates(),
				false, "Do you want to use the Lunar Client Teammates feature?"));

		set(13, getItemByType(data, Material.PAPER,
				"Lunar Client Title", 0, data.isLcTitle(),
				false, "Do you want to see the Lunar Client Title?"));

		set(14, getItemByType(data, Material.BEACON,
				"Lunar Client Waypoints", 0, data.isLcWaypoints(),
				false, "Do you want to see the Lunar Client Waypoints?"));
	}

	@Override
	public void onClickItem(Player p, ItemStack item, boolean shiftClick) {
		String value = ChatColor.stripColor(item.getItemMeta().getDisplayName());

		// The message goes out before the switch, so every click gets it, Go Back included.
		p.sendMessage(CC.translate("&eComing soon!"));

		switch (value) {
			case "Go Back":
				playSound(true);
				new SettingsMenu(p).openInventory();
				// Returning here skips the redraw below, because this menu has already been
				// replaced by SettingsMenu.
				return;
			case "example":
				p.chat("Cookies");
				playSound(true);
				break;
		}

		// Reached for every label except Go Back; the items are rebuilt from the current profile
		// values.
		updateInventory(p);
	}

	@Override
	public void onClose() {
	}

	/**
	 * Builds a toggle item. 'durability' is passed as the item data value, 'active' drives the
	 * Yes/No line, and 'time' replaces that line with the profile's time string, lower-cased and
	 * then capitalised ("ABC" becomes "Abc").
	 */
	private ItemStack getItemByType(Profile data, Material material, String name, int durability, boolean active, boolean time, String... description) {
		// The lore runs: blank, each description line in gray, blank, status line, blank, the
		// yellow click hint. One description line therefore gives six lore entries.
		List<String> lore = new ArrayList<>();

		lore.add("");

		Arrays.stream(description).map(s -> CC.GRAY + s).forEach(lore::add);

		lore.add("");
		// All five calls in updateInventory pass time=false, so the status shown is the green Yes
		// or red No for the passed flag.
		lore.add(time ? CC.GRAY + "Currently: " + CC.RESET + StringUtils.capitalize(data.getTime().toLowerCase())
				: CC.GRAY + "Active: " + (active ? CC.GREEN + "Yes" : CC.RED + "No"));
		lore.add("");
		lore.add("§eClick to toggle!");

		return new ItemBuilder(material).name("§6" + name).data((short) durability).setLore(lore).build();
	}

}
