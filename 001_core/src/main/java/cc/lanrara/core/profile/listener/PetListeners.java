/*
 * Keeps spawned pets passive: three handlers look up the event's entity in Pet's set of spawned
 * pet UUIDs and cancel targeting, explosions and bow shots by those entities. For a player who
 * owns a pet, right-clicking any entity is cancelled, and clicking their own pet mounts them on
 * it.
 */
package cc.lanrara.core.profile.listener;

import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.collectibles.pets.Pet;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.EntityTargetLivingEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class PetListeners implements Listener {

    @EventHandler
    public void onPetClick(PlayerInteractEntityEvent e) {
        Player p = e.getPlayer();

        Profile data = Profile.getByUuid(p.getUniqueId());

        // Players without a pet keep normal interactions; for everyone else the cancel below
        // applies to every entity they click.
        if (data.getPetUuid() == null) {
            return;
        }

        e.setCancelled(true);

        if (e.getRightClicked().getUniqueId().equals(data.getPetUuid())) {
            e.getRightClicked().setPassenger(p);
        }

    }

    /**
     * ignoreCancelled false is the Bukkit default, so target events already cancelled are still
     * seen here.
     */
    @EventHandler(ignoreCancelled = false)
    public void onPetTarget(EntityTargetLivingEntityEvent event) {
        if (Pet.getSpawnedPets().contains(event.getEntity().getUniqueId())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPetExplode(final EntityExplodeEvent event) {
        if (event.getEntity() == null) {
            return;
        }

        if (event.getEntity().getUniqueId() == null) {
            return;
        }

        if (Pet.getSpawnedPets().contains(event.getEntity().getUniqueId())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onPetShoot(EntityShootBowEvent event) {
        if (Pet.getSpawnedPets().contains(event.getEntity().getUniqueId())) {
            event.setCancelled(true);
        }
    }

}
