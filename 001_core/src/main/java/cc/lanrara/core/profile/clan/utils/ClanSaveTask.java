/*
 * Saves clans to Redis and to the MongoDB "Clans" collection, inside a callback passed to
 * runclansRedisCommand. Each saved clan is stored under a key built from MONGO_DB_NAME, a dot and
 * its lower-cased name; for example, a clan named "Alpha" ends in ".alpha". It is also upserted
 * into Mongo with its JSON identifier as the query. One overload saves a single given clan; the
 * other walks every clan from the handler and is the one the scheduled run uses. With forceAll,
 * each member is re-bound to their clan through setClan.
 */
package cc.lanrara.core.profile.clan.utils;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.profile.clan.ClanHandler;

import com.mongodb.DBCollection;

import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitRunnable;

public class ClanSaveTask extends BukkitRunnable {

    @Override
    public void run() {
        // With no issuer and forceAll false, only clans flagged as needing a save are written, and
        // no reply or Redis save command is issued.
        save(null, false);
    }

    public static int save(boolean forceAll, Clan clan) {

        // changed counts saved clans; for this overload it is 1 when a clan is given and 0 for
        // null.
        int clanssaved = CorePlugin.getInstance().runclansRedisCommand(redis -> {
            DBCollection clansCollection = CorePlugin.getInstance().getMongoPool().getDB(Clan.MONGO_DB_NAME).getCollection("Clans");
            int changed = 0;

                if (clan != null) {
                    changed++;

                    // Write a copy of the clan to Redis.
                    redis.set(Clan.MONGO_DB_NAME + "." + clan.getName().toLowerCase(), clan.saveString(true));

                    // Save the clan to MongoDB.
                    clansCollection.update(clan.getJSONIdentifier(), clan.toJSON(), true, false);
                }

            if (forceAll && clan != null) {
                for(UUID member : clan.getMembers()) {
                    CorePlugin.getInstance().getClanHandler().setClan(member, clan, true);
                }
            }

            // Unlike the other overload, this runs on every call, whatever forceAll or the clan
            // argument is.
            redis.save();

            return changed;
        });

        return clanssaved;
    }

    public static int save(CommandSender issuer, boolean forceAll) {
        long startMs = System.currentTimeMillis();

        int clanssaved = CorePlugin.getInstance().runclansRedisCommand(redis -> {
           // Returning 0 here also makes the caller skip the reply, since the message needs a
           // non-zero count.
           if (redis == null) return 0;

            ClanHandler clanHandler = CorePlugin.getInstance().getClanHandler();
            if (clanHandler == null) return 0;

            DBCollection clansCollection = CorePlugin.getInstance().getMongoPool().getDB(Clan.MONGO_DB_NAME).getCollection("Clans");
            int changed = 0;

            for(Clan clan : clanHandler.getClans()) {
                // forceAll writes every clan, whether or not its save flag is set.
                if (clan.isNeedsSave() || forceAll) {
                    changed++;

                    // Write a copy of the clan to Redis.
                    redis.set(Clan.MONGO_DB_NAME + "." + clan.getName().toLowerCase(), clan.saveString(true));

                    // Save the clan to MongoDB.
                    clansCollection.update(clan.getJSONIdentifier(), clan.toJSON(), true, false);
                }

                if (forceAll) {
                    for (UUID member : clan.getMembers()) {
                        clanHandler.setClan(member, clan, true);
                    }
                }
            }

            // The Redis save command is issued only when a sender asked for a forced save, never
            // from the scheduled run.
            if (issuer != null && forceAll) {
                redis.save();
            }

            return changed;
        });

        // The elapsed time covers the whole Redis callback, including the Mongo writes.
        int time = (int)(System.currentTimeMillis() - startMs);

        if(clanssaved != 0 && issuer != null) {
            issuer.sendMessage(ChatColor.DARK_PURPLE + "Saved " + clanssaved + " clans to Redis in " + time + "ms.");
        }

        return clanssaved;
    }
}
