/*
 * Static front for one DistributedUUIDCache, mapping player names to UUIDs and back and keeping
 * entries current. init must run once before any other method. A second call fails the state
 * check, and calls made before it find a null distributor.
 */
package cc.lanrara.core.uuid;

import cc.lanrara.core.uuid.impl.DistributedUUIDCache;

import com.google.common.base.Preconditions;

import java.util.UUID;

public final class StormUUIDCache {

    private static DistributedUUIDCache distributor = null;

    private static boolean initiated = false;

    public static void init(){
        Preconditions.checkState(!initiated);

        initiated  = true;

        distributor = new DistributedUUIDCache();
    }

    public static UUID uuid(String name) {
        return distributor.uuid(name);
    }

    public static String name(UUID uuid) {
        return distributor.name(uuid);
    }

    public static void ensure(UUID uuid){
        distributor.ensure(uuid);
    }

    public static void update(UUID uuid, String name){
        distributor.update(uuid, name);
    }

    public static DistributedUUIDCache getDistributor(){
        return distributor;
    }
}
