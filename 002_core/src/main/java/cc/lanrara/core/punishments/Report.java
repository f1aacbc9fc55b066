package cc.lanrara.core.punishments;

/**
 * A report of a player, as kept in PunishmentManager's report map; reports themselves travel over
 * Redis (RedisManager.writeReport), so nothing is stored in it yet.
 */
public class Report {
}
