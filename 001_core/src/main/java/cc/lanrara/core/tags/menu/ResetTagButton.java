/*
 * Menu button that clears the clicking player's active tag. A click looks up the player's loaded
 * profile and just closes the menu when none is loaded. When the profile owns no tags it sends two
 * store messages instead. Otherwise it sets the active tag to null and saves the profile
 * asynchronously.
 */
package cc.lanrara.core.tags.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class ResetTagButton extends Button {

    @Override
    public String getName(Player player) {
        return "&cReset your tag";
    }

    @Override
    public List<String> getDescription(Player player) {
        // This button supplies no description lines.
        return null;
    }

    @Override
    public Material getMaterial(Player player) {
        return Material.ANVIL;
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType) {
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        if (profile == null) {
            player.closeInventory();
            return;
        }

        // A player who owns no tags is turned away even if an active tag is still set.
        if (profile.getTags().size() == 0) {
            player.sendMessage(CC.translate("&4\u2718 &cYou don't have any available tags."));
            player.sendMessage(CC.translate("&4\u2718 &cPurchase tags @ store." + CorePlugin.getInstance().getServerdomain()));
            player.closeInventory();
            return;
        }

        player.closeInventory();

        // The reset happens only after the menu has closed, and the save follows it.
        profile.setActiveTag(null);
        profile.asyncSave();
        player.sendMessage(CC.GREEN + "Your tag has been reset.");
    }
}
