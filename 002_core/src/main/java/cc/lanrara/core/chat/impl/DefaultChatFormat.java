/*
 * Builds chat lines from the sender's profile. The rank prefix and separator come from their
 * highest PREFIX group, an optional cosmetic tag goes in front, and the message takes their chosen
 * chat colour or white. A disguised sender is shown under the disguise name with the "default"
 * group. Recipients are the sender plus every online player whose Public Chat toggle is on.
 */
package cc.lanrara.core.chat.impl;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.chat.ChatFormat;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.group.GroupPower;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.cosmetics.tags.Tag;
import cc.lanrara.core.profile.data.CosmeticData;
import cc.lanrara.core.util.chat.CC;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class DefaultChatFormat extends ChatFormat {

    private final BattleAPI api;

    @Override
    public String getFormat(Player sender, String msg, CommandSender recipient) {
        Profile profile = api.getProfileManager().getProfile(sender.getUniqueId());
        String name = sender.getName();
        Group group = profile.getHighest(GroupPower.PREFIX);
        // A disguise replaces both group and name, but the tag and colour below still come from
        // the real profile.
        if (profile.getDisguiseData() != null) {
            group = api.getGroupManager().getGroup("default");
            name = profile.getDisguiseData().getDisguiseName();
        }

        final CosmeticData cosmeticData = profile.getCosmeticData();
        final Tag activeTag = cosmeticData.getActiveTag();
        final ChatColor activeChatColor = cosmeticData.getActiveChatColor();

        // Example: tag prefix "[VIP]" and group prefix "Admin" give "[VIP] Admin"; with no tag the
        // result is just "Admin".
        String prefix = (activeTag != null ? activeTag.getPrefix() + " " : "") + group.getPrefix();

        String msgFormatted = (activeChatColor != null ? activeChatColor : ChatColor.WHITE) + msg;
        // Only the "default" rank joins prefix and name with no space. The coloured message is
        // appended after CC.translate, so the message text is not passed through it.
        return CC.translate(Objects.equals(group.getRankName(), "default") ? prefix + "" + name : prefix + " " + name)
                + group.getChatSeparator() + msgFormatted;
    }

    @Override
    public List<Player> getRecipients(Player sender) {
        // Those whose Public Chat setting is off see only their own lines.
        return Bukkit.getOnlinePlayers().stream()
                .filter(player -> player == sender || api.getProfileManager().getProfile(player).getProfileSettings().getToggleableSetting("Public Chat").getValue())
                .collect(Collectors.toList());
    }

    public DefaultChatFormat(BattleAPI api) {
        this.api = api;
    }
}
