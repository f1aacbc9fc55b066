/*
 * Builds a paged chest menu of the ranks an issuer may grant to a target profile, with one wool
 * button per rank and 27 buttons to a page. Clicking a button closes the menu and starts a GRANT
 * procedure at the REQUIRE_TEXT stage. The procedure carries a permanent grant of that rank, and
 * the clicking player is asked for a reason.
 */
package cc.lanrara.core.rank.grant.menu;

import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.pagination.PaginatedMenu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.rank.Rank;
import cc.lanrara.core.rank.grant.Grant;
import cc.lanrara.core.rank.grant.procedure.GrantProcedure;
import cc.lanrara.core.rank.grant.procedure.GrantProcedureStage;
import cc.lanrara.core.rank.grant.procedure.GrantProcedureType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.WoolUtil;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.util.time.Duration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class RankSelectionMenu extends PaginatedMenu {

    /**
     * The profile that would receive the rank; the issuer's rank limits which ranks are listed.
     */
    private Profile profile;
    private Profile issuer;

    @Override
    public int getMaxItemsPerPage(Player player) {
        return 27;
    }

    @Override
    public String getPrePaginatedTitle(Player player) {
        return CC.YELLOW + "Available ranks";
    }

    @Override
    public Map<Integer, Button> getAllPagesButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();

        // Buttons are keyed 0, 1, 2 and so on, in Rank.values() order, keeping only enabled ranks
        // of weight 180 or less.
        for(Rank rank : Rank.values()) {
            if (rank.isEnabled() && rank.getWeight() <= 180) {
                // Issuers at or below SENIORADMINISTRATOR see only ranks strictly below their own;
                // higher issuers see every rank that passed the filter above.
                if(issuer.getRank().isBelowOrEqual(Rank.SENIORADMINISTRATOR)) {
                    if(!issuer.getRank().isBelowOrEqual(rank)) {
                        buttons.put(buttons.size(), new RankDisplayButton(rank, profile));
                    }
                } else {
                    buttons.put(buttons.size(), new RankDisplayButton(rank, profile));
                }
            }
        }

        return buttons;
    }

    public RankSelectionMenu(Profile profile, Profile issuer) {
        this.profile = profile;
        this.issuer = issuer;
    }

    @AllArgsConstructor
    private static class RankDisplayButton extends Button {

        private Rank rank;
        private Profile targetData;

        /**
         * The item is built entirely in getButtonItem, so these three return null.
         */
        @Override
        public String getName(Player player) {
            return null;
        }

        @Override
        public List<String> getDescription(Player player) {
            return null;
        }

        @Override
        public Material getMaterial(Player player) {
            return null;
        }

        @Override
        public ItemStack getButtonItem(Player player) {
            String playername = targetData.getColoredUsername();
            List<String> lore = new ArrayList<>();

            lore.add(CC.SEPARATOR);
            lore.add(ChatColor.YELLOW + "Click to grant " + playername + ChatColor.YELLOW + " the " + rank.getDisplayName() + ChatColor.YELLOW + " rank.");

            lore.add(CC.translate("&6● &eCurrent Rank&7: " + targetData.getRank().getDisplayName()));

            lore.add(CC.SEPARATOR);

            return ItemBuilder.of(Material.WOOL)
                    .name(ChatColor.GOLD + rank.getDisplayName())
                    .data((short) WoolUtil.convertChatColorToWoolData(
                            ChatColor.getByChar(rank.getColor().replace("§", ""))
                    ))
                    .setLore(lore)
                    .build();
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            player.closeInventory();

            // The grant records the clicking player as its issuer, not the menu's issuer profile.
            GrantProcedure procedure = new GrantProcedure(player, targetData, GrantProcedureType.GRANT, GrantProcedureStage.REQUIRE_TEXT);
            // The grant starts now, and its duration is parsed from "permanent".
            procedure.setGrant(new Grant(targetData.getUuid(), rank, player.getUniqueId(), System.currentTimeMillis(), null, Duration.fromString("permanent").getValue()));

            player.sendMessage(CC.RED + "Please, type the reason for this grant");
        }

    }
}
