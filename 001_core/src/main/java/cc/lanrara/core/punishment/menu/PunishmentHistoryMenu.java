/*
 * Builds a paginated list of wool items, 36 per page, for the punishments of one type tied to a
 * profile. They come from getStaffPunishmentsByType when staff is true and from
 * getPunishmentsByType otherwise. Each item is named by the date the punishment was added. Its
 * lore lists issuer, reason, server and duration, plus, if removed, who removed it and why. The
 * items take no clicks.
 */
package cc.lanrara.core.punishment.menu;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.pagination.PaginatedMenu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.punishment.Punishment;
import cc.lanrara.core.punishment.PunishmentType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;

/**
 * One profile's punishments of one type, newest first: received ones, or with staff the ones that
 * profile issued. Active entries show as lime wool, the others as red wool.
 */
public class PunishmentHistoryMenu extends PaginatedMenu {

    /**
     * Formats addedAt as day/month/year with 24-hour time for the item name; one formatter is
     * shared by every instance.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm");

    private final Profile profile;
    private final PunishmentType type;
    /**
     * Chooses both the source list and whether the Target line is added to the lore.
     */
    private final boolean staff;

    public PunishmentHistoryMenu(Profile profile, PunishmentType type, boolean staff) {
        this.profile = profile;
        this.type = type;
        this.staff = staff;
        setUpdateAfterClick(false);
    }

    @Override
    public String getPrePaginatedTitle(Player player) {
        return type.getColor() + type.getName() + "s" + CC.GRAY + " - " + StormUUIDCache.name(profile.getUuid());
    }

    @Override
    public int getMaxItemsPerPage(Player player) {
        return 36;
    }

    @Override
    public Map<Integer, Button> getAllPagesButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        List<Punishment> punishments = staff ? profile.getStaffPunishmentsByType(type) : profile.getPunishmentsByType(type);

        for (Punishment punishment : punishments) {
            List<String> lore = new ArrayList<>();
            lore.add(CC.SEPARATOR);
            if (staff) {
                lore.add(CC.YELLOW + "Target: " + CC.RED + StormUUIDCache.name(punishment.getUuid()));
            }
            // A null addedBy is shown as Console; the removal lines below use the same rule for
            // removedBy.
            lore.add(CC.YELLOW + "Added by: " + CC.RED + (punishment.getAddedBy() == null ? "Console" : StormUUIDCache.name(punishment.getAddedBy())));
            lore.add(CC.YELLOW + "Reason: " + CC.RED + punishment.getAddedReason());
            lore.add(CC.YELLOW + "Server: " + CC.RED + punishment.getServerId());
            // A live punishment shows the remaining time from getTimeLeft; a removed or expired
            // one shows the stored durationString instead.
            lore.add(CC.YELLOW + "Duration: " + CC.RED + (punishment.isActive() ? punishment.getTimeLeft() : punishment.getDurationString()));
            // removedAt, not removedBy, decides whether the removal lines appear, since a null
            // removedBy still means a removal, shown as Console.
            if (punishment.getRemovedAt() != null) {
                lore.add(CC.YELLOW + "Removed by: " + CC.RED + (punishment.getRemovedBy() == null ? "Console" : StormUUIDCache.name(punishment.getRemovedBy())));
                lore.add(CC.YELLOW + "Removed reason: " + CC.RED + punishment.getRemovedReason());
            }
            lore.add(CC.SEPARATOR);

            // isActive is read when the buttons are built, so the lime or red choice reflects the
            // clock at that moment.
            buttons.put(buttons.size(), Button.fromItem(new ItemBuilder(Material.WOOL).data((short) (punishment.isActive() ? 5 : 14))
                    .name((punishment.isActive() ? CC.GREEN : CC.RED) + DATE_FORMAT.format(new Date(punishment.getAddedAt())))
                    .setLore(lore).build()));
        }
        return buttons;
    }

    @Override
    public void onClose(Player player) {
        // As in AltsMenu, any close the menu does not flag as its own marks the profile for
        // removal.
        if (!isClosedByMenu()) {
            profile.setShouldRemove(true);
        }
    }
}
