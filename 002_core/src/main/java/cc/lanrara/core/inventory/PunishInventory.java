/*
 * Runs a three-step punishment menu over one shared Punishment: choose a type, choose a reason,
 * then confirm or deny. updateInventory clears and redraws the six-row inventory from the current
 * invType and punishmentModality. onClickItem matches the clicked item by its colour-stripped
 * display name, changes the punishment, the step or the filter, and then redraws. The constructor
 * starts a repeating task through startTask with a period of 20. The punishment is handed to the
 * manager only from the confirm step, and only after its type and reason have been set by earlier
 * clicks.
 */
package cc.lanrara.core.inventory;

import cc.lanrara.core.punishments.Punishment;
import cc.lanrara.core.punishments.PunishmentManager;
import cc.lanrara.core.punishments.PunishmentModality;
import cc.lanrara.core.punishments.PunishmentType;
import cc.lanrara.core.punishments.reasons.Reason;
import cc.lanrara.core.util.TimeStamp;
import cc.lanrara.core.util.inventory.InventoryUI;
import cc.lanrara.core.util.inventory.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class PunishInventory extends InventoryUI {

    private final PunishmentManager punishmentManager;
    /**
     * The punishment being built. Type and reason clicks change it in place, and it is passed to
     * executePunishment on confirm.
     */
    private final Punishment punishment;

    /**
     * The reason filter. It starts at GENERAL and each Filter click moves it GENERAL -> HCF -> UHC
     * -> GENERAL.
     */
    private PunishmentModality punishmentModality;

    /**
     * The current step. It selects which layout updateInventory draws and how onClickItem reads a
     * click.
     */
    private InvType invType;

    /**
     * The menu always opens on the type step with the GENERAL filter, whatever state the passed
     * punishment is in.
     */
    public PunishInventory(JavaPlugin javaPlugin, Player player, PunishmentManager punishmentManager, Punishment punishment) {
        super(javaPlugin, player, "Punish", 6, false);
        this.punishmentManager = punishmentManager;
        this.punishment = punishment;
        setFill(false);

        invType = InvType.PUNISH_TYPE;

        punishmentModality = PunishmentModality.GENERAL;
        startTask(player, javaPlugin, "Punish", 20);
    }

    @Override
    public void updateInventory(Player player) {
        this.getInventory().clear();

        // Falls back to the type step whenever no type is set, so the reason and confirm layouts,
        // which both read the type, are never drawn without one.
        if (punishment.getPunishmentType() == null) {
            invType = InvType.PUNISH_TYPE;
        }

        switch (invType) {
            case PUNISH_TYPE:
                fill(new ItemBuilder(Material.STAINED_GLASS_PANE).setDurability((short) 7).setName(" ").toItemStack());

                set(48, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Close").toItemStack());
                set(49, new ItemBuilder(Material.BOOK).setName(ChatColor.GOLD + "What is this menu?").addLore("", "").toItemStack());
                set(50, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Close").toItemStack());

                set(20, new ItemBuilder(Material.WOOL).setWoolColour(DyeColor.RED).setName(ChatColor.RED + "" + ChatColor.BOLD + "Ban").toItemStack());
                set(22, new ItemBuilder(Material.WOOL).setWoolColour(DyeColor.YELLOW).setName(ChatColor.YELLOW + "" + ChatColor.BOLD + "Mute").toItemStack());
                set(24, new ItemBuilder(Material.WOOL).setWoolColour(DyeColor.GREEN).setName(ChatColor.GREEN + "" + ChatColor.BOLD + "Warn").toItemStack());
                break;
            case PUNISH_REASON_LIST:
                // Only a frame is drawn here, because the loop below fills the inner slots with
                // reason items.
                surround(new ItemBuilder(Material.STAINED_GLASS_PANE).setDurability((short) 7).setName(" ").toItemStack());

                set(48, new ItemBuilder(Material.ARROW).setName(ChatColor.RED + "Go Back").toItemStack());
                set(49, new ItemBuilder(Material.BOOK).setName(ChatColor.GOLD + "What is this menu?").addLore("", "").toItemStack());

                set(50, new ItemBuilder(Material.HOPPER).setName(ChatColor.GOLD + "Filter").addLore(" ", ChatColor.WHITE + "Currently selected Filter:", ChatColor.GRAY + " \u00bb "
                        + ChatColor.YELLOW + "" + punishmentModality.name().substring(0, 1).toUpperCase() + punishmentModality.name().substring(1).toLowerCase(),
                        "", ChatColor.GRAY + " \u25cf " + ChatColor.GOLD + "" + ChatColor.BOLD + "Available Types", ChatColor.WHITE
                        + "\u23ae " + (punishmentModality == PunishmentModality.GENERAL ? ChatColor.GREEN + "" + ChatColor.BOLD : ChatColor.RED) + "General",
                        ChatColor.WHITE + "\u23ae " + (punishmentModality == PunishmentModality.HCF ? ChatColor.GREEN + "" + ChatColor.BOLD : ChatColor.RED) + "HCF",
                        ChatColor.WHITE + "\u23ae " + (punishmentModality == PunishmentModality.UHC ? ChatColor.GREEN + "" + ChatColor.BOLD : ChatColor.RED) + "UHC",
                        "",
                        ChatColor.YELLOW + "Click to change the Filter!").toItemStack());

                // Slot cursor for reason items. It starts at slot 10, the first inner slot of the
                // second row.
                int i = 10;

                for (Reason reason : punishmentManager.getPunishReasons().values()) {
                    // skip the border columns
                    if (i == 17 || i == 26 || i == 35) {
                        // Jumps from a row's right border over the next row's left border, so 17
                        // becomes 19, 26 becomes 28 and 35 becomes 37.
                        i += 2;
                    }

                    // Slot 44 is the right border of the fifth row. Once the cursor reaches it,
                    // every later reason is passed over, so at most 28 reasons are shown (slots
                    // 10-16, 19-25, 28-34 and 37-43).
                    if (i == 44) {
                        continue;
                    }

                    // A reason takes a slot only if it matches the chosen type and current filter
                    // and is flagged for the menu. Skipped reasons leave the cursor where it is,
                    // so the shown items stay packed with no gaps.
                    if (reason.getPunishmentType() == punishment.getPunishmentType() && reason.isShowInMenu() && reason.getPunishmentModality() == punishmentModality) {
                        set(i, reason.getItemStack());
                        i++;
                    }
                }
                break;
            // Summary of the built punishment. Any time at or above the threshold shows as
            // Permanent. Otherwise the time is turned from milliseconds to seconds and divided by
            // the DAY multiplier with integer division, so a partial day is dropped.
            case PUNISH_CONFIRM:
                fill(new ItemBuilder(Material.STAINED_GLASS_PANE).setDurability((short) 7).setName(" ").toItemStack());
                set(13, new ItemBuilder(Material.BOOK).setName(ChatColor.GOLD + "Information").addLore("",
                        ChatColor.GRAY + "Profile: " + ChatColor.WHITE + punishment.getTarget().getName(),
                        ChatColor.GRAY + "Type: " + ChatColor.WHITE + punishment.getPunishmentType().name().substring(0, 1).toUpperCase()
                                + punishment.getPunishmentType().name().substring(1).toLowerCase(),
                        ChatColor.GRAY + "Reason: " + ChatColor.WHITE + punishment.getReason(),
                        ChatColor.GRAY + "Length: " + ChatColor.WHITE + (punishment.getTime() >= 63115200000L ? "Permanent" : ((punishment
                                .getTime() / 1000L) / TimeStamp.DAY.getMultiplier()) + " Days")).toItemStack());

                // Confirm (slot 28) and deny (slot 34) are told apart in onClickItem only by their
                // display names.
                ItemStack confirm =
                        new ItemBuilder(Material.INK_SACK).setDurability((short) 10).setName(ChatColor.GREEN + "" + ChatColor.BOLD + "Confirm Punishment")
                                .toItemStack();
                ItemStack cancel = new ItemBuilder(Material.INK_SACK).setDurability((short) 1).setName(ChatColor.RED + "Deny Punishment").toItemStack();

                set(28, confirm);
                set(34, cancel);
                break;
        }
        // Pushes the redrawn contents to the client.
        player.updateInventory();
    }

    @Override
    public void onClickItem(Player player, ItemStack itemStack, boolean rightClick) {
        // Items without meta or a display name cannot be matched by name, so clicks on them are
        // ignored.
        if (!itemStack.hasItemMeta()) {
            return;
        }

        if (!itemStack.getItemMeta().hasDisplayName()) {
            return;
        }

        // Colour codes are stripped before comparing, so a red "Close" matches the plain string
        // "Close".
        String name = ChatColor.stripColor(itemStack.getItemMeta().getDisplayName());

        if (name.equalsIgnoreCase("What is this menu about?")) {
            return;
        }


        // Close works from any step and discards the punishment without executing it.
        if (name.equalsIgnoreCase("Close")) {
            this.close();
            playSound(true);
            return;
        }

        // Moves back one step and redraws. On the type step it has no case, so the click does
        // nothing. The punishment keeps the type and reason already set.
        if (name.equalsIgnoreCase("Go Back")) {
            switch (invType) {
                case PUNISH_REASON_LIST:
                    invType = InvType.PUNISH_TYPE;
                    updateInventory(player);
                    playSound(true);
                    break;
                case PUNISH_CONFIRM:
                    invType = InvType.PUNISH_REASON_LIST;
                    updateInventory(player);
                    playSound(true);
                    break;
            }
            return;
        }

        switch (invType) {
            case PUNISH_TYPE:
                // These cases match exact, case-sensitive names, unlike the equalsIgnoreCase
                // checks elsewhere in this method.
                switch (name) {
                    case "Ban":
                        punishment.setPunishmentType(PunishmentType.BAN);
                        invType = InvType.PUNISH_REASON_LIST;
                        updateInventory(player);
                        playSound(true);
                        break;
                    case "Mute":
                        punishment.setPunishmentType(PunishmentType.MUTE);
                        invType = InvType.PUNISH_REASON_LIST;
                        updateInventory(player);
                        playSound(true);
                        break;
                    case "Warn":
                        punishment.setPunishmentType(PunishmentType.WARN);
                        invType = InvType.PUNISH_REASON_LIST;
                        updateInventory(player);
                        playSound(true);
                        break;

                }
                break;
            case PUNISH_REASON_LIST:

                // Only the filter changes; the chosen type stays. The redraw then shows the
                // reasons for the new modality.
                if (name.equalsIgnoreCase("Filter")) {
                    playSound(true);
                    switch (punishmentModality) {
                        case GENERAL:
                            punishmentModality = PunishmentModality.HCF;
                            updateInventory(player);
                            break;
                        case HCF:
                            punishmentModality = PunishmentModality.UHC;
                            updateInventory(player);
                            break;
                        case UHC:
                            punishmentModality = PunishmentModality.GENERAL;
                            updateInventory(player);
                            break;
                    }
                    return;
                }
                // Filler panes are dropped before the name lookup below.
                if (itemStack.getType() == null || itemStack.getType() == Material.STAINED_GLASS_PANE) {
                    return;
                }
                // Looks up a reason by the chosen type and the clicked name. Items that are not
                // reasons, such as the info book, give null and leave the menu unchanged.
                Reason reason = punishmentManager.getPunishReason(punishment.getPunishmentType(), name);
                if (reason != null) {
                    // Passes the reason along with how many violations the target already has for
                    // it, taken from the target's punishment lookup.
                    punishment.setPremadeReason(reason,
                            punishment.getTarget().getPunishmentLookup().getViolations(reason));
                    invType = InvType.PUNISH_CONFIRM;
                    updateInventory(player);
                    playSound(true);
                }
                break;

            case PUNISH_CONFIRM:
                // The punishment is executed before the menu closes.
                if (name.equalsIgnoreCase("Confirm Punishment")) {
                    punishmentManager.executePunishment(punishment);
                    close();
                    playSound(true);
                    return;
                }
                // Deny closes the menu and tells the player; nothing is sent to the manager.
                if (name.equalsIgnoreCase("Deny Punishment")) {
                    close();
                    player.sendMessage(ChatColor.RED + "Punishment has been cancelled!");
                    playSound(true);
                    return;
                }
                break;
        }
    }

    /**
     * The menu's steps in the order the player moves through them; Go Back walks this order in
     * reverse.
     */
    public enum InvType {
        PUNISH_TYPE, PUNISH_REASON_LIST, PUNISH_CONFIRM
    }
}
