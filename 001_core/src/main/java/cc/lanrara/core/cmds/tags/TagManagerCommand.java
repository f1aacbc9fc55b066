/*
 * Admin commands for the server-wide tag registry kept by the plugin's tag manager, a map from a
 * short ID to a display string with '&' colour codes. list prints the entry count and then each
 * entry. add stores a new entry under a freshly generated ID. remove deletes an entry only when
 * its ID is present, and reload asks the manager to load its tags again. Each handler reaches the
 * manager through the plugin singleton on every call instead of keeping a reference.
 */
package cc.lanrara.core.cmds.tags;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class TagManagerCommand {

    @Command(names = {"tagadmin list", "prefixesmanager list", "prefixmanager list"}, permission = "PLATFORMADMINISTRATOR")
    public static void list(CommandSender sender) {
        sender.sendMessage(CC.translate("&cCurrent Tags: &7(" + CorePlugin.getInstance().getTagManager().getTags().size() + ")"));

        for (Map.Entry<String, String> tag : CorePlugin.getInstance().getTagManager().getTags().entrySet()) {
            // Values keep their raw '&' codes in the map and are translated only for this message.
            sender.sendMessage("ID: " + tag.getKey() + " - " + ChatColor.translateAlternateColorCodes('&', tag.getValue()));
        }
    }

    @Command(names = {"tagadmin add", "prefixesmanager add", "prefixmanager add"}, permission = "PLATFORMADMINISTRATOR")
    public static void add(CommandSender sender, @Param(name = "tagName") String tagName) {
        // The ID is the first five characters of a random UUID string, uppercased. These are
        // always hex digits because a UUID string opens with eight, so "3f9a2c10-..." gives
        // "3F9A2".
        final String tagId = UUID.randomUUID().toString().substring(0, 5).toUpperCase();

        // The raw tagName with its '&' codes is what gets stored; translation only happens when
        // the tag is shown.
        CorePlugin.getInstance().getTagManager().addTagById(tagId, tagName);

        sender.sendMessage(ChatColor.GREEN + "You have added " + ChatColor.translateAlternateColorCodes('&', tagName) + ChatColor.GREEN + " tag to the database.");
    }

    @Command(names = {"tagadmin remove", "prefixesmanager remove", "prefixmanager remove"}, permission = "PLATFORMADMINISTRATOR")
    public static void remove(CommandSender sender, @Param(name = "tagId") String tagId) {
        // The lookup is an exact, case-sensitive key match, so an ID must be typed in the
        // uppercase form that add produces.
        if (!CorePlugin.getInstance().getTagManager().getTags().containsKey(tagId)) {
            sender.sendMessage(ChatColor.RED + "Could not find any tag by that Id. Use /tagmanager list");
        } else {
            CorePlugin.getInstance().getTagManager().removeTagById(tagId);

            sender.sendMessage(ChatColor.GREEN + "You have removed that tag from the database.");
        }
    }

    @Command(names = {"tagadmin reload"}, permission = "PLATFORMADMINISTRATOR")
    public static void reload(CommandSender commandSender) {
        CorePlugin.getInstance().getTagManager().loadTags();

        commandSender.sendMessage(ChatColor.GREEN + "You have reloaded every tag.");
    }

}
