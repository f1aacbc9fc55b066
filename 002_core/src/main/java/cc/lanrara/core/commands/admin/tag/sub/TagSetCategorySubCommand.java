/*
 * Assigns an existing tag to an existing category. Both names are resolved through the shared
 * TagManager, and the tag is checked before the category. If both are found, the tag stores the
 * category's name as a string, not the category object. TagListSubCommand later matches tags to
 * categories by comparing that stored string with equals.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.profile.cosmetics.tags.categories.TagCategory;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagSetCategorySubCommand {

    private final TagManager tagManager;

    @Command(name = "setcategory", desc = "Set category of a tag", aliases = "updatecategory")
    @Require("core.cmd.tag")
    public void setCategory(@Sender Player p, String name, String category) {
        Tag tag = tagManager.getTagByName(name);
        if (tag == null) {
            p.sendMessage(CC.translate("&cA tag with that name does not exist."));
            return;
        }

        // This lookup runs only after the tag is found, so an admin who misspells both names sees
        // only the tag error.
        TagCategory tagCategory = tagManager.getCategoryByName(category);
        if (tagCategory == null) {
            p.sendMessage(CC.translate("&cA tag category with that name does not exist."));
            return;
        }

        // The stored value is the name held by the category object, not the typed argument.
        // Whatever spelling getCategoryByName accepted, the tag ends up with the exact string that
        // the list command compares against.
        tag.setCategory(tagCategory.getName());
        p.sendMessage(CC.translate("&eSuccessfully set the category of tag &f" + name + "&e to &f" + category + "&e."));
    }

    public TagSetCategorySubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
