/*
 * Deletes a tag by name from the shared TagManager. The tag is looked up first; an unknown name
 * only sends an error.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagDeleteSubCommand {

    private final TagManager tagManager;

    @Command(name = "delete", desc = "Delete a tag")
    @Require("core.cmd.tag")
    public void delete(@Sender Player p, String name) {
        // removeTag is given the object found here rather than the raw name, so it only runs on a
        // tag that exists.
        Tag tag = tagManager.getTagByName(name);
        if (tag == null) {
            p.sendMessage(CC.translate("&cA tag with that name does not exist."));
            return;
        }

        tagManager.removeTag(tag);

        // Echoes the typed name, not tag.getName().
        p.sendMessage(CC.translate("&eSuccessfully deleted tag &f" + name + "&e."));
    }

    public TagDeleteSubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
