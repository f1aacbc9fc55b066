/*
 * Creates a tag from a name, a prefix and an optional price, then adds it to the shared
 * TagManager. A name that getTagByName already resolves is rejected before anything is built. The
 * price is applied only when it is positive.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.OptArg;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagCreateSubCommand {

    private final TagManager tagManager;

    @Command(name = "create", desc = "Create a new tag")
    @Require("core.cmd.tag")
    public void create(@Sender Player p, String name, String prefix, @OptArg("0") int price) {
        if (tagManager.getTagByName(name) != null) {
            p.sendMessage(CC.translate("&cA tag with that name already exists."));
            return;
        }

        Tag tag = new Tag(name, prefix);
        // A price of 0 or below skips setPrice and leaves whatever price the Tag constructor sets.
        // For example, -5 and 0 both end up with that same value.
        if (price > 0) {
            tag.setPrice(price);
        }

        tagManager.addTag(tag);

        p.sendMessage(CC.translate("&eSuccessfully created tag &f" + name + "&e."));
    }

    public TagCreateSubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
