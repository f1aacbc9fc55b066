/*
 * Opens the store menu for the caller under either name, building a fresh StoreMenu from the
 * plugin's store manager on each use.
 */
package cc.lanrara.core.cmds.gold;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.store.menu.StoreMenu;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;

public class GoldStoreCommand {

    @Command(names = {"store", "goldstore"}, permission = "")
    public static void goldStore(Player player) {
        new StoreMenu(CorePlugin.getInstance(), CorePlugin.getInstance().getStoreManager()).openMenu(player);
    }
}
