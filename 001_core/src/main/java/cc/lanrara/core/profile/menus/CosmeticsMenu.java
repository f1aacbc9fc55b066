/*
 * Builds the six-row cosmetics hub: updateInventory draws one tile per cosmetic category plus coin
 * and reset tiles, and onClickItem routes a click to the matching submenu by the clicked item's
 * plain display name. Each counted category tile shows the player's unlocked count, the total, a
 * percentage and the currently selected entry, all read from the player's Profile when the
 * inventory is drawn. The click handler keys off those tile names, so a tile name and its case
 * label have to stay identical once colour codes are stripped. Everything left over is filled with
 * gray glass panes that match no case.
 */
package cc.lanrara.core.profile.menus;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.collectibles.bowtrails.BowTrail;
import cc.lanrara.core.profile.collectibles.bowtrails.BowTrailMenu;
import cc.lanrara.core.profile.collectibles.color.ColorMenu;
import cc.lanrara.core.profile.collectibles.color.ColorType;
import cc.lanrara.core.profile.collectibles.deathmessage.DeathMessage;
import cc.lanrara.core.profile.collectibles.deathmessage.DeathMessageMenu;
import cc.lanrara.core.profile.collectibles.killeffect.KillEffect;
import cc.lanrara.core.profile.collectibles.killeffect.KillEffectMenu;
import cc.lanrara.core.profile.collectibles.pets.Pet;
import cc.lanrara.core.profile.collectibles.rodtrails.RodTrail;
import cc.lanrara.core.profile.collectibles.rodtrails.RodTrailMenu;
import cc.lanrara.core.profile.collectibles.suits.Suit;
import cc.lanrara.core.profile.collectibles.suits.SuitsMenu;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.tags.menu.TagSelectorMenu;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.Utilities;
import cc.lanrara.core.util.inventory.InventoryUI;

