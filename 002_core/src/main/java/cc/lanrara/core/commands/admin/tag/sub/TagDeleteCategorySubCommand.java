/*
 * Removes a tag category by name from the shared TagManager. An unknown name is reported to the
 * admin and leaves everything unchanged. Whatever removeCategory does with tags that still name
 * the category is decided inside TagManager.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.profile.cosmetics.tags.categories.TagCategory;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagDeleteCategorySubCommand {

    private final TagManager tagManager;

    @Command(name = "deletecategory", desc = "Delete a tag category")
    @Require("core.cmd.tag")
    public void deleteCategory(@Sender Player p, String name) {
        // The category object from the lookup is what gets removed, so matching follows
        // getCategoryByName.
        TagCategory tagCategory = tagManager.getCategoryByName(name);
        if (tagCategory == null) {
            p.sendMessage(CC.translate("&cA tag category with that name does not exist."));
            return;
        }

        tagManager.removeCategory(tagCategory);

        // The confirmation echoes the name as typed, which may differ from the stored category
        // name.
        p.sendMessage(CC.translate("&eSuccessfully deleted tag category &f" + name + "&e."));
    }

    public TagDeleteCategorySubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
