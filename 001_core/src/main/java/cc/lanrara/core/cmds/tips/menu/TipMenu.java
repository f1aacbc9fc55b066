/*
 * A six-row menu that lists tips in the viewer's language for the selected game modality, with
 * buttons to cycle either setting. updateInventory rebuilds every slot from scratch: a glass
 * border, the filtered tips in the inner grid, and fixed buttons at slots 4, 48, 49 and 50.
 * onClickItem identifies a button by its display name, changes the profile language or the
 * modality, then calls updateInventory to redraw. The modality lives in a static field, so it is
 * shared by every TipMenu and kept between openings.
 */
package cc.lanrara.core.cmds.tips.menu;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Lang;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.tip.TipModality;
import cc.lanrara.core.tip.TipTranslations;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.inventory.InventoryUI;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TipMenu extends InventoryUI {

    /**
     * Because this is static, a change made by one player's click shows up in every other open
     * menu on its next redraw.
     */
    private static TipModality tipModality = TipModality.GENERAL;

    public TipMenu(Player player) {
        super(player, "Tips", 6, 20L);
        setFill(false);
    }

    @Override
    public void updateInventory(Player player) {
        // Clearing before redrawing removes tips from the previous language or modality that the
        // new filter no longer shows.
        getInventory().clear();

        // Surround items
        this.surround(new ItemBuilder(Material.STAINED_GLASS_PANE).data((short) 7).name(" ").build());

        // The language is read once per redraw; it drives both the tip filter and the highlighted
        // entry on the language button.
        Lang profileLang = Profile.getByPlayer(player).getLang();

        // Tips fill the inner 7x4 grid of the 9-wide inventory, and slot 10 is row 1, column 1,
        // just inside the left border.
        int i = 10;
        for (TipTranslations tipTranslations : TipTranslations.values()) {
            if (tipTranslations.getTipId().isTipEnabled()) {
                if (tipTranslations.getTipId().getTipModality() == tipModality) {
                    if (tipTranslations.getLang() == profileLang) {
                        // On reaching a right-border slot, i jumps past it and the next row's left
                        // border. For example, after slot 16 is filled i is 17 and becomes 19, so
                        // the rows use 10-16, 19-25, 28-34 and 37-43.
                        if (i == 17 || i == 26 || i == 35) {
                            i += 2;
                        }
                        // Slot 44 is the right border of row 4, and i is not advanced here. Once
                        // slot 43 is filled, every further matching tip is skipped, so at most 28
                        // tips show.
                        if (i != 44) {
                            set(i, new ItemBuilder(Material.INK_SACK)
                                    .name(CC.GOLD + "Tip #" + tipTranslations.getTipId().getTipId())
                                    .setLore(Arrays.asList(tipTranslations.getTip()))
                                    .data((short) 10)
                                    .build());
                            i++;
                        }
                    }
                }
            }
        }

        set(4, new ItemBuilder(Material.SULPHUR).name(CC.GOLD + "Change Language").setLore(Arrays.asList(
                " ",
                CC.WHITE + "Current selected language:",
                CC.YELLOW + " \u00bb " + CC.YELLOW + profileLang.getName(),
                " ",
                CC.GRAY + " \u25cf " + CC.GOLD + CC.BOLD + "Available Languages",
                CC.WHITE + "\u23ae " + (profileLang == Lang.ENGLISH ? CC.GREEN + CC.BOLD : CC.RED) + "English",
                CC.WHITE + "\u23ae " + (profileLang == Lang.SPANISH ? CC.GREEN + CC.BOLD : CC.RED) + "Spanish",
                CC.WHITE + "\u23ae " + (profileLang == Lang.FRENCH ? CC.GREEN + CC.BOLD : CC.RED) + "French",
                CC.WHITE + "\u23ae " + (profileLang == Lang.GERMAN ? CC.GREEN + CC.BOLD : CC.RED) + "German",
                "",
                (CC.YELLOW + "Click to change")
        )).build());

        set(48, new ItemBuilder(Material.ARROW).name(CC.RED + "Close").build());

        set(49, new ItemBuilder(Material.BOOK).name(CC.GOLD + "What is this menu?").setLore(Arrays.asList(
                "",
                CC.GRAY + "In this menu you can see tips",
                CC.GRAY + "for our gamemodes. This should ",
                CC.GRAY + "help you to understand the ",
                CC.GRAY + "game modes faster and maximise",
                CC.GRAY + "your gameplay! "

        )).build());

        set(50, new ItemBuilder(Material.ITEM_FRAME).name(CC.GOLD + "Modality").setLore(Arrays.asList(
                " ",
                CC.WHITE + "Currently selected Modality:",
                CC.GRAY + " \u00bb " + CC.YELLOW + "" + tipModality.getIdentifier(),
                "",
                CC.GRAY + " \u25cf " + CC.GOLD + CC.BOLD + "Available Modalities",
                CC.WHITE + "\u23ae " + (tipModality == TipModality.GENERAL ? CC.GREEN + CC.BOLD : CC.RED) + "General",
                CC.WHITE + "\u23ae " + (tipModality == TipModality.HCF ? CC.GREEN + CC.BOLD : CC.RED) + "HCF",
                CC.WHITE + "\u23ae " + (tipModality == TipModality.UHC ? CC.GREEN + CC.BOLD : CC.RED) + "UHC",
                CC.WHITE + "\u23ae " + (tipModality == TipModality.ARENAPVP ? CC.GREEN + CC.BOLD : CC.RED) + "Arena",
                CC.WHITE + "\u23ae " + (tipModality == TipModality.MEETUP ? CC.GREEN + CC.BOLD : CC.RED) + "Meetup",
                "",
                (CC.YELLOW + "Click to change the Modality!")
        )).build());

        // update
        player.updateInventory();

    }

    @Override
    public void onClickItem(Player player, ItemStack stack, boolean isRightClicked) {
        // Clicks on items without meta or a display name are ignored before the name lookup.
        if (!stack.hasItemMeta()) {
            return;
        }

        if (!stack.getItemMeta().hasDisplayName()) {
            return;
        }

        // Buttons are told apart only by the display name after CC.strip. Renaming an item in
        // updateInventory means changing the matching case here, and tip items and border panes
        // match no case and do nothing.
        String name = CC.strip(stack.getItemMeta().getDisplayName());

        switch (name) {
            case "Close":
                close();
                destroy();
                break;
            case "Change Language":
                playSound(true);
                Profile profile = Profile.getByPlayer(player);
                // Cycles English, Spanish, French, German and back to English. A language outside
                // these four has no case, so it stays unchanged and the menu is not redrawn.
                switch (profile.getLang()) {
                    case ENGLISH:
                        profile.setLang(Lang.SPANISH);
                        updateInventory(player);
                        break;
                    case SPANISH:
                        profile.setLang(Lang.FRENCH);
                        updateInventory(player);
                        break;
                    case FRENCH:
                        profile.setLang(Lang.GERMAN);
                        updateInventory(player);
                        break;
                    case GERMAN:
                        profile.setLang(Lang.ENGLISH);
                        updateInventory(player);
                        break;
                }
                break;
            case "Modality":
                playSound(true);
                // Cycles General, HCF, UHC, Arena and Meetup in the order the button's lore lists
                // them, redrawing after each step.
                switch (tipModality) {
                    case GENERAL:
                        tipModality = TipModality.HCF;
                        updateInventory(player);
                        break;
                    case HCF:
                        tipModality = TipModality.UHC;
                        updateInventory(player);
                        break;
                    case UHC:
                        tipModality = TipModality.ARENAPVP;
                        updateInventory(player);
                        break;
                    case ARENAPVP:
                        tipModality = TipModality.MEETUP;
                        updateInventory(player);
                        break;
                    case MEETUP:
                        tipModality = TipModality.GENERAL;
                        updateInventory(player);
                }
                break;
        }
    }
}
