package cc.lanrara.core.shared.redis;

/**
 * Core's name for BattleCore's Redis settings (one implementation for both parts).
 */
public class JedisSettings extends cc.lanrara.core.util.redis.JedisSettings {

    public JedisSettings(String address, int port, String password, int dbId) {
        super(address, port, password, dbId);
    }
}
