/*
 * Opens a new language selection menu for the calling player under either the lang or the language
 * name.
 */
package cc.lanrara.core.cmds.lang;

import cc.lanrara.core.cmds.lang.menu.LangMenu;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class LanguageCommand {

    @Command(names = {"lang", "language"}, permission = "")
    public static void lang(Player player) {
        new LangMenu().open(player);
    }
}
