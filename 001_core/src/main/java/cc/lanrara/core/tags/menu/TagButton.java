/*
 * Menu button for one tag, built with the tag's display name, its id and the viewer's UUID. The
 * description looks up the stored UUID's profile. It shows a thank-you line when that id is among
 * the owned tags and a store prompt otherwise. A click checks ownership by id against the
 * clicker's own profile, then sets the tag as active and saves asynchronously.
 */
package cc.lanrara.core.tags.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class TagButton extends Button {

    /**
     * name is what gets stored as the active tag, while id is the key checked in the profile's tag
     * map.
     */
    String name, id;
    /**
     * UUID whose profile decides the description; clicks use the clicking player's UUID instead.
     */
    UUID player;


    @Override
    public String getName(Player player) {
        return name;
    }

    @Override
    public List<String> getDescription(Player player) {

     // When no profile is loaded for that UUID, the store prompt is shown.
     Profile profile = Profile.getByUuidIfAvailable(this.player);
        String ownsTag = (profile != null && profile.getTags().containsKey(this.id)) ?
                "&c\u2764 &aThanks for purchase" : "&4\u2718 &cPlease purchase at &ostore."+CorePlugin.getInstance().getServerdomain();
        return Arrays.asList(
                CC.SEPARATORS[20],
                CC.translate(ownsTag),
                CC.SEPARATORS[20]
        );
    }

    @Override
    public Material getMaterial(Player player) {
        return Material.NAME_TAG;
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType) {
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        if (profile == null) {
            player.closeInventory();
            return;
        }

        if (!profile.getTags().containsKey(this.id)) {
            player.sendMessage(CC.translate("&4\u2718 &cYou don't have this tag purchased!"));
            player.sendMessage(CC.translate("&4\u2718 &cPurchase tags @ store." + CorePlugin.getInstance().getServerdomain()));
            player.closeInventory();
            return;
        }

        player.closeInventory();

        // Stores the display name, not the id, as the active tag.
        profile.setActiveTag(name);
        profile.asyncSave();
        // Reads the coloured tag back from the profile after the update, so the message shows the
        // new value.
        player.sendMessage(ChatColor.YELLOW + "Your tag has been updated to " + profile.getColoredActiveTag() + ChatColor.YELLOW + ".");
    }

    public TagButton(String name, String id, UUID player) {
        this.name = name;
        this.id = id;
        this.player = player;
    }
}
