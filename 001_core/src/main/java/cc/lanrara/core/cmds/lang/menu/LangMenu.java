/*
 * Builds a 27-slot menu for choosing a language. Every slot is first filled with a blank-named
 * glass pane, and then four slots are replaced by player-head buttons for English, Spanish, French
 * and German. Clicking a head looks the language up by its display name and stores the result on
 * the player's profile.
 */
package cc.lanrara.core.cmds.lang.menu;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Lang;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.FaceEmotes;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class LangMenu extends Menu {

    /**
     * Opaque texture strings, each handed to FaceEmotes.createSkull to give one button its head
     * icon.
     */
    private final String ENGLISH_VALUE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODc5ZDk5ZDljNDY0NzRlMjcxM2E3ZTg0YTk1ZTRjZTdlOGZmOGVhNGQxNjQ0MTNhNTkyZTQ0MzVkMmM2ZjlkYyJ9fX0=";
    private final String SPANISH_VALUE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMzJiZDQ1MjE5ODMzMDllMGFkNzZjMWVlMjk4NzQyODc5NTdlYzNkOTZmOGQ4ODkzMjRkYThjODg3ZTQ4NWVhOCJ9fX0=";
    private final String FRENCH_VALUE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNTEyNjlhMDY3ZWUzN2U2MzYzNWNhMWU3MjNiNjc2ZjEzOWRjMmRiZGRmZjk2YmJmZWY5OWQ4YjM1Yzk5NmJjIn19fQ==";
    private final String GERMAN_VALUE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWU3ODk5YjQ4MDY4NTg2OTdlMjgzZjA4NGQ5MTczZmU0ODc4ODY0NTM3NzQ2MjZiMjRiZDhjZmVjYzc3YjNmIn19fQ==";


    @Override
    public String getTitle(Player player) {
        return "Select your Language";
    }

    @Override
    public int size(Map<Integer, Button> buttons) {
        // Fixed at 27 whatever the button map holds; the fill loop in getButtons uses the same
        // bound, so change both together.
        return 27;
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        for (int i = 0; i < 27; i++)
            buttons.put(i, Button.fromItem(new ItemBuilder(Material.STAINED_GLASS_PANE).name(" ").data((short) 7).build()));
        buttons.put(getSlot(1, 1), new SelectLanguageButton("English", ENGLISH_VALUE));
        buttons.put(getSlot(3, 1), new SelectLanguageButton("Spanish", SPANISH_VALUE));
        buttons.put(getSlot(5, 1), new SelectLanguageButton("French", FRENCH_VALUE));
        buttons.put(getSlot(7, 1), new SelectLanguageButton("German", GERMAN_VALUE));
        return buttons;
    }

    /**
     * Inner button that holds a display name and a head texture; Lombok generates the two-argument
     * constructor in field order, first lang and then texture.
     */
    @AllArgsConstructor
    private class SelectLanguageButton extends Button {
        private final String lang;
        private final String texture;

        @Override
        public ItemStack getButtonItem(Player player) {
            return new ItemBuilder(FaceEmotes.createSkull(texture))
                    .name(ChatColor.GOLD + lang)
                    .addToLore("&7» &eClick to select").build();
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {

            Profile profile = Profile.getByPlayer(player);

            // The label doubles as the lookup key, so the English button passes "English" to
            // Lang.getByName; renaming a button changes what gets stored.
            profile.setLang(Lang.getByName(lang));
            player.sendMessage(CC.translate("&eYou have selected &6" + lang + " &eas your language."));
        }
    }
}
