/*
 * Opens a crafting grid for the sender, under the core.cmd.craft permission, without needing a
 * placed workbench block.
 */
package cc.lanrara.core.commands.item;

import com.jonahseguin.drink.annotation.Command;
import com.jonahseguin.drink.annotation.Require;
import com.jonahseguin.drink.annotation.Sender;

import org.bukkit.entity.Player;

public class CraftCommand {

    @Command(name = "", desc = "Allows user to craft on the go.")
    @Require("core.cmd.craft")
    public void craftCommand(@Sender Player player) {
        player.openWorkbench(null, true);
    }

}
