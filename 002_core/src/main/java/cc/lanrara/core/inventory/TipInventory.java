/*
 * Builds a chest menu that lists tips for one game modality in the viewer's language, and lets the
 * viewer cycle through both. updateInventory redraws everything from two inputs: the language
 * stored on the player's Profile and the tipModality field held by this menu. onClickItem
 * identifies buttons only by their colour-stripped display names. It then changes one of those two
 * inputs and calls updateInventory again, so the new selection shows at once.
 */
package cc.lanrara.core.inventory;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.language.Language;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.tip.TipModality;
import cc.lanrara.core.tip.TipTranslations;
import cc.lanrara.core.util.inventory.InventoryUI;
import cc.lanrara.core.util.inventory.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class TipInventory extends InventoryUI {

    private final BattleAPI battleAPI;
    /**
     * The selected modality lives only in this menu object, so a newly built menu starts again at
     * GENERAL. The language, by contrast, is read from and written to the player's Profile.
     */
    private TipModality tipModality;

    public TipInventory(JavaPlugin plugin, Player player, BattleAPI battleAPI) {
        super(plugin, player, "Tips", 6, false);
        this.battleAPI = battleAPI;
        setFill(false);
        this.tipModality = TipModality.GENERAL;
        startTask(player, plugin, "Tips", 20);
    }

    @Override
    public void updateInventory(Player player) {
        // Clearing first means that tips from a previously shown modality or language do not
        // linger in slots that this pass leaves empty.
        getInventory().clear();

        surround(new ItemBuilder(Material.STAINED_GLASS_PANE).setDurability((short) 7).setName(" ").toItemStack());
        // The language is looked up on every redraw rather than cached, so a change made through
        // the Profile shows the next time this runs.
        Language language = battleAPI.getProfileManager().getProfile(player).getLanguage();
        // In a nine-wide grid, slot 10 is the second slot of the second row, the first one inside
        // the border. Tips fill left to right from there.
        int index = 10;
        for (TipTranslations tipTranslations : TipTranslations.values()) {
            // A tip is shown only if it is enabled, belongs to the selected modality and matches
            // the viewer's language. Every other entry is passed over without moving the index.
            if (tipTranslations.getTipId().isTipEnabled() && tipTranslations.getTipId().getTipModality() == tipModality) {
                if (tipTranslations.getLanguage() == language) {

                    // jump over the border columns; slot 44 means the inner area is full
                    if (index == 17 || index == 26 || index == 35) {
                        // The jump check runs just before a tip is placed. After a tip lands in
                        // slot 16, the index is 17, so the next matching tip goes to 19. The
                        // usable slots are 10-16, 19-25, 28-34 and 37-43, 28 in all.
                        index += 2;
                    }

                    if (index == 44) {
                        // The index is not advanced here, so once it reaches 44 every remaining
                        // matching tip is skipped. They are not written into the bottom row or the
                        // buttons.
                        continue;
                    }

                    set(index, new ItemBuilder(Material.INK_SACK).setName(ChatColor.GOLD + "Tip #" + tipTranslations.getTipId().getTipId())
                            .addLore(tipTranslations.getTip()).setDurability((short) 10).toItemStack());
                    index++;
                }
            }
        }

        set(4, new ItemBuilder(Material.SULPHUR).setName(ChatColor.GOLD + "Change Language")
                .addLore(" ", ChatColor.WHITE + "Current selected Language:", ChatColor.YELLOW + " \u00bb "+ChatColor.YELLOW+language.getLang(), " ",
                        ChatColor.GRAY + " \u25cf " + ChatColor.GOLD + ChatColor.BOLD + "Available Languages",
                        ChatColor.WHITE + "\u23ae " + (language == Language.ENGLISH ? ChatColor.GREEN.toString() + ChatColor.BOLD : ChatColor.RED) + "English",
                ChatColor.WHITE + "\u23ae " + (language == Language.SPANISH ? ChatColor.GREEN.toString() + ChatColor.BOLD : ChatColor.RED) + "Spanish",
                ChatColor.WHITE + "\u23ae " + (language == Language.FRENCH ? ChatColor.GREEN.toString() + ChatColor.BOLD : ChatColor.RED) + "French",
                ChatColor.WHITE + "\u23ae " + (language == Language.GERMAN ? ChatColor.GREEN.toString() + ChatColor.BOLD : ChatColor.RED) + "German",
                "", ChatColor.YELLOW + "Click to change").toItemStack());

        set(48, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Close").toItemStack());

        set(49, new ItemBuilder(Material.BOOK).setName(ChatColor.GOLD + "What is this menu?").addLore("",
                ChatColor.GRAY + "In this menu you can see tips",
                ChatColor.GRAY + "for our gamemodes. This should ",
                ChatColor.GRAY + "help you to understand the ",
                ChatColor.GRAY + "game modes faster and maximise",
                ChatColor.GRAY + "your gameplay! ").toItemStack());

        set(50, new ItemBuilder(Material.ITEM_FRAME).setName(ChatColor.GOLD + "Modality").addLore(" ",
                ChatColor.WHITE + "Currently selected Modality:", ChatColor.GRAY + " \u00bb " + ChatColor.YELLOW + "" + tipModality.getIdentifier(), "",
                ChatColor.GRAY + " \u25cf " + ChatColor.GOLD + ChatColor.BOLD + "Available Modalities",
                ChatColor.WHITE + "\u23ae " + (this.tipModality == TipModality.GENERAL ? ChatColor.GREEN.toString() + ChatColor.BOLD : ChatColor.RED) + "General",
                ChatColor.WHITE + "\u23ae " + (this.tipModality == TipModality.HCF ? ChatColor.GREEN.toString() + ChatColor.BOLD : ChatColor.RED) + "HCF",
                ChatColor.WHITE + "\u23ae " + (this.tipModality == TipModality.UHC ? ChatColor.GREEN.toString() + ChatColor.BOLD : ChatColor.RED) + "UHC",
                ChatColor.WHITE + "\u23ae " + (this.tipModality == TipModality.ARENAPVP ? ChatColor.GREEN.toString() + ChatColor.BOLD : ChatColor.RED) + "Arena",
                ChatColor.WHITE + "\u23ae " + (this.tipModality == TipModality.MEETUP ? ChatColor.GREEN.toString() + ChatColor.BOLD : ChatColor.RED) + "Meetup",
                "", ChatColor.YELLOW + "Click to change the Modality!").toItemStack());

        // Resends the player's inventory view to the client. The button names set above must stay
        // in step with the cases in onClickItem, which matches on Close, Change Language and
        // Modality.
        player.updateInventory();
    }

    @Override
    public void onClickItem(Player player, ItemStack item, boolean isRightClicked) {
        // Items with no meta or no display name cannot be buttons and are ignored. The border
        // panes are named with a single space, and the tip and info items have their own names, so
        // none of them match a case below.
        if (!item.hasItemMeta()) {
            return;
        }

        if (!item.getItemMeta().hasDisplayName()) {
            return;
        }

        // Colour codes are stripped before matching, so the gold or red formatting on the button
        // names does not affect which case is taken.
        String name = ChatColor.stripColor(item.getItemMeta().getDisplayName());
        switch (name) {
            case "Close":
                close();
                destroy();
                break;
            case "Change Language":
                playSound(true);
                Profile profile = battleAPI.getProfileManager().getProfile(player);
                // The cycle runs English, Spanish, French, German and back to English. This
                // matches the order of the lore list on the language button, not the declaration
                // order of Language.
                switch (profile.getLanguage()) {
                    case ENGLISH:
                        profile.setLanguage(Language.SPANISH);
                        updateInventory(player);
                        break;
                    case SPANISH:
                        profile.setLanguage(Language.FRENCH);
                        updateInventory(player);
                        break;
                    case FRENCH:
                        profile.setLanguage(Language.GERMAN);
                        updateInventory(player);
                        break;
                    case GERMAN:
                        profile.setLanguage(Language.ENGLISH);
                        updateInventory(player);
                        break;
                }
                break;
            case "Modality":
                playSound(true);
                // The cycle runs GENERAL, HCF, UHC, ARENAPVP, MEETUP and back to GENERAL. Each
                // branch redraws, so the tip list and the highlighted lore line change together.
                switch (this.tipModality) {
                    case GENERAL:
                        this.tipModality = TipModality.HCF;
                        updateInventory(player);
                        break;
                    case HCF:
                        this.tipModality = TipModality.UHC;
                        updateInventory(player);
                        break;
                    case UHC:
                        this.tipModality = TipModality.ARENAPVP;
                        updateInventory(player);
                        break;
                    case ARENAPVP:
                        this.tipModality = TipModality.MEETUP;
                        updateInventory(player);
                        break;
                    case MEETUP:
                        this.tipModality = TipModality.GENERAL;
                        updateInventory(player);
                        break;
                }
                break;
        }
    }
}
