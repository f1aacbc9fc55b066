/*
 * Opens the tag category browsing menu for the player who runs the command, passing along the
 * BattleAPI it was constructed with.
 */
package cc.lanrara.core.commands.admin.tag;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.menu.tag.TagCategoriesMenu;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class TagCommand {

    private final BattleAPI api;

    @Command(name = "", desc = "View tags")
    public void tag(@Sender Player p) {
        // A new menu object is built on every run, so no menu state carries over between openings.
        new TagCategoriesMenu(api).open(p);
    }

    public TagCommand(BattleAPI api) {
        this.api = api;
    }

}
