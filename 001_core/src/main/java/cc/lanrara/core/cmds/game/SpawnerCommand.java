/*
 * Hands out spawner items built by Utilities.getSpawnerItem for an entity type parsed from text.
 * spawner gives one to the issuing player, while givespawner lets any sender give a chosen amount
 * to a target player. Both uppercase the name, pass it to EntityType.valueOf and treat any
 * exception as an unknown name.
 */
package cc.lanrara.core.cmds.game;

import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;
import cc.lanrara.core.util.Utilities;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SpawnerCommand {

    @Command(names = { "spawner", "changespawner" }, permission = "JUNIORADMINISTRATOR", requiresPlayer = true)
    public static void spawner(Player player, @Param(name = "entity") String entity) {
        // Attempt to get our entity type.
        EntityType type;

        try {
            // valueOf matches constant names exactly. "zombie" becomes ZOMBIE and resolves, while
            // a misspelt name throws IllegalArgumentException and falls into the catch.
            type = EntityType.valueOf(entity.toUpperCase());
        } catch (Exception ex) {
            type = null;
        }

        // Check to see if our creature type equaled null.
        if (type == null) {
            player.sendMessage(ChatColor.RED + "Not an entity named '" + entity + "'.");
            return;
        }

        player.getInventory().addItem(new ItemStack[]{Utilities.getSpawnerItem(1, type)});
    }

    @Command(names = "givespawner", permission = "PLATFORMADMINISTRATOR")
    public static void givespawner(CommandSender player, @Param(name = "target") Player target, @Param(name = "entity") String entity, @Param(name = "amount") int amount) {
        // Attempt to get our entity type.
        EntityType type;

        try {
            type = EntityType.valueOf(entity.toUpperCase());
        } catch (Exception ex) {
            type = null;
        }

        // Check to see if our creature type equaled null.
        if (type == null) {
            player.sendMessage(ChatColor.RED + "Not an entity named '" + entity + "'.");
            return;
        }

        // The amount is passed unchanged to getSpawnerItem as the stack size.
        target.getInventory().addItem(new ItemStack[]{Utilities.getSpawnerItem(amount, type)});
    }
}
