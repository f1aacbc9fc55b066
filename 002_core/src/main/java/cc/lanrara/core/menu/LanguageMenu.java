/*
 * Shows a three-row chest menu in which a player picks one of four languages, each drawn as a
 * textured head. getButtons places the four heads in the middle row and hands fillEmpty a blank
 * pane as filler. Clicking a head looks up the Language by the button's display name, sets it on
 * the player's profile, confirms in chat and closes the menu.
 */
package cc.lanrara.core.menu;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.language.Language;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.FaceEmotes;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.ItemBuilder;
import cc.lanrara.core.util.menu.Menu;
import cc.lanrara.core.util.menu.button.Button;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class LanguageMenu extends Menu {

    /**
     * Texture values passed unchanged to FaceEmotes.createSkull to build each language's head
     * item.
     */
    private final String ENGLISH_VALUE, SPANISH_VALUE, FRENCH_VALUE, GERMAN_VALUE;
    private final BattleAPI battleAPI;

    public LanguageMenu(BattleAPI battleAPI) {
        this.ENGLISH_VALUE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYTE3MDFmMjE4MzVhODk4YjIwNzU5ZmIzMGE1ODNhMzhiOTk0YWJmNjBkMzkxMmFiNGNlOWYyMzExZTc0ZjcyIn19fQ==";
        this.SPANISH_VALUE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzJiZDQ1MjE5ODMzMDllMGFkNzZjMWVlMjk4NzQyODc5NTdlYzNkOTZmOGQ4ODkzMjRkYThjODg3ZTQ4NWVhOCJ9fX0=";
        this.FRENCH_VALUE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTEyNjlhMDY3ZWUzN2U2MzYzNWNhMWU3MjNiNjc2ZjEzOWRjMmRiZGRmZjk2YmJmZWY5OWQ4YjM1Yzk5NmJjIn19fQ==";
        this.GERMAN_VALUE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWU3ODk5YjQ4MDY4NTg2OTdlMjgzZjA4NGQ5MTczZmU0ODc4ODY0NTM3NzQ2MjZiMjRiZDhjZmVjYzc3YjNmIn19fQ==";

        this.battleAPI = battleAPI;
    }

    @Override
    public String getTitle(Player player) {
        return "Select your Language";
    }

    @Override
    public int getRows(Player player) {
        // Three rows give 27 slots (0–26); the heads at 10, 12, 14 and 16 lie in the middle row,
        // 9–17, with one slot between each.
        return 3;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        final Map<Integer, Button> buttons = new HashMap<>();

        buttons.put(10, new SelectLanguageButton("English", ENGLISH_VALUE));
        buttons.put(12, new SelectLanguageButton("Spanish", SPANISH_VALUE));
        buttons.put(14, new SelectLanguageButton("French", FRENCH_VALUE));
        buttons.put(16, new SelectLanguageButton("German", GERMAN_VALUE));

        // The filler is a pane named with a single space and given durability 7, so unused slots
        // show no visible name.
        this.fillEmpty(player, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .setName(" ").setDurability((short) 7).toItemStack()));

        return buttons;
    }

    /**
     * Declared as an inner, non-static class so onClick can reach the enclosing menu's battleAPI.
     */
    private class SelectLanguageButton extends Button {

        private final String lang, texture;

        @Override
        public ItemStack getDisplayItem(Player player) {
            return new ItemBuilder(FaceEmotes.createSkull(texture))
                    .setName(ChatColor.GOLD + lang)
                    .addLore("&7» &eClick to select").toItemStack();
        }

        @Override
        public void onClick(Player player, int slot, ClickType clickType) {
            // The display label doubles as the key for Language.getByName, so renaming a button's
            // label also changes which Language is looked up.
            Profile profile = battleAPI.getProfileManager().getProfile(player);
            profile.setLanguage(Language.getByName(lang));
            player.sendMessage(CC.translate("&eYou have selected &6" + lang + " &eas your language."));
            // Closing the inventory ends the menu after a single selection.
            player.closeInventory();
        }

        public SelectLanguageButton(String lang, String texture) {
            this.lang = lang;
            this.texture = texture;
        }
    }
}
