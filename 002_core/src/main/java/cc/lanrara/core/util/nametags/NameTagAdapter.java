/*
 * Hands out NameTag objects keyed by prefix and suffix. It reuses a registered tag when both
 * match; otherwise it creates one with a new numeric group name and broadcasts its team packet to
 * all online players. Subclasses decide per viewer which tag to show through getPlate. A player
 * with an active invisibility effect gets a new unregistered tag. Any registered tag matching
 * their text is dropped after a packet naming them is sent to everyone.
 */
package cc.lanrara.core.util.nametags;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardTeam;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class NameTagAdapter {

    /**
     * Source of group names: each new tag takes the current value as a string, "1", "2" and so on.
     */
    protected int teamCreateIndex = 1;

    private final Set<NameTag> registerNameTags = new HashSet<NameTag>();

    public abstract NameTag getPlate(Player toRefresh, Player toRefreshFor);

    public abstract boolean showHealthBelowName(Player player);

    public NameTag createNameTag(Player player, String prefix, String suffix) {
        return this.getOrCreatNametag(player, prefix, suffix);
    }

    protected NameTag getOrCreatNametag(Player player, String prefix, String suffix) {
        // Text over 16 characters is cut to its first 16 before matching, so two longer prefixes
        // that differ only after character 16 share one tag.
        prefix = prefix.length() > 16 ? prefix.substring(0, 16) : prefix;
        suffix = suffix.length() > 16 ? suffix.substring(0, 16) : suffix;
        NameTag nameTag = null;
        // There is no break, so the last matching tag in set iteration order wins.
        for (NameTag tag : this.registerNameTags) {
            if (!tag.getPrefix().equals(prefix) || !tag.getSuffix().equals(suffix)) continue;
            nameTag = tag;
        }

        // An invisible player's call never reuses or registers a tag; the returned tag has no
        // packet set and is not broadcast.
        if (this.hasInvincibility(player)) {
            if (nameTag != null) {
                for (Player other : Bukkit.getOnlinePlayers()) {
                    EntityPlayer entityPlayer = ((CraftPlayer) other).getHandle();
                    entityPlayer.playerConnection.sendPacket(new PacketPlayOutScoreboardTeam(nameTag.getGroupName(), Collections.singleton(player.getName()), 1, nameTag.getPrefix(), nameTag.getSuffix(), -1));
                }
                this.registerNameTags.remove(nameTag);
            }
            return new NameTag("" + this.teamCreateIndex++, prefix, suffix);
        }

        if (nameTag != null) {
            return nameTag;
        }

        nameTag = new NameTag("" + this.teamCreateIndex++, prefix, suffix);
        this.registerNameTags.add(nameTag);
        // The packet is kept on the tag so NameTagManager.setup can replay it to players who join
        // later.
        nameTag.setPacket(new PacketPlayOutScoreboardTeam(nameTag.getGroupName(), Collections.emptyList(), 0, nameTag.getPrefix(), nameTag.getSuffix(), -1));

        for (Player other : Bukkit.getOnlinePlayers()) {
            EntityPlayer entityPlayer = ((CraftPlayer) other).getHandle();
            entityPlayer.playerConnection.sendPacket(nameTag.getPacket());
        }

        return nameTag;
    }

    protected boolean hasInvincibility(Player player) {
        // Returns true as soon as any active effect has type INVISIBILITY.
        for (PotionEffect potionEffect : player.getActivePotionEffects()) {
            if (!potionEffect.getType().equals(PotionEffectType.INVISIBILITY)) continue;
            return true;
        }
        return false;
    }

    public Set<NameTag> getRegisterNameTags() {
        return this.registerNameTags;
    }

}
