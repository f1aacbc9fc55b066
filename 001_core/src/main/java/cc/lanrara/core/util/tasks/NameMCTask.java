/*
 * Repeating task that sends a chat prompt with a clickable link to each online player whose loaded
 * profile is not marked NameMC-verified. Players without a loaded profile get nothing.
 */
package cc.lanrara.core.util.tasks;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.chat.ChatURL;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class NameMCTask extends BukkitRunnable {

    /**
     * One link object shared by every run; its label and hover text use & colour codes.
     */
    private final static ChatURL chatURl = new ChatURL("&6&lClick Here", "&eGo to link", "https://es.namemc.com/server/play.example");

    @Override
    public void run() {
        // The profile is looked up twice per player, once for the null check and once for the
        // verified flag.
        Bukkit.getOnlinePlayers().stream().filter(player -> Profile.getByUuidIfAvailable(player.getUniqueId()) != null && !Profile.getByUuidIfAvailable(player.getUniqueId()).isNamemcVerified()).forEach(player -> {

            player.sendMessage("");
            player.sendMessage(CC.translate("&7Like us on &6&lNameMC &7to receive, &a&lFREE"));
            player.sendMessage(CC.translate("&7Rank, Coins and &6#Battle &7tag!"));
            player.sendMessage(CC.translate(""));
            chatURl.sendToPlayer(player);
            player.sendMessage("");
        });
    }
}
