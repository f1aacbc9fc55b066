/*
 * Defines a pig entity built on the server's internal EntityPig class. When it is constructed for
 * a player, it adds a nearest-player targeting goal at priority 10 and takes that player as its
 * goal target.
 */
package cc.lanrara.core.profile.cosmetics.pet.pets;

import net.minecraft.server.v1_8_R3.EntityAgeable;
import net.minecraft.server.v1_8_R3.EntityPig;
import net.minecraft.server.v1_8_R3.PathfinderGoalTargetNearestPlayer;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityTargetEvent;

public class PetPig extends EntityPig {

    public PetPig(Player player, World world) {
        super(world);

        this.goalSelector.a(10, new PathfinderGoalTargetNearestPlayer(this));
        // The Bukkit player is cast to CraftPlayer to reach the underlying server entity that
        // setGoalTarget takes.
        this.setGoalTarget(((CraftPlayer) player).getHandle(), EntityTargetEvent.TargetReason.CUSTOM, false);
    }

    @Override
    public EntityAgeable createChild(EntityAgeable ageable) {
        return null;
    }
}
