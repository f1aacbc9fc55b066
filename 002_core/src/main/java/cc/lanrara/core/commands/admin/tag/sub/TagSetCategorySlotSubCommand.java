/*
 * Sets which menu slot a tag category occupies, given a category name and a slot number. The
 * category is resolved through the shared TagManager, and an unknown name is reported without
 * change. The command also answers to the alias updatecategoryslot.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.profile.cosmetics.tags.categories.TagCategory;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagSetCategorySlotSubCommand {

    private final TagManager tagManager;

    @Command(
            name = "setcategoryslot",
            desc = "Set category slot of a tag",
            aliases = "updatecategoryslot"
    )
    @Require("core.cmd.tag")
    public void setCategorySlot(@Sender Player p, String name, int slot) {
        // The slot argument is already parsed as an int by the command framework before this
        // method runs.
        TagCategory tagCategory = tagManager.getCategoryByName(name);
        if (tagCategory == null) {
            p.sendMessage(CC.translate("&cA tag category with that name does not exist."));
            return;
        }

        // No range check happens here, so a value such as 13 or -1 is stored as given.
        tagCategory.setMenuSlot(slot);
        p.sendMessage(CC.translate("&eSuccessfully set slot of tag category &f" + name + "&e to &f" + slot + "&e."));
    }

    public TagSetCategorySlotSubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
