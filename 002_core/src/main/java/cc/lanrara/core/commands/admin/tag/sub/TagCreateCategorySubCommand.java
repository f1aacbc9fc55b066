/*
 * Registers a new, empty tag category under a name given by an admin. It rejects a name that the
 * shared TagManager already resolves to a category. The new category's display item and menu slot
 * are set afterwards by the setcategoryitem and setcategoryslot subcommands.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.profile.cosmetics.tags.categories.TagCategory;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagCreateCategorySubCommand {

    private final TagManager tagManager;

    @Command(name = "createcategory", desc = "Create a new tag")
    @Require("core.cmd.tag")
    public void create(@Sender Player p, String name) {
        // Uniqueness rests entirely on what getCategoryByName matches, so any name it resolves
        // blocks the create.
        if (tagManager.getCategoryByName(name) != null) {
            p.sendMessage(CC.translate("&cA tag category with that name already exists."));
            return;
        }

        // Only the name is given here; nothing else is set on the category before it is added.
        TagCategory tagCategory = new TagCategory(name);
        tagManager.addCategory(tagCategory);

        p.sendMessage(CC.translate("&eSuccessfully created tag category &f" + name + "&e."));
    }

    public TagCreateCategorySubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
