/*
 * Staff commands that remove living things. One sets a single player's health to zero. The other
 * clears monsters, animals and dropped items from every loaded world.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;

public class KillCommand {

    @Command(names = { "kill" }, permission = "op", requiresPlayer = true)
    public static void kill(Player player, @Param(name="target") Player target) {
        // Setting health to zero kills the target the normal way, rather than deleting the entity.
        target.setHealth(0.0D);

        player.sendMessage(CC.translate("&aYou have killed " + target.getName() + "."));
    }

    /**
     * Runs with async set to false, so entity removal stays on the thread the framework uses for
     * non-async commands.
     */
    @Command(names = { "killall" }, permission = "op", async = false)
        public static void killall(CommandSender sender) {
            for(World world: Bukkit.getWorlds()) {
                for(Entity entity: world.getEntities()) {
                    // Only these three kinds are removed. Players, and entities that are neither
                    // monsters, animals nor items, are left alone.
                    if(entity instanceof Monster || entity instanceof Animals || entity instanceof Item)
                        entity.remove();
                }
            }

            sender.sendMessage(CC.translate("&aYou have killed all entities"));
        }
}
