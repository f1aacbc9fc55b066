/*
 * Replaces the prefix of an existing tag, looked up by name in the shared TagManager, with the
 * given argument. An unknown tag name leaves everything unchanged.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagSetPrefixSubCommand {

    private final TagManager tagManager;

    @Command(name = "setprefix", desc = "Set the prefix of a tag", aliases = "updateprefix")
    @Require("core.cmd.tag")
    public void setPrefix(@Sender Player p, String name, String prefix) {
        Tag tag = tagManager.getTagByName(name);
        if (tag == null) {
            p.sendMessage(CC.translate("&cA tag with that name does not exist."));
            return;
        }

        // The prefix is stored as typed; any colour codes in it stay in the stored value.
        tag.setPrefix(prefix);
        // The new prefix is concatenated into the reply before the whole line goes through
        // CC.translate, so codes in it are handled the same way as the message's own.
        p.sendMessage(CC.translate("&eSuccessfully set the prefix of tag &f" + name + "&e to &f" + prefix + "&e."));
    }

    public TagSetPrefixSubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
