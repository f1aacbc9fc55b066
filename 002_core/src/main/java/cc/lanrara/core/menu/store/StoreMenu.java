/*
 * Root store menu: six rows with a gold tips button, the player's gold balance, a help button and
 * a CategoryButton for each enabled top-level category. Each CategoryButton receives this menu as
 * its back target, so Go Back in a StoreCategoryMenu returns here.
 */
package cc.lanrara.core.menu.store;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;

import com.google.common.collect.Maps;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class StoreMenu extends Menu {

	private final BattleAPI api;

	private final StoreManager storeManager;

	private final JavaPlugin javaPlugin;

	public StoreMenu(BattleAPI api, StoreManager storeManager, JavaPlugin javaPlugin) {
		this.api = api;
		this.storeManager = storeManager;
		this.javaPlugin = javaPlugin;
	}

	@Override
	public String getTitle(Player player) {
		return "&6&lStore";
	}

	@Override
	public int getRows(Player player) {
		return 6;
	}

	@Override
	public Map<Integer, Button> getButtons(Player player) {
		Map<Integer, Button> buttons = Maps.newHashMap();

		this.fillEmpty(player, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE).setDurability((short) 7).setName(" ").toItemStack()));
		final Profile profile = this.api.getProfileManager().getProfile(player);

		int x = 5;
		int y = 3;
		// Clicking only sends the store link to the player as a chat message. Nothing else opens.
		buttons.put(this.getSlot(x, y), Button.fromItem(
				new ItemBuilder(Material.EYE_OF_ENDER)
						.setName("&6&lGold Tips")
						.addLore("", "&eHow can i get more gold?", "&7Purchase gold at &6&nstore.network.example",
								"", "&eClick to redirect to the store!")
						.toItemStack(),
				it -> {
					it.sendMessage(CC.translate("&eClick to the following link to visit the store:&6 https://store.network.example"));
				}
		));

		++y;
		// The gold amount is read from the profile each time getButtons builds the buttons.
		buttons.put(this.getSlot(x, y), Button.fromItem(new ItemBuilder(Material.GOLD_BLOCK)
				.setName("&6&lGold Shop")
				.addLore("", "&7Gold: &e" + profile.getCurrencyData().getGold(), "", "&eYou wonder how can get &6&lGold&e?",
						"", "&ePurchase gold at &6&nstore.network.example"
				)
				.toItemStack()
		));

		++y;
		buttons.put(this.getSlot(x, y), Button.fromItem(new ItemBuilder(Material.PAPER)
				.setName("&6&lNeed Help?")
				.addLore("", "&7If you have a problem or questions,", "&7you are welcome to join our TeamSpeak.", "", "&6&nts.network.example")
				.toItemStack()
		));

		// Categories are put after the fixed buttons, so a category configured on one of their
		// slots replaces it. Disabled categories are left out.
		this.storeManager.getCategories().stream()
				.filter(Category::isEnabled)
				.forEach(category -> buttons.put(category.getMenuSlot(), new CategoryButton(this.api, this.storeManager, category, this, this.javaPlugin)));

		return buttons;
	}

}
