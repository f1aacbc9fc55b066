/*
 * Sets the price of an existing tag, looked up by name in the shared TagManager. Any int is passed
 * on as given.
 */
package cc.lanrara.core.commands.admin.tag.sub;

import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.cosmetics.tags.TagManager;
import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagSetPriceSubCommand {

    private final TagManager tagManager;

    @Command(name = "setprice", desc = "Set price of tag", aliases = "updateprice")
    @Require("core.cmd.tag")
    public void setPrice(@Sender Player p, String name, int price) {
        Tag tag = tagManager.getTagByName(name);
        if (tag == null) {
            p.sendMessage(CC.translate("&cA tag with that name does not exist."));
            return;
        }

        // Unlike the create command, which skips prices of 0 or below, this applies any value. For
        // example, "setprice vip 0" does call setPrice(0).
        tag.setPrice(price);
        // A "$" is placed before the price in the reply, so 250 shows as $250.
        p.sendMessage(CC.translate("&eSuccessfully set the price of tag &f" + name + "&e to &f$" + price + "&e."));
    }

    public TagSetPriceSubCommand(TagManager tagManager) {
        this.tagManager = tagManager;
    }

}
