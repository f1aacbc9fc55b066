/*
 * Presents UHC Meetup preferences as a 27-slot menu with one button per MeetupOption, placed left
 * to right from slot 10. Each option carries its label, icon, description, a function that reads
 * the current flag from the player's Profile, and a consumer that flips that flag. OptionButton
 * renders the Active line through the reader and applies the consumer to the clicker's Profile
 * when clicked.
 */
package cc.lanrara.core.profile.menus;

import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class MeetupOptionsMenu extends Menu {

	@Override
	public int size(Map<Integer, Button> buttons) {
		// 27 is three rows of nine, so the buttons starting at slot 10 sit in the middle row.
		return 27;
	}

	@Override
	public Map<Integer, Button> getButtons(Player player) {
		Map<Integer, Button> map = new HashMap<>();

		int start = 10;

		// Slots follow enum declaration order: TABLIST lands on 10 and SHOW_ANNOUNCEMENTS on 11.
		// Adding a constant takes the next slot.
		for (MeetupOption value : MeetupOption.values()) {
			map.put(start++, new OptionButton(value));
		}

		return map;
	}

	@Override
	public String getTitle(Player player) {
		return "Meetup options";
	}

	private enum MeetupOption {

		/**
		 * Each constant pairs a reader that finds the Profile by the player's UUID with a consumer
		 * that negates the same flag. In SHOW_ANNOUNCEMENTS the reader's parameter is named
		 * profile, but it is a Player.
		 */
		TABLIST("Toggle Meetup Tablist", Material.ITEM_FRAME, Arrays.asList(CC.GRAY + "Do you want to see a custom tablist", CC.GRAY + "while you play UHC Meetup?"), player -> Profile.getByUuid(player.getUniqueId()).isMeetupTablist(), profile -> profile.setMeetupTablist(!profile.isMeetupTablist())),
		SHOW_ANNOUNCEMENTS("Show Game Announcements", Material.EMERALD, Arrays.asList(CC.GRAY + "Do you want to see when a meetup game is", CC.GRAY + "about to start / starting?"), profile -> Profile.getByUuid(profile.getUniqueId()).isMeetupAnnounces(), profile -> profile.setMeetupAnnounces(!profile.isMeetupAnnounces()));

		private final String display;
		private final Material material;
		private final List<String> list;
		/**
		 * The reader takes a Player and looks up the profile itself, while the consumer receives
		 * an already fetched Profile.
		 */
		private final Function<Player, Boolean> enabled;
		private final Consumer<Profile> consumer;

		MeetupOption(String display, Material material, List<String> list, Function<Player, Boolean> enabled, Consumer<Profile> consumer) {
			this.display = display;
			this.material = material;
			this.list = list;
			this.enabled = enabled;
			this.consumer = consumer;
		}

		public String getDisplay() {
			return display;
		}

		public Material getMaterial() {
			return material;
		}

		public List<String> getList() {
			return list;
		}

		public Function<Player, Boolean> getEnabled() {
			return enabled;
		}

		public Consumer<Profile> getConsumer() {
			return consumer;
		}

	}

	private static class OptionButton extends Button {

		private final MeetupOption option;

		@Override
		public String getName(Player player) {
			return "§6" + option.getDisplay();
		}

		@Override
		public List<String> getDescription(Player player) {
			List<String> list = new ArrayList<>();

			list.add(" ");
			list.addAll(option.getList());
			list.add(" ");
			// The reader runs each time the description is built, so Yes or No reflects the flag
			// at render time.
			list.add("§eActive: " + ((option.getEnabled().apply(player)) ? CC.GREEN + "Yes" : CC.RED + "No"));
			list.add(" ");

			return list;
		}

		@Override
		public Material getMaterial(Player player) {
			return option.getMaterial();
		}

		@Override
		public void clicked(Player player, int slot, ClickType clickType) {
			// The click looks up the clicker's Profile and flips this option's flag through the
			// consumer, so a second click restores the original value.
			option.getConsumer().accept(Profile.getByUuid(player.getUniqueId()));
		}

		public OptionButton(MeetupOption option) {
			this.option = option;
		}

	}

}
