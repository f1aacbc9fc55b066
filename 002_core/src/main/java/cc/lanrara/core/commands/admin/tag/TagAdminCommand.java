/*
 * Prints the usage menu for the tag admin command to the calling player. It changes no state: each
 * line is a fixed help string passed through CC.translate before being sent. The subcommands
 * listed are handled by the separate classes in the sub package, which share one TagManager.
 */
package cc.lanrara.core.commands.admin.tag;

import cc.lanrara.core.util.chat.CC;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagAdminCommand {

    /**
     * The empty command name makes this the handler that runs when the command is given with no
     * subcommand. It requires the same core.cmd.tag permission as the editing subcommands.
     */
    @Command(name = "", desc = "Tag manager")
    @Require("core.cmd.tag")
    public void tag(@Sender Player p) {
        // The lines are sent in a fixed order: the title first, then the tag commands, then the
        // category commands.
        p.sendMessage(CC.translate("&e&lTag Manager"));
        p.sendMessage(CC.translate("&e/tagadmin create (name) <price> &7- &fCreate a tag"));
        p.sendMessage(CC.translate("&e/tagadmin setitem (name) &7- &fSet the item of a tag"));
        p.sendMessage(CC.translate("&e/tagadmin setprice (name) (price) &7- &fSet the price of a tag"));
        p.sendMessage(CC.translate("&e/tagadmin setprefix (name) (prefix) &7- &fSet the prefix of a tag"));
        p.sendMessage(CC.translate("&e/tagadmin setcategory (name) (category) &7- &fSet the category of a tag"));
        p.sendMessage(CC.translate("&e/tagadmin delete (name) &7- &fDelete a tag"));
        p.sendMessage(CC.translate("&e/tagadmin createcategory (name) &7- &fCreate a tag category"));
        p.sendMessage(CC.translate("&e/tagadmin setcategoryitem (name) &7- &fSet the item of a tag category"));
        p.sendMessage(CC.translate("&e/tagadmin deletecategory (name) &7- &fDelete a tag category"));
    }

}
