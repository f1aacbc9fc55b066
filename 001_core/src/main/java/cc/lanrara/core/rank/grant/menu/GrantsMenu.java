/*
 * Shows every grant of a profile as a wool item, 36 per page: lime when neither removed nor
 * expired, red otherwise. Each GrantButton decides for itself whether the viewer may remove its
 * grant. A removal marks the grant, moves the profile's active grant on when needed and saves the
 * profile. viewerRank is fixed when the menu is built, so an open menu does not see a later change
 * to the viewer's rank.
 */
package cc.lanrara.core.rank.grant.menu;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.pagination.PaginatedMenu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.Grant;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * A profile's grants, newest first. A viewer whose rank is above a live grant's rank removes it by
 * clicking; the profile then falls back to its next live grant (DEFAULT when none is left).
 */
public class GrantsMenu extends PaginatedMenu {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy HH:mm");

    private final Profile profile;
    private final Rank viewerRank;

    public GrantsMenu(Profile profile, Rank viewerRank) {
        this.profile = profile;
        this.viewerRank = viewerRank;
    }

    @Override
    public String getPrePaginatedTitle(Player player) {
        return CC.YELLOW + "Grants of " + StormUUIDCache.name(profile.getUuid());
    }

    @Override
    public int getMaxItemsPerPage(Player player) {
        return 36;
    }

    @Override
    public Map<Integer, Button> getAllPagesButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();
        // Sorting a copy leaves the profile's own list order untouched; the newest addedAt gets
        // key 0.
        List<Grant> grants = new ArrayList<>(profile.getGrants());
        // Descending by addedAt, so two grants with the same timestamp keep no guaranteed order
        // relative to each other.
        grants.sort(Comparator.comparingLong(Grant::getAddedAt).reversed());
        grants.forEach(grant -> buttons.put(buttons.size(), new GrantButton(grant)));
        return buttons;
    }

    private class GrantButton extends Button {

        private final Grant grant;

        GrantButton(Grant grant) {
            this.grant = grant;
        }

        /**
         * Live means neither removed nor past its end time; this decides colour, name and
         * removability.
         */
        private boolean isLive() {
            return !grant.isRemoved() && !grant.hasExpired();
        }

        private boolean canRemove() {
            // A DEFAULT grant can never be removed here, and an equal rank is not enough:
            // Rank.isAbove must hold for the viewer's rank.
            return isLive() && grant.getRank() != Rank.DEFAULT && viewerRank.isAbove(grant.getRank());
        }

        @Override
        public ItemStack getButtonItem(Player player) {
            List<String> lore = new ArrayList<>();
            lore.add(CC.SEPARATOR);
            lore.add(CC.YELLOW + "Rank: " + grant.getRank().getDisplayName());
            lore.add(CC.YELLOW + "Added by: " + CC.RED + (grant.getAddedBy() == null ? "Console" : StormUUIDCache.name(grant.getAddedBy())));
            lore.add(CC.YELLOW + "Added at: " + CC.RED + DATE_FORMAT.format(new Date(grant.getAddedAt())));
            lore.add(CC.YELLOW + "Reason: " + CC.RED + grant.getReason());
            // A removed grant whose time has not run out still shows its remaining time here; the
            // Removed line below marks it.
            lore.add(CC.YELLOW + "Duration: " + CC.RED + (grant.isPermanent() ? "Permanent" : grant.getTimeLeft()));
            if (grant.isRemoved()) {
                lore.add(CC.YELLOW + "Removed: " + CC.RED + grant.getRemovedReason());
            }
            if (canRemove()) {
                lore.add(CC.GRAY + "Click to remove this grant.");
            }
            lore.add(CC.SEPARATOR);
            return new ItemBuilder(Material.WOOL).data((short) (isLive() ? 5 : 14))
                    .name((isLive() ? CC.GREEN : CC.RED) + grant.getRank().getDisplayName()).setLore(lore).build();
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            // Re-checked at click time, so a grant that expired since the menu was drawn is
            // refused with the fail sound.
            if (!canRemove()) {
                playFail(player);
                return;
            }
            grant.setRemoved(true);
            grant.setRemovedAt(System.currentTimeMillis());
            grant.setRemovedReason("Removed by " + player.getName());
            // Only the active grant needs a replacement; removing an inactive grant just marks it.
            if (profile.getActiveGrant() == grant) {
                profile.activateNextGrant();
                // If activateNextGrant leaves this removed grant active, a permanent DEFAULT grant
                // (duration Integer.MAX_VALUE, no issuer) is added and activated, so the removed
                // grant does not stay as the profile's active one.
                if (profile.getActiveGrant() == grant) {
                    Grant fallback = new Grant(profile.getUuid(), Rank.DEFAULT, null, System.currentTimeMillis(), "Default", Integer.MAX_VALUE);
                    profile.getGrants().add(fallback);
                    profile.setActiveGrant(fallback);
                }
            }
            // Saved once after all changes, fallback grant included.
            profile.asyncSave();
            player.sendMessage(CC.GREEN + "Removed the " + grant.getRank().getDisplayName() + CC.GREEN + " grant of " + StormUUIDCache.name(profile.getUuid()) + ".");
            playSuccess(player);
        }
    }
}
