/*
 * Two player-only commands with an empty permission string, each opening a menu. uhcmenu opens
 * HostedHardcoreMenu and meetupmenu opens MeetupSelectorMenu. A new menu object is built on every
 * call.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.server.menus.HostedHardcoreMenu;
import cc.lanrara.core.server.menus.MeetupSelectorMenu;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class OpenGamesMenuCommand {
    @Command(names = "uhcmenu", permission = "", hidden = false, requiresPlayer = true)
    public static void uhchost(Player player) {
        new HostedHardcoreMenu().openMenu(player);
    }

    @Command(names = "meetupmenu", permission = "", hidden = false, requiresPlayer = true)
    public static void meetupmenu(Player player) {
        new MeetupSelectorMenu().openMenu(player);
    }
}
