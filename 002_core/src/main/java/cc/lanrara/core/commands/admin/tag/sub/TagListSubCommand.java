/*
 * Prints every tag grouped by category to the calling player. It makes one pass per category, and
 * each pass scans all tags. A final pass prints the tags that have no category. Unlike the editing
 * subcommands, it carries no @Require, so the command is not gated by core.cmd.tag.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.profile.cosmetics.tags.categories.TagCategory;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import java.util.Collection;

import org.bukkit.entity.Player;

public class TagListSubCommand {

    private final TagManager tagManager;

    @Command(name = "list", desc = "List all tags")
    public void list(@Sender Player p) {
        // The same values view is reused by the header count and by every pass, so the count
        // covers all tags, including any printed in no section.
        Collection<Tag> tags = tagManager.getTags().values();

        p.sendMessage(CC.translate("&eListing &f" + tags.size() + " &etags:"));
        for (TagCategory category : tagManager.getCategories().values()) {
            p.sendMessage(CC.translate("&6" + category.getName() + "&e category:"));
            for (Tag tag : tags) {
                // tags without a category have a null category name
                if (category.getName().equals(tag.getCategory())) {
                    p.sendMessage(CC.translate("  &e- &e" + tag.getName() + "&7:&f " + tag.getPrefix()));
                }
            }
        }

        p.sendMessage(CC.translate("&eNo category tags:"));
        for (Tag tag : tags) {
            // Only a null category counts here, so a tag whose category string names a deleted
            // category is not listed under this heading.
            if (tag.getCategory() == null) {
                p.sendMessage(CC.translate("&e- &f" + tag.getName() + "&7:&f " + tag.getPrefix()));
            }
        }
    }

    public TagListSubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
