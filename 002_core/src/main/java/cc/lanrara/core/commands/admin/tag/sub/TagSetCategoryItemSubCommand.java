/*
 * Sets a tag category's display item from whatever the admin is holding. The category must be
 * found first. An empty hand is then refused before anything is stored.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.profile.cosmetics.tags.categories.TagCategory;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class TagSetCategoryItemSubCommand {

    private final TagManager tagManager;

    @Command(name = "setcategoryitem", desc = "Set the item of a tag category")
    @Require("core.cmd.tag")
    public void setCategoryItem(@Sender Player p, String name) {
        TagCategory tagCategory = tagManager.getCategoryByName(name);
        if (tagCategory == null) {
            p.sendMessage(CC.translate("&cA tag category with that name does not exist."));
            return;
        }

        // getItemInHand reads the held item from the player's main hand.
        ItemStack itemStack = p.getItemInHand();
        // The hand is treated as empty when the item is null, its type is null or its type is AIR;
        // in each case the category keeps its current item.
        if (itemStack == null || itemStack.getType() == null || itemStack.getType() == Material.AIR) {
            p.sendMessage(CC.translate("&cYou must be holding an item in your hand."));
            return;
        }

        // The held ItemStack object is passed straight to the category, with its amount and
        // metadata.
        tagCategory.setDisplayItem(itemStack);
        // The reply names the item by its Material constant, so holding a diamond sword reports
        // DIAMOND_SWORD.
        p.sendMessage(CC.translate("&eSuccessfully set the item of tag category &f" + name + "&e to &f" + itemStack.getType().name() + "&e."));
    }

    public TagSetCategoryItemSubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
