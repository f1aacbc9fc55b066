/*
 * Gives projectiles fired by players a particle trail, and plays a kill effect where a killed
 * player died. Launch events for arrows and fishing hooks resolve the shooter's chosen trail,
 * picking at random among unlocked ones when RANDOM is selected. They store the projectile and its
 * effect in a shared concurrent map. A repeating asynchronous task started in the constructor
 * walks that map every tick, drops entries whose entity is null, grounded or dead, and displays
 * each remaining effect at its projectile. Death events resolve the killer's kill effect the same
 * way and call it near the victim's location.
 */
package cc.lanrara.core.profile.listener;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.collectibles.bowtrails.BowTrail;
import cc.lanrara.core.profile.collectibles.killeffect.KillEffect;
import cc.lanrara.core.profile.collectibles.rodtrails.RodTrail;
import cc.lanrara.core.util.trail.ParticleEffect;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class CosmeticListeners implements Listener {

    /**
     * Maps each projectile to the effect it trails. Event handlers write it and the timer task
     * reads and prunes it, hence the concurrent map; an entry lives until its entity lands or
     * dies.
     */
    private final Map<Entity, ParticleEffect> users = new ConcurrentHashMap<>();

    /**
     * Each constructed instance starts its own task here, with delay 0 and a period of 1 tick.
     */
    public CosmeticListeners() {
        /* Bow and rod trail handler */
        new BukkitRunnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<Entity, ParticleEffect>> iterator = users.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<Entity, ParticleEffect> entry = iterator.next();
                    Entity item = entry.getKey();

                    if (item == null || item.isOnGround() || item.isDead()) {
                        // Removing through the iterator keeps the walk going, and a projectile
                        // that landed or died stops getting particles from then on.
                        iterator.remove();
                        continue;
                    }

                    // Display particle to the shooter and to those who see other players' trails
                    Object shooter = ((Projectile) item).getShooter();
                    // Every key comes from onProjectileShoot, so each one is a Projectile for the
                    // cast above. The display range is 256, and the filter passes the shooter plus
                    // any viewer whose profile allows other players' trails.
                    entry.getValue().display(0, 0, 0, 0, 1, item.getLocation(), 256,
                            viewer -> viewer == shooter || Profile.getByUuid(viewer.getUniqueId()).isSeeOtherTrails());
                }
            }
        }.runTaskTimerAsynchronously(CorePlugin.getInstance(), 0, 1);
    }

    @EventHandler
    public void onProjectileShoot(ProjectileLaunchEvent event) {
        Projectile entity = event.getEntity();

        // Splash potions are projectiles too, and they are skipped before any profile lookup.
        if (entity.getType() == EntityType.SPLASH_POTION) {
            return;
        }

        // Dispensers and mobs also launch projectiles; only a player shooter has a profile with
        // trail settings.
        if (!(entity.getShooter() instanceof Player)) {
            return;
        }

        Player player = (Player) entity.getShooter();

        // Any projectile that is neither a hook nor an arrow falls through both branches and gets
        // no trail.
        if (entity instanceof FishHook) {
            handleRod(player, entity);
        } else if (entity instanceof Arrow) {
            handleBow(player, entity);
        }
    }

    private void handleBow(Player player, Projectile entity) {
        BowTrail bowtrail = Profile.getByUuid(player.getUniqueId()).getBowtrail();

        // With RANDOM and nothing unlocked there is nothing to draw from, and nextInt(0) would
        // throw, so this launch gets no trail.
        if (bowtrail == BowTrail.RANDOM && BowTrail.getUnlocked(player).isEmpty()) {
            return;
        }

        // For example, with three unlocked trails nextInt(3) yields 0 to 2, and that index picks
        // the trail.
        BowTrail finalTrail = bowtrail == BowTrail.RANDOM
                ? BowTrail.getUnlocked(player).get(ThreadLocalRandom.current().nextInt(BowTrail.getUnlocked(player).size()))
                : bowtrail;

        // NONE stores nothing, so the projectile never enters the map.
        if (bowtrail != BowTrail.NONE) {
            users.put(entity, finalTrail.getEffect());
        }
    }

    /**
     * Uses the same selection as handleBow, but reads the rod trail setting and the rod unlocks.
     */
    private void handleRod(Player player, Entity entity) {
        RodTrail rodtrail = Profile.getByUuid(player.getUniqueId()).getRodtrail();

        if (rodtrail == RodTrail.RANDOM && RodTrail.getUnlocked(player).isEmpty()) {
            return;
        }

        RodTrail finalTrail = rodtrail == RodTrail.RANDOM
                ? RodTrail.getUnlocked(player).get(ThreadLocalRandom.current().nextInt(RodTrail.getUnlocked(player).size()))
                : rodtrail;

        if (rodtrail != RodTrail.NONE) {
            users.put(entity, finalTrail.getEffect());
        }
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        Player killer = player.getKiller();

        // getKiller is null for deaths not caused by a player, and then no effect plays.
        if (killer == null) {
            return;
        }

        Profile data = Profile.getByUuid(killer.getUniqueId());

        KillEffect effect = data.getKillEffect();

        if (effect == KillEffect.RANDOM && KillEffect.getUnlocked(killer).isEmpty()) {
            return;
        }

        KillEffect finalEffect = effect == KillEffect.RANDOM
                ? KillEffect.getUnlocked(killer).get(ThreadLocalRandom.current().nextInt(KillEffect.getUnlocked(killer).size()))
                : effect;

        // Skips an effect with no callable attached.
        if (finalEffect == null || finalEffect.getCallable() == null) {
            return;
        }

        // The location is cloned so the offset does not move the death location itself; the effect
        // is called one block above where the player died.
        finalEffect.getCallable().call(player.getLocation().clone().add(0, 1, 0));
    }

}
