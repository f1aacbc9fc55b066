/*
 * Toggles build mode by adding or removing a buildmode metadata entry, owned by the core plugin,
 * on the player.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.util.command.annotations.Command;

import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class BuilderCommand {

    @Command(names = {"builder", "build"}, permission = "PLATFORMADMINISTRATOR")
    public static void builder(Player player) {
        // Only the presence of the key decides the state; the stored value is always true.
        if (player.hasMetadata("buildmode")) {
            player.removeMetadata("buildmode", CorePlugin.getInstance());
            player.sendMessage("§cBuilder mode disabled.");
        } else {
            player.setMetadata("buildmode", new FixedMetadataValue(CorePlugin.getInstance(), true));
            player.sendMessage("§aBuilder mode enabled.");
        }
    }
}
