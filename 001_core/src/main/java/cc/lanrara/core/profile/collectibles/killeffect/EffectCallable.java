/*
 * Single-method callback interface that runs an action at a given Location.
 */
package cc.lanrara.core.profile.collectibles.killeffect;

import org.bukkit.Location;

public interface EffectCallable {

    void call(Location location);

}
