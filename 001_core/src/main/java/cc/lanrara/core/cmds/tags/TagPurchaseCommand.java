/*
 * Staff commands that manage which registry tags one player's profile owns and which tag is
 * active. Each handler loads the target Profile by UUID and edits its tag map (ID to display
 * string) or its active tag. It then calls asyncSave so the change is persisted. add and remove
 * first confirm that the ID exists in the global registry, so through them a profile can only gain
 * or lose IDs the registry knows. addall and clear skip that check.
 */
package cc.lanrara.core.cmds.tags;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.uuid.StormUUIDCache;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TagPurchaseCommand {

    /**
     * This is the only handler here flagged async = true; it prints the profile's owned tags
     * without checking them against the registry.
     */
    @Command(names = {"purchasetag list", "tagpurchase list", "purchaseprefixes list", "purchaseprefix list"}, permission = "DEVELOPER", async = true)
    public static void list(CommandSender sender, @Param(name = "target") UUID target) {
        final Profile profile = Profile.getByUuid(target);

        sender.sendMessage(ChatColor.RED + StormUUIDCache.name(profile.getUuid()) + "'s Tags:");

        for (Map.Entry<String, String> tag : profile.getTags().entrySet()) {
            sender.sendMessage("ID: " + tag.getKey() + " - " + ChatColor.translateAlternateColorCodes('&', tag.getValue()));
        }
    }

    @Command(names = {"purchasetag add", "tagpurchase add", "purchaseprefixes add", "purchaseprefix add"}, permission = "DEVELOPER")
    public static void add(CommandSender sender, @Param(name = "target") UUID target, @Param(name = "tagId") String tagId) {
        if (!CorePlugin.getInstance().getTagManager().getTags().containsKey(tagId)) {
            sender.sendMessage(ChatColor.RED + "Could not find any tag by that Id. Use /tagmanager list");
            return;
        }

        // The display string is copied from the registry at grant time, so later registry edits do
        // not change what the profile already holds.
        final String tagName = CorePlugin.getInstance().getTagManager().getTagById(tagId);
        final Profile targetProfile = Profile.getByUuid(target);

        // A duplicate grant is rejected before anything changes, so the player notice and the save
        // only happen for a real addition.
        if (targetProfile.getTags().containsKey(tagId)) {
            sender.sendMessage(ChatColor.RED + "That player already has that tag.");
        } else {
            // Bukkit.getPlayer returns null when the target is offline; the tag is still granted
            // and saved, and only the chat notice is skipped.
            Player player = Bukkit.getPlayer(target);
            if (player != null) {
                player.sendMessage(CC.GREEN + "A prefix has been added to your profile, toggle it by using /prefix");
            }
            targetProfile.getTags().put(tagId, tagName);

            targetProfile.asyncSave();

            sender.sendMessage(ChatColor.GREEN + "You have added " + ChatColor.translateAlternateColorCodes('&', tagName) + ChatColor.GREEN + " to " + StormUUIDCache.name(target) + ".");
        }
    }

    @Command(names = {"purchasetag remove", "tagpurchase remove", "purchaseprefixes remove", "purchaseprefix remove"}, permission = "DEVELOPER")
    public static void remove(CommandSender sender, @Param(name = "target") UUID target, @Param(name = "tagId") String tagId) {
        if (!CorePlugin.getInstance().getTagManager().getTags().containsKey(tagId)) {
            sender.sendMessage(ChatColor.RED + "Could not find any tag by that Id. Use /tagmanager list");
            return;
        }

        final String tagName = CorePlugin.getInstance().getTagManager().getTagById(tagId);
        final Profile targetProfile = Profile.getByUuid(target);

        if (!targetProfile.getTags().containsKey(tagId)) {
            sender.sendMessage(ChatColor.RED + "That player does not have that tag.");
        } else {
            // The active tag is cleared whatever it currently is, not only when it matches the
            // removed ID, so the player has no active tag after any removal.
            targetProfile.setActiveTag(null);
            targetProfile.getTags().remove(tagId);

            targetProfile.asyncSave();

            sender.sendMessage(ChatColor.GREEN + "You have removed "  + ChatColor.translateAlternateColorCodes('&', tagName) + ChatColor.GREEN + " from " + StormUUIDCache.name(target) + ".");
        }
    }

    @Command(names = {"purchasetag addall", "tagpurchase addall", "purchaseprefixes addall", "purchaseprefix addall"}, permission = "DEVELOPER")
    public static void addall(CommandSender sender, @Param(name = "target") UUID target) {
        final Profile targetProfile = Profile.getByUuid(target);
        // Clearing first turns the profile's tags into an exact copy of the registry, dropping IDs
        // the registry no longer has. For example, a profile holding {A, Z} with a registry of {A,
        // B} ends with {A, B}.
        targetProfile.getTags().clear();
        CorePlugin.getInstance().getTagManager().getTags().forEach((key, value) -> targetProfile.getTags().put(key, value));
        targetProfile.asyncSave();
        sender.sendMessage(ChatColor.GREEN + "Successfully gave all tags");

    }

    @Command(names = {"purchasetag clear", "tagpurchase clear", "purchaseprefixes clear", "purchaseprefix clear"}, permission = "DEVELOPER")
    public static void clear(CommandSender sender, @Param(name = "target") UUID target) {
        final Profile targetProfile = Profile.getByUuid(target);

        // Only the active tag is reset; the owned tags in the map are left as they are.
        targetProfile.setActiveTag(null);

        targetProfile.asyncSave();

        sender.sendMessage(ChatColor.RED + "You have cleared " + StormUUIDCache.name(target) + "'s current Tag.");
    }
}
