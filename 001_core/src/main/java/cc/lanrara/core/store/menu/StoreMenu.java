/*
 * Top-level store menu. It uses the same 54-slot grey-glass fill and three info buttons as
 * StoreCategoryMenu, with the first info button here sending a store link instead of going back.
 * Each enabled top-level category from the StoreManager is then placed at its menu slot as a
 * CategoryButton. The menu passes itself as that button's back target, so Go Back in a category
 * menu returns here.
 */
package cc.lanrara.core.store.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.store.StoreManager;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.InventoryUtils;

import com.google.common.collect.Maps;

import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.bukkit.Material;
import org.bukkit.entity.Player;

@RequiredArgsConstructor
public class StoreMenu extends Menu {

    private final CorePlugin api;
    private final StoreManager storeManager;

    @Override
    public String getTitle(Player player) {
        return "&6&lStore";
    }

    @Override
    public int size(Map<Integer, Button> buttons) {
        return 9 * 6;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = Maps.newHashMap();

        // Filler goes into every slot first so that empty positions still show a pane.
        for (int i = 0; i < size(buttons); i++) {
            buttons.put(i, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE).setDurability(7).name(" ").build()));
        }

        Profile profile = Profile.getByPlayer(player);

        // The click callback sends the clicking player a chat message with the store link; it does
        // not close or change the menu.
        buttons.put(InventoryUtils.getSlot(5, 3), Button.fromItem(new ItemBuilder(Material.EYE_OF_ENDER).name("&6&lGold Tips")
                .addToLore("",
                        "&eHow can i get more gold?",
                        "&7Purchase gold at &6&nstore.gameserver.example",
                        "",
                        "&eClick to redirect to the store!"
                ).build(), other -> other.sendMessage(CC.translate("&eClick to the following link to visit the store:&6 https://store.gameserver.example"))));

        // The balance is read once during the build, so it changes only when the menu is built
        // again.
        buttons.put(InventoryUtils.getSlot(5, 4), Button.fromItem(new ItemBuilder(Material.GOLD_BLOCK).name("&6&lGold Shop")
                .addToLore("",
                        "&7Gold: &e" + profile.getGoldcoins(),
                        "",
                        "&eYou wonder how can get &6&lGold&e?",
                        "",
                        "&ePurchase gold at &6&nstore.gameserver.example"
                ).build()));

        buttons.put(InventoryUtils.getSlot(5, 5), Button.fromItem(new ItemBuilder(Material.PAPER).name("&6&lNeed Help?")
                .addToLore("",
                        "&7If you have a problem or questions,",
                        "&7you are welcome to join our TeamSpeak.",
                        "",
                        "&6&nts.gameserver.example"
                ).build()));

        // Disabled categories are skipped. An enabled category whose slot matches another category
        // or an info button replaces it, because it is put in later.
        storeManager.getCategories().stream().filter(Category::isEnabled).forEach(category -> {
            buttons.put(category.getMenuSlot(), new CategoryButton(api, storeManager, category, this));
        });

        return buttons;
    }
}
