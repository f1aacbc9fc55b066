/*
 * Gives one player a stack of a material, using the same name-then-id lookup as the give-all
 * command. Senders who are not op can only use it on a server whose type is UHC_HOST. Everyone
 * else gets the server's unknown-command reply instead.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.command.annotations.Command;
import cc.lanrara.core.util.command.annotations.Param;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.spigotmc.SpigotConfig;

public class GiveCommand {

    @Command(names = "give", permission = "TRIALMOD")
    public static void give(CommandSender sender, @Param(name = "player", defaultValue = "self") Player player , @Param(name = "material") String materialName, @Param(name = "amount") int amount) {

        // The TRIALMOD permission alone is not enough. A non-op sender must also be on a UHC_HOST
        // server, otherwise they get Spigot's configured unknown-command text and nothing is
        // given.
        if(!sender.isOp() && CorePlugin.getInstance().getServerType() != ServerType.UHC_HOST) {
            sender.sendMessage(SpigotConfig.unknownCommandMessage);
            return;
        }

        Material material = null;

        try {
            material = Material.valueOf(materialName.toUpperCase());
        } catch (Exception ignored) {}

        // A numeric argument replaces the name result. A non-numeric one makes parseInt throw, so
        // the name result is kept.
        try {
            material = Material.getMaterial(Integer.parseInt(materialName));
        } catch (Exception ignored) {}

        if(material == null) {
            sender.sendMessage(ChatColor.RED + "Invalid material.");
            return;
        }

        // Items that do not fit in the target's inventory are returned by addItem and not used
        // here.
        player.getInventory().addItem(new ItemStack(material, amount));

        sender.sendMessage(CC.translate("&6Given &f" + material.name() + " &6to &f" + player.getName() + "&6."));
    }

}