import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CosmeticsMenu extends InventoryUI {

    private ServerType serverType;

    public CosmeticsMenu(Player player) {
        super(player, "Cosmetics", 6, true);
    }

    @Override
    public void updateInventory(Player p) {
        // One Profile lookup feeds every tile, including the coin total; the code assumes it
        // exists for any player who can open this menu.
        Profile data = Profile.getByUuid(p.getUniqueId());

        int own, max, percentage;
        String selected;

        // Counted categories share one pattern of owned count, total and percentage. Colors, pets,
        // suits and death messages return the count as an int, while rod trails, bow trails and
        // kill effects return a collection and take its size.
        own = ColorType.getUnlocked(p);
        max = ColorType.getTotal();
        // The division is integer division, so the result truncates before Math.round sees it: 2
        // owned of 3 gives 200 / 3 = 66, not 67. The total must be non-zero, since integer
        // division by zero throws ArithmeticException.
        percentage = Math.round((own * 100) / max);

        // The colour's name is passed back through ColorType.getByName for the "Currently
        // Selected" line, while the other tiles print their name string as is.
        selected = data.getColor().getName();
        set(10, new ItemBuilder(Material.INK_SACK)
                .name("§6Colors")
                .data((short) 8)
                .setLore(Arrays.asList(
                        "",
                        CC.GRAY + "Select a new chat color if you're",
                        CC.GRAY + "bored of your default rank's color. ",
                        "",
                        CC.GRAY + "Unlocked: " + CC.RESET + own + "/" + max + CC.DARK_GRAY + " (" + percentage + "%)",
                        CC.GRAY + "Currently Selected:", CC.RESET + ColorType.getByName(selected),
                        "",
                        "§eClick to view all colors!"
                ))
                .build());

        // Tags have no unlocked or total count, so this tile shows only the active tag string as
        // the profile returns it.
        selected = data.getActiveTag();
        set(12, new ItemBuilder(Material.NAME_TAG)
                .name("§6Tags")
                .setLore(Arrays.asList(
                        "",
                        CC.GRAY + "Look cool and get attention",
                        CC.GRAY + "in chat by selecting a tag.",
                        "",
                        CC.GRAY + "Currently Selected:",
                        CC.RESET + selected,
                        "",
                        "§eClick to view all tags!"
                )).build());

        own = Pet.getUnlocked(p);
        max = Pet.getTotal();
        percentage = Math.round((own * 100) / max);

        selected = data.getPet().getName();
        set(14, new ItemBuilder(Material.APPLE)
                .name("§6Pets")
                .setLore(Arrays.asList(
                        "",
                        CC.GRAY + "Spawn awesome pets that",
                        CC.GRAY + "will follow you around.",
                        "",
                        CC.RED + "You can use " + CC.BOLD + "/pet",
                        CC.RED + "to modify your pet!",
                        "",
                        CC.GRAY + "Unlocked: " + CC.RESET + own + "/" + max + CC.DARK_GRAY + " (" + percentage + "%)",
                        CC.GRAY + "Currently Selected:",
                        CC.RESET + selected,
                        "",
                        "§eClick to view all pets!"
                )).build());

        own = Suit.getUnlocked(p);
        max = Suit.getTotal();
        percentage = Math.round((own * 100) / max);

        selected = data.getSuit().getName();
        set(16, new ItemBuilder(Material.LEATHER_CHESTPLATE)
                .name("§6Suits")
                .setLore(Arrays.asList(
                        "",
                        CC.GRAY + "Equip awesome suits that",
                        CC.GRAY + "will make you look cool.",
                        "",
                        CC.GRAY + "Unlocked: " + CC.RESET + own + "/" + max + CC.DARK_GRAY + " (" + percentage + "%)",
                        CC.GRAY + "Currently Selected:",
                        CC.RESET + selected,
                        "",
                        "§eClick to view all suits!"
                )).build());

        // getUnlocked returns a collection for rod trails, so its size is the owned count.
        own = RodTrail.getUnlocked(p).size();
        max = RodTrail.getTotal();
        percentage = Math.round((own * 100) / max);

        selected = data.getRodtrail().getName();
        set(28, new ItemBuilder(Material.FISHING_ROD)
                .name("§6Fishing Rod Trails")
                .setLore(Arrays.asList(
                        "",
                        CC.GRAY + "Change your projectile",
                        CC.GRAY + "particle trail effect.",
                        "",
                        CC.GRAY + "Unlocked: " + CC.RESET + own + "/" + max + CC.DARK_GRAY + " (" + percentage + "%)",
                        CC.GRAY + "Currently Selected:",
                        CC.RESET + selected,
                        "",
                        "§eClick to view all trails!"
                )).build());

        own = BowTrail.getUnlocked(p).size();
        max = BowTrail.getTotal();
        percentage = Math.round((own * 100) / max);

        selected = data.getBowtrail().getName();
        set(30, new ItemBuilder(Material.BOW)
                .name("§6Bow Trails")
                .setLore(Arrays.asList(
                        "",
                        CC.GRAY + "Change your projectile",
                        CC.GRAY + "particle trail effect.",
                        "",
                        CC.GRAY + "Unlocked: " + CC.RESET + own + "/" + max + CC.DARK_GRAY + " (" + percentage + "%)",
                        CC.GRAY + "Currently Selected:",
                        CC.RESET + selected,
                        "",
                        "§eClick to view all trails!"
                )).build());

        own = KillEffect.getUnlocked(p).size();
        max = KillEffect.getTotal();
        percentage = Math.round((own * 100) / max);

        selected = data.getKillEffect().getName();
        set(32, new ItemBuilder(Material.IRON_SWORD)
                .name("§6Kill Effects")
                .setLore(Arrays.asList(
                        "",
                        CC.GRAY + "Effects that will trigger",
                        CC.GRAY + "whenever you kill an enemy.",
                        "",
                        CC.GRAY + "Unlocked: " + CC.RESET + own + "/" + max + CC.DARK_GRAY + " (" + percentage + "%)",
                        CC.GRAY + "Currently Selected:",
                        CC.RESET + selected,
                        "",
                        "§eClick to view all kill effects!"
                )).build());

        own = DeathMessage.getUnlocked(p);
        max = DeathMessage.getTotal();
        percentage = Math.round((own * 100) / max);

        selected = data.getDeathMessage().getName();
        set(34, new ItemBuilder(Material.SIGN)
                .name("§6Death Messages")
                .setLore(Arrays.asList(
                        "",
                        CC.GRAY + "Kill message packs that will replace",
                        CC.GRAY + "default and boring messages.",
                        "",
                        CC.GRAY + "Unlocked: " + CC.RESET + own + "/" + max + CC.DARK_GRAY + " (" + percentage + "%)",
                        CC.GRAY + "Currently Selected:",
                        CC.RESET + selected,
                        "",
                        "§eClick to view all death messages!"
                )).build());

        set(48, new ItemBuilder(Material.REDSTONE_BLOCK)
                .name("§6ResetAll")
                .addToLore(
                        "",
                        CC.GRAY + "Reset All Cosmetics",
                        "").build());

        set(49, new ItemBuilder(Material.EMERALD)
                .name(CC.GRAY + "Total Coins: " + CC.GOLD + Utilities.formatInteger(data.getCoins()))
                .addToLore(
                        "§ehttps://store.network.example").build());

        set(50, new ItemBuilder(Material.BOOK)
                .name("§6How to earn coins?")
                .addToLore("",
                        CC.GRAY + "You can earn coins by playing",
                        CC.GRAY + "and winning games and killing",
                        CC.GRAY + "other players.",
                        "",
                        CC.GRAY + "You can also buy coins at:",
                        CC.RESET + "https://store.network.example").build());

        // Drawn last, as a gray pane (data value 7) with a single-space name. Stripped, that name
        // is " ", which matches no case in onClickItem, so clicking filler does nothing.
        fill(new ItemBuilder(Material.STAINED_GLASS_PANE)
                .name(" ").data((short) 7).build());

    }

    @Override
    public void onClickItem(Player p, ItemStack item, boolean shiftClick) {
        // Dispatch compares the stripped display name with fixed labels, so "§6Kill Effects"
        // becomes "Kill Effects" and opens the kill effect menu. Renaming a tile without changing
        // its case here leaves the tile inert. The coin and info tiles have no case and do
        // nothing.
        switch (ChatColor.stripColor(item.getItemMeta().getDisplayName())) {
            case "Colors":
                new ColorMenu(p).openInventory();
                playSound(true);
                break;
            case "Tags":
                // Tags go through TagSelectorMenu.openMenu(p) rather than an InventoryUI
                // openInventory call, and this branch plays no click sound.
                new TagSelectorMenu().openMenu(p);
                break;
            case "Fishing Rod Trails":
                new RodTrailMenu(p).openInventory();
                playSound(true);
                break;
            case "Bow Trails":
                new BowTrailMenu(p).openInventory();
                playSound(true);
                break;
            case "Kill Effects":
                new KillEffectMenu(p).openInventory();
                playSound(true);
                break;
            case "Death Messages":
                new DeathMessageMenu(p).openInventory();
                playSound(true);
                break;
            case "Pets":
                // The Pets tile opens no submenu and only closes the inventory; its lore points
                // the player to /pet.
                p.closeInventory();
                break;
            case "Suits":
                new SuitsMenu(p).openInventory();
                playSound(true);
                break;
            case "ResetAll":
                // This branch opens nothing. It constructs a fresh CosmeticsMenu for the player,
                // calls close on it and plays the click sound.
                new CosmeticsMenu(p).close();
                playSound(true);
                break;
        }
    }

    /**
     * The menu holds no per-session state, so closing needs no cleanup.
     */
    @Override
    public void onClose() {
    }

}
